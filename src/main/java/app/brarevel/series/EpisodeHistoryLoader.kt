/*
 * Runs the episode watch query for the range fromId to toId as a flow over the episodes and
 * playback_history tables. Each result goes to a PlaybackState2 collector.
 */
package app.brarevel.series

import app.brarevel.sync.ChannelDetailRepository
import browse.DatabaseOperation
import persistence.createFlow

class EpisodeHistoryLoader(
    private val viewModel: SeriesDetailViewModel,
    private val fromId: Long,
    private val toId: Long,
) {
    suspend fun run() {
        val episodeDao = (viewModel.appComponent as ChannelDetailRepository).episodeDao as DatabaseOperation
        createFlow(
            episodeDao.database,
            arrayOf("episodes", "playback_history"),
            EpisodeWatchQuery(fromId, toId),
        ).collect(PlaybackState2(viewModel, 1))
    }
}
