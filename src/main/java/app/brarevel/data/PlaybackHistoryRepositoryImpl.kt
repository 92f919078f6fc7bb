package app.brarevel.data

import app.brarevel.domain.model.PlaybackHistory
import browse.PlaybackHistoryDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import mapper.toPlaybackHistoryFromLite

/** [PlaybackHistoryRepository] over the playback_history table. */
class PlaybackHistoryRepositoryImpl(
    private val playbackHistoryDao: PlaybackHistoryDao,
) : PlaybackHistoryRepository {

    // The DAO's rows come newest first (ORDER BY last_watched_at DESC).
    override fun recentHistoryForProvider(limit: Int, providerId: Long): Flow<List<PlaybackHistory>> =
        playbackHistoryDao.observeHistoryLite(providerId).map { rows ->
            rows.take(limit).map { it.toPlaybackHistoryFromLite() }
        }

    override fun recentHistory(limit: Int, providerIds: Set<Long>): Flow<List<PlaybackHistory>> {
        if (providerIds.isEmpty()) return flowOf(emptyList())
        val perProvider = providerIds.map { recentHistoryForProvider(limit, it) }
        return combine(perProvider) { lists ->
            lists.flatMap { it }.sortedByDescending { it.lastWatchedAt }.take(limit)
        }
    }
}
