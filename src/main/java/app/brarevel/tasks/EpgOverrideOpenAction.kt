package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.guide.EpgOverrideUiState
import app.guide.LiveChannelsViewModel
import app.guide.SearchGuideChannelsJob
import kotlinx.coroutines.launch

/**
 * The guide's EPG override opened for a channel: case 12 of the R8-merged [ActionRunner], moved out
 * unchanged (the view model's override state and job are its filterState and epgOverrideJob).
 */
class EpgOverrideOpenAction(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
                (third as MutableState<Boolean>).value = false
                val viewModel = second as LiveChannelsViewModel
                val channel = first as Channel
                val sheetState = EpgOverrideUiState(channel = channel, isLoading = true)
                viewModel.filterState.value = sheetState
                // Any earlier guide search is cancelled before the new one starts, so only one
                // search runs at a time.
                viewModel.epgOverrideJob?.cancel()
                viewModel.epgOverrideJob =
                    viewModel.viewModelScope.launch(block = SearchGuideChannelsJob(true, viewModel, channel, ""))
    }
}
