package app.brarevel.data

import app.brarevel.data.mapper.toPlaybackHistory
import app.brarevel.data.mapper.toPlaybackHistoryEntity
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Result
import browse.PlaybackHistoryDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.brarevel.sync.MappingCollector
import kotlinx.coroutines.flow.flow

/** [PlaybackHistoryRepository] over the playback_history table. */
@Suppress("UNCHECKED_CAST")
class PlaybackHistoryRepositoryImpl(
    private val playbackHistoryDao: PlaybackHistoryDao,
) : PlaybackHistoryRepository {

    // The DAO's rows come newest first (ORDER BY last_watched_at DESC).
    override fun recentHistoryForProvider(limit: Int, providerId: Long): Flow<List<PlaybackHistory>> =
        // The rows become history entries through the first commit's MappingCollector (its history cases).
        flow { playbackHistoryDao.observeHistoryLite(providerId).map { rows -> rows.take(limit) }.collect(MappingCollector(this, 11)) }

    override fun recentHistory(limit: Int, providerIds: Set<Long>): Flow<List<PlaybackHistory>> {
        if (providerIds.isEmpty()) return flowOf(emptyList())
        val perProvider = providerIds.map { recentHistoryForProvider(limit, it) }
        return combine(perProvider) { lists ->
            lists.flatMap { it }.sortedByDescending { it.lastWatchedAt }.take(limit)
        }
    }

    // Every provider's entries, newest first: the DAO's rows of all providers (the first commit's query, PlaybackHistoryStore.observeAll).
    override fun observeMany(limit: Int): Flow<List<PlaybackHistory>> =
        playbackHistoryDao.observeAll().map { rows -> rows.take(limit).map { it.toPlaybackHistory() } }

    override suspend fun recordPlayback(history: PlaybackHistory): Result<Unit> = try {
        // The row of the same content keeps its id, so the insert-or-replace updates it in place.
        val existing = playbackHistoryDao.getHistory(history.contentId, history.contentType.name, history.providerId)
        playbackHistoryDao.upsert(history.copy(id = existing?.id ?: history.id).toPlaybackHistoryEntity())
        Result.success(Unit)
    } catch (e: Exception) {
        Result.error(e.message ?: "Could not save playback history", e)
    }

    override suspend fun clearHistory(): Result<Unit> = try {
        playbackHistoryDao.clearPlaybackHistory()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.error(e.message ?: "Could not clear playback history", e)
    }
}
