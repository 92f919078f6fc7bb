package app.guide

import app.guide.ChannelMode as FilterMode
import app.guide.GuideDensity as LayoutMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads the stored guide settings once and mirrors them into the ViewModel state:
 *   - view mode name -> [LiveChannelsViewModel.viewMode] (unknown names are ignored)
 *   - filter mode name -> [LiveChannelsViewModel.filterMode] (unknown names are ignored)
 *   - pending channel -> [LiveChannelsViewModel.pendingChannelId] (-999 when nothing is stored)
 *   - [LiveChannelsViewModel.showSearch] and [LiveChannelsViewModel.isLoading]
 *   - a positive stored time -> [LiveChannelsViewModel.currentTime]
 */
internal class SettingsLoadLambda(
    private val viewModel: LiveChannelsViewModel,
) {

    suspend fun CoroutineScope.invoke() {
        val viewModeName = viewModel.preferencesRepository.viewModeFlow.first()
        if (viewModeName != null) {
            // Names are matched exactly against enum names; an unmatched stored name leaves the
            // current view mode unchanged.
            val viewMode = LayoutMetrics.entries.firstOrNull { it.name == viewModeName }
            if (viewMode != null) {
                viewModel.viewMode.value = viewMode
            }
        }
        val filterModeName = viewModel.preferencesRepository.filterModeFlow.first()
        if (filterModeName != null) {
            val filterMode = FilterMode.entries.firstOrNull { it.name == filterModeName }
            if (filterMode != null) {
                viewModel.filterMode.value = filterMode
            }
        }
        val pendingChannelId = viewModel.pendingChannelId
        val storedChannelId: Long? = viewModel.preferencesRepository.pendingChannelFlow.first()
        // -999 is stored when no channel is pending, so pendingChannelId is never null after
        // loading.
        val channelId = storedChannelId ?: -999L
        pendingChannelId.value = channelId
        val showSearch = viewModel.showSearch
        // Search visibility and loading flag are copied as stored, with no validation.
        showSearch.value = viewModel.preferencesRepository.showSearchFlow.first()
        val isLoading = viewModel.isLoading
        isLoading.value = viewModel.preferencesRepository.isLoadingFlow.first()
        val storedTime = viewModel.preferencesRepository.currentTimeFlow.first()
        if (storedTime == null) {
            return
        }
        // Null, zero and negative stored times leave currentTime unchanged, so only a positive
        // time is restored.
        if (storedTime <= 0L) {
            return
        }
        viewModel.currentTime.value = storedTime

    }
}
