package app.brarevel.sync

import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.data.PlaybackHistoryRepositoryImpl
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import browse.LiveDatabaseHolder
import browse.MovieIdAssigner
import browse.PlaybackHistoryDao
import u4.UserSettings
import app.text.ChannelSync
import javax.inject.Provider

/**
 * The watch history as the app's singleton graph hands it out (the PlaybackHistoryRepository
 * binding): history reads and writes go to the playback_history table; the movie and episode DAOs
 * are held for the callers that read the watched titles themselves (the series screens read
 * [episodeDao]).
 */
class ChannelDetailRepository(
    val playbackHistoryDao: PlaybackHistoryDao,
    val parentalControlRepository: ParentalControlRepository,
    val movieDao: MovieIdAssigner,
    val episodeDao: LiveDatabaseHolder,
    val userSettings: UserSettings,
    /** The TV input's channel sync, handed over lazily by the app's graph. */
    val channelSync: Provider<ChannelSync>? = null,
    /** The guide sources' writer, handed over lazily by the app's graph ([refresh]). */
    val epgSyncWriter: Provider<EpgSyncWriter>? = null,
) : PlaybackHistoryRepository by PlaybackHistoryRepositoryImpl(playbackHistoryDao) {

    /** The history DAO, as EpgSourceImportJob's kind 1 names it. */
    val playbackDao: PlaybackHistoryDao get() = playbackHistoryDao

    /**
     * EpgSourceImportJob's kind 1 callback after [PlaybackHistoryDao.onGenresLoaded]: nothing in this repository
     * follows a provider's section by time, so nothing changes.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun onPictureInPictureChanged(providerId: Long, type: ContentType, timestamp: Long) {
    }

    /** One pass of the TV input's channel sync (ChannelSync): the system's Live TV app gets the channels and their guide. */
    override suspend fun syncChannels() {
        channelSync?.get()?.trySyncChannels()
    }

    /**
     * Drops the cached details of a provider's channels before the Live TV list's refresh reads
     * them again (ChannelCacheClear, with the provider's id). This repository reads each detail
     * from the database when asked and caches none, so there is nothing to drop; the watch history
     * stays.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun clearChannel(providerId: Long) {
    }

    /**
     * Reads one item's details again (LiveChannelRefresh, the Live TV channel menu's Refresh): a live channel's
     * guide is downloaded again from the external source it is mapped to (EpgSyncWriter.refreshChannelEpg); where
     * it has none, or the guide is off, its stored programmes stay as they were.
     */
    suspend fun refresh(contentId: Long, providerId: Long, contentType: ContentType) {
        if (contentType == ContentType.LIVE) epgSyncWriter?.get()?.refreshChannelEpg(providerId, contentId)
    }

    /**
     * Saves [history] through the first commit's PlaybackHistorySaver: the row of the same content keeps its id,
     * so the insert-or-replace updates it in place, and a movie's library row follows it ([refreshAfterSave]).
     */
    override suspend fun recordPlayback(history: PlaybackHistory): Result<Unit> = try {
        val existing = playbackHistoryDao.getHistory(history.contentId, history.contentType.name, history.providerId)
        PlaybackHistorySaver(0, this, history.copy(id = existing?.id ?: history.id)).save()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.error(e.message ?: "Could not save playback history", e)
    }

    /**
     * Carries the stored history of one item over to its library row: a movie gets the history's
     * resume position, watch count and last watch time, so the library's in-progress and most
     * watched lists follow; the provider's episodes get theirs (the first commit's query 10), so a
     * series offers to resume its episode. Other content keeps its history row only.
     */
    suspend fun refreshAfterSave(contentId: Long, contentType: ContentType, providerId: Long) {
        if (contentType == ContentType.SERIES_EPISODE) episodeDao.restoreWatchProgress(providerId)
        if (contentType != ContentType.MOVIE) return
        val history = playbackHistoryDao.getHistory(contentId, contentType.name, providerId) ?: return
        val movie = movieDao.getById(contentId) ?: return
        movieDao.update(
            movie.copy(
                watchProgress = history.resumePositionMs,
                watchCount = history.watchCount,
                lastWatchedAt = history.lastWatchedAt,
            ),
        )
    }
}
