/*
 * Loads the picker's categories for one slot by first marking the picker as loading, then
 * replacing it with a fresh state built from the first emitted list, which also resets search,
 * selection and channels.
 */
package app.brarevel.multiview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

internal class LoadChannelsLambda(
    private val viewModel: MultiViewViewModel,
    private val slot: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.value = viewModel._uiState.value.copy(picker = MultiViewPickerState(isLoading = true))
        val categories = viewModel.categoriesFor(slot).first()
        viewModel._uiState.value = viewModel._uiState.value.copy(picker = MultiViewPickerState(categories = categories))
    }
}
