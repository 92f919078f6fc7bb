/*
 * Combines the adult M3U flag, content filters and refresh epoch with the selected category,
 * wrapping each combination in a CollectBlock; run suspends while those flows keep emitting.
 */
package app.playback

import kotlinx.coroutines.flow.combine

internal class ChannelListRefresh(private val viewModel: PlayerViewModel) {
    suspend fun run() {
        val baseInputs = combine(
            viewModel.settings.adultM3uEnabled, viewModel.settings.contentFilters, viewModel.settings.refreshEpoch
        ) { adultM3uEnabled, contentFilters, refreshEpoch ->
            Triple(adultM3uEnabled, contentFilters, refreshEpoch)
        }

        combine(
            baseInputs,
            viewModel.selectedCategoryValue
        ) { sec, sid -> 
            CollectBlock(sec, sid) 
        }.collect { }
    }
}
