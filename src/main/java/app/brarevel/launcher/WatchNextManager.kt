package app.brarevel.launcher

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.os.Build
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Keeps the launcher's "Watch Next" row (Android TV, API 26 and later) in step with the watch
 * history of the active provider: every movie or episode that was started and not finished is
 * offered there to resume, once per item, and opens the app on its detail screen.
 */
class WatchNextManager(
    private val context: Context,
    private val playbackHistoryRepository: PlaybackHistoryRepository,
    private val providerRepository: ProviderRepository,
) {
    /** Replaces the app's Watch Next rows with the current resumable items; nothing below API 26. */
    suspend fun refresh() = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT < 26) return@withContext
        val provider = providerRepository.observeActiveProvider().first()
        val items = if (provider == null) {
            emptyList()
        } else {
            playbackHistoryRepository.recentHistoryForProvider(LIMIT, provider.id).first()
                .filter(::isResumable)
                .distinctBy { Triple(it.providerId, it.contentType, it.contentId) }
        }
        val resolver = context.contentResolver
        // The provider returns only this package's rows, so each one read here is ours to replace.
        resolver.query(TvContract.WatchNextPrograms.CONTENT_URI, arrayOf(TvContract.WatchNextPrograms._ID), null, null, null)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    resolver.delete(TvContract.buildWatchNextProgramUri(cursor.getLong(0)), null, null)
                }
            }
        for (item in items) {
            resolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, rowOf(item))
        }
    }

    private fun rowOf(item: PlaybackHistory): ContentValues = ContentValues().apply {
        val episode = item.contentType == ContentType.SERIES_EPISODE
        put(TvContract.WatchNextPrograms.COLUMN_TYPE, if (episode) TvContract.WatchNextPrograms.TYPE_TV_EPISODE else TvContract.WatchNextPrograms.TYPE_MOVIE)
        put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
        put(TvContract.WatchNextPrograms.COLUMN_TITLE, item.title)
        item.posterUrl?.let { put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, it) }
        item.seasonNumber?.let { put(TvContract.WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER, it.toString()) }
        item.episodeNumber?.let { put(TvContract.WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, it.toString()) }
        put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, item.resumePositionMs.toInt())
        put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, item.totalDurationMs.toInt())
        put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, item.lastWatchedAt)
        put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, "${item.providerId}:${item.contentType.name}:${item.contentId}")
        put(TvContract.WatchNextPrograms.COLUMN_INTENT_URI, openIntent(item).toUri(Intent.URI_INTENT_SCHEME))
    }

    /** Opens the movie, or the series of the episode, through the activity's external route. */
    private fun openIntent(item: PlaybackHistory): Intent {
        val seriesId = item.seriesId
        val route = if (item.contentType == ContentType.SERIES_EPISODE && seriesId != null) {
            "series_detail/$seriesId"
        } else {
            "movie_detail/${item.contentId}"
        }
        return Intent(Intent.ACTION_VIEW)
            .setComponent(ComponentName(context.packageName, MAIN_ACTIVITY))
            .putExtra("app.brarevel.iptv.extra.EXTERNAL_ROUTE", route)
    }

    companion object {
        private const val LIMIT = 50
        private const val MAIN_ACTIVITY = "app.brarevel.iptv.MainActivity"

        /** A movie or episode with a known length, started and less than 95 % watched. */
        fun isResumable(item: PlaybackHistory): Boolean =
            (item.contentType == ContentType.MOVIE || item.contentType == ContentType.SERIES_EPISODE) &&
                item.resumePositionMs > 0L && item.totalDurationMs > 0L && !item.completed
    }
}
