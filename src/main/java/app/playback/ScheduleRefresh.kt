/*
 * Combines four settings flows into a BufferConfigMapper and passes each combination to an
 * InsertRecordBlock built with the view model and 19; a change in any setting emits again.
 */
package app.playback

import kotlinx.coroutines.flow.combine

internal class ScheduleRefresh(private val viewModel: PlayerViewModel) {
    suspend fun run() {
        combine(
            viewModel.settings.scylla,
            viewModel.settings.tab,
            viewModel.settings.countryCode,
            viewModel.settings.m3uUrl
        ) { scylla, tab, countryCode, m3uUrl ->
            BufferConfigMapper(scylla, tab, countryCode, m3uUrl)
        }.collect(InsertRecordBlock(viewModel, 19))
    }
}
