package app.brarevel.series

import androidx.sqlite.SQLiteConnection

/**
 * The query EpisodeHistoryLoader watches (over the episodes and playback_history tables): the watch progress and last
 * watch time of the episodes whose ids are [fromId] to [toId], by id.
 */
internal class EpisodeWatchQuery(private val fromId: Long, private val toId: Long) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare("SELECT id, watch_progress, last_watched_at FROM episodes WHERE id BETWEEN ? AND ?")
        try {
            statement.bindLong(1, fromId)
            statement.bindLong(2, toId)
            val rows = LinkedHashMap<Long, Pair<Long, Long>>()
            while (statement.step()) rows[statement.getLong(0)] = statement.getLong(1) to statement.getLong(2)
            return rows
        } finally {
            statement.close()
        }
    }
}

/**
 * The detail view model's collector of the loaders' rows (kind 1, EpisodeHistoryLoader: the episodes' watch progress by id);
 * kind 0 takes the view model's one-off messages (ScheduleRefreshJob), which the screen shows (CastLaunchCollector): nothing else is implied.
 */
internal class PlaybackState2(private val viewModel: SeriesDetailViewModel, private val kind: Int) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0) return
        viewModel.applyWatchProgress(value as Map<Long, Pair<Long, Long>>)
    }
}
