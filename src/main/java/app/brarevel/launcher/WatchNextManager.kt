package app.brarevel.launcher

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The launcher's "Watch Next" row: the movies and episodes of the active provider that were left
 * part-way, newest first, each opening its detail screen in the app. [refresh] replaces the app's
 * rows with the current history; with no active provider the row is emptied.
 */
class WatchNextManager(
    private val context: Context,
    private val playbackHistoryRepository: PlaybackHistoryRepository,
    private val providerRepository: ProviderRepository,
) {
    suspend fun refresh() {
        val provider = providerRepository.observeActiveProvider().first()
        val entries = provider?.let {
            playbackHistoryRepository.recentHistoryForProvider(HISTORY_LIMIT, it.id).first()
                .filter(::isResumable)
                .take(MAX_PROGRAMS)
        }.orEmpty()
        withContext(Dispatchers.IO) {
            val resolver = context.contentResolver
            // Only this app's rows are visible to it, so clearing the table clears just the app's row.
            resolver.delete(TvContract.WatchNextPrograms.CONTENT_URI, null, null)
            if (entries.isNotEmpty()) {
                resolver.bulkInsert(TvContract.WatchNextPrograms.CONTENT_URI, entries.map(::toValues).toTypedArray())
            }
        }
    }

    /** A movie or an episode with a stopped position short of its end. */
    fun isResumable(entry: PlaybackHistory): Boolean =
        (entry.contentType == ContentType.MOVIE || entry.contentType == ContentType.SERIES_EPISODE) &&
            entry.resumePositionMs > 0L && !entry.completed

    fun toValues(entry: PlaybackHistory): ContentValues = ContentValues().apply {
        val episode = entry.contentType == ContentType.SERIES_EPISODE
        put(TvContract.WatchNextPrograms.COLUMN_TYPE, if (episode) TvContract.PreviewPrograms.TYPE_TV_EPISODE else TvContract.PreviewPrograms.TYPE_MOVIE)
        put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
        put(TvContract.WatchNextPrograms.COLUMN_TITLE, entry.title)
        entry.posterUrl?.let { put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, it) }
        if (episode) {
            entry.seasonNumber?.let { put(TvContract.WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER, it.toString()) }
            entry.episodeNumber?.let { put(TvContract.WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, it.toString()) }
        }
        put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, entry.resumePositionMs.toInt())
        if (entry.totalDurationMs > 0L) put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, entry.totalDurationMs.toInt())
        put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, entry.lastWatchedAt)
        put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, "${entry.providerId}:${entry.contentType.name}:${entry.contentId}")
        put(TvContract.WatchNextPrograms.COLUMN_INTENT_URI, openIntent(entry).toUri(Intent.URI_INTENT_SCHEME))
    }

    /** Opens the movie's, or the episode's series', detail screen through MainActivity's route extra. */
    fun openIntent(entry: PlaybackHistory): Intent {
        val route = if (entry.contentType == ContentType.SERIES_EPISODE && entry.seriesId != null) {
            "series_detail/${entry.seriesId}"
        } else {
            "movie_detail/${entry.contentId}"
        }
        return Intent(Intent.ACTION_VIEW)
            .setComponent(ComponentName(context.packageName, MAIN_ACTIVITY))
            .putExtra(EXTRA_EXTERNAL_ROUTE, route)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        const val MAIN_ACTIVITY = "app.brarevel.iptv.MainActivity"
        const val EXTRA_EXTERNAL_ROUTE = "app.brarevel.iptv.extra.EXTERNAL_ROUTE"

        /** How much history is read to fill the row. */
        const val HISTORY_LIMIT = 50

        /** The most programs the row shows. */
        const val MAX_PROGRAMS = 20
    }
}
