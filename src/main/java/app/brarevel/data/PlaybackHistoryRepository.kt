package app.brarevel.data

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Result
import app.brarevel.ui2.isLiveHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Watch history of the providers, newest first. One interface for the several names callers import
 * (repository., data., domain., app.repository. ...PlaybackHistoryRepository).
 */
interface PlaybackHistoryRepository {
    /** The [limit] most recently watched entries of one provider. */
    fun recentHistoryForProvider(limit: Int, providerId: Long): Flow<List<PlaybackHistory>>

    /** The [limit] most recently watched entries over all [providerIds]. */
    fun recentHistory(limit: Int, providerIds: Set<Long>): Flow<List<PlaybackHistory>>

    /** The [limit] most recently watched entries of every provider (none where the history is kept per provider only). */
    fun observeMany(limit: Int): Flow<List<PlaybackHistory>> = flowOf(emptyList())

    /** The [limit] most recently watched live entries of one provider (the first commit's isLiveHistory). */
    fun observeRecent(limit: Int, providerId: Long): Flow<List<PlaybackHistory>> =
        recentHistoryForProvider(Int.MAX_VALUE, providerId).map { entries -> entries.filter(isLiveHistory).take(limit) }

    /** The entry of [contentId] ([contentType]) on [providerId]; null when it was never watched there. */
    suspend fun getHistory(providerId: Long, contentId: Long, contentType: ContentType): PlaybackHistory? =
        recentHistoryForProvider(Int.MAX_VALUE, providerId).first().firstOrNull { it.contentId == contentId && it.contentType == contentType }

    /** Stores [history]; an entry for the same content of the same provider is replaced, not repeated. */
    suspend fun recordPlayback(history: PlaybackHistory): Result<Unit>

    /** Deletes the whole watch history. */
    suspend fun clearHistory(): Result<Unit>

    /**
     * Publishes the channels again after a save (the app's binding, ChannelDetailRepository, runs
     * the TV input's channel sync); a history kept in its table alone has nothing to publish.
     */
    suspend fun syncChannels() {}
}
