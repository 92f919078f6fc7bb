package app.brarevel.multiview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class LoadChannelsLambda(
    private val viewModel: MultiViewViewModel,
    private val slot: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replacing the whole picker state resets selection, channels and search while loading.
        viewModel._state.value = viewModel._state.value.copy(picker = MultiViewPickerState(isLoading = true))
        val categories = viewModel.categoryRepository.observe(slot).first()
        // Only the first emission is used, so later category changes do not reach the picker.
        viewModel._state.value = viewModel._state.value.copy(picker = MultiViewPickerState(categories = categories))
    }
}
