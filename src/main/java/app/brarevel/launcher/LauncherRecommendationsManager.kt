/*
 * Publishes up to thirty recently added titles of the active provider to a launcher preview
 * channel, leaving out any that the playback history shows as watched. publish reads the provider,
 * the history and the catalogue first. It then finds or creates the channel through channelId and
 * rewrites the channel's programs only when their keys differ from the new list or force is set.
 * Each program's internal provider id stores the same key used for the watched check, so a later
 * call can compare the lists without reading titles.
 */
package app.brarevel.launcher

import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.os.Build
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.brarevel.sync.ItemService as CombinedM3uRepository
import repository.MovieRepository
import repository.SeriesRepository

/**
 * The app's channel on the launcher's home screen (Android TV preview channel, API 26 and later):
 * the movies and series the active provider added last, each opening its detail screen. The
 * channel row is created once and kept; its programs are replaced when the offer changes, or on
 * every call with force.
 */
class LauncherRecommendationsManager(
    private val context: Context,
    private val providerRepository: ProviderRepository,
    private val combinedM3uRepository: CombinedM3uRepository,
    private val playbackHistoryRepository: PlaybackHistoryRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository,
) {
    /**
     * The work moves to the IO dispatcher because it queries, deletes and inserts through the
     * content resolver, and each flow gives only its current first value.
     */
    suspend fun publish(force: Boolean) = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT < 26) return@withContext
        // With no active provider the call returns before touching the channel, so programs
        // already published stay as they were.
        val provider = providerRepository.observeActiveProvider().first() ?: return@withContext
        // Items watched already are offered through Watch Next, not here; a watched episode stands for its series.
        val watched = playbackHistoryRepository.recentHistoryForProvider(HISTORY_LIMIT, provider.id).first()
            .map { if (it.contentType == ContentType.SERIES_EPISODE && it.seriesId != null) "SERIES:${it.seriesId}" else "${it.contentType.name}:${it.contentId}" }.toSet()
        // Movies come before series, up to LIMIT (15) of each. For example, 15 movies and 15
        // series with 3 watched leave 27 programs.
        val offers = movieRepository.observeRecentlyAdded(LIMIT, provider.id).first()
            .map { Offer("MOVIE:${it.id}", it.name, it.posterUrl, "movie_detail/${it.id}", TvContract.PreviewPrograms.TYPE_MOVIE) } +
            seriesRepository.observeRecentlyAdded(LIMIT, provider.id).first()
                .map { Offer("SERIES:${it.id}", it.name, it.posterUrl, "series_detail/${it.id}", TvContract.PreviewPrograms.TYPE_TV_SERIES) }
        val items = offers.filter { it.key !in watched }
        val resolver = context.contentResolver
        val channelId = channelId() ?: return@withContext
        val programsUri = TvContract.buildPreviewProgramsUriForChannel(channelId)
        val published = ArrayList<String>()
        // Collects the keys already in the channel. A null key becomes an empty string, so it can
        // never equal an offer key.
        resolver.query(programsUri, arrayOf(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) published.add(cursor.getString(0) ?: "")
        }
        // The list comparison is order-sensitive, so the same keys in a different order still
        // cause a rewrite.
        if (!force && published == items.map { it.key }) return@withContext
        // Every program of this channel is cleared before inserting, so the channel ends up
        // holding exactly the items in their order.
        resolver.delete(programsUri, null, null)
        for (item in items) {
            resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, ContentValues().apply {
                put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
                put(TvContract.PreviewPrograms.COLUMN_TYPE, item.type)
                put(TvContract.PreviewPrograms.COLUMN_TITLE, item.title)
                item.posterUrl?.let { put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, it) }
                put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, item.key)
                put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, openIntent(item.route).toUri(Intent.URI_INTENT_SCHEME))
            })
        }
    }

    /** The app's preview channel, created on first use; null when the provider refuses it. */
    private fun channelId(): Long? {
        val resolver = context.contentResolver
        resolver.query(TvContract.Channels.CONTENT_URI, arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID), null, null, null)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Returns the first channel that carries CHANNEL_KEY, so later calls reuse the
                    // row created on the first call.
                    if (cursor.getString(1) == CHANNEL_KEY) return cursor.getLong(0)
                }
            }
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, context.applicationInfo.loadLabel(context.packageManager).toString())
            put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, CHANNEL_KEY)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, openIntent("home").toUri(Intent.URI_INTENT_SCHEME))
        }
        // When the insert gives no URI, channelId returns null and publish stops without writing
        // programs.
        val id = resolver.insert(TvContract.Channels.CONTENT_URI, values)?.let(ContentUris::parseId) ?: return null
        // Asks the system to show the new channel on the home screen, which happens only when the
        // channel is created.
        TvContract.requestChannelBrowsable(context, id)
        return id
    }

    private fun openIntent(route: String): Intent = Intent(Intent.ACTION_VIEW)
        .setComponent(ComponentName(context.packageName, MAIN_ACTIVITY))
        .putExtra("app.brarevel.iptv.extra.EXTERNAL_ROUTE", route)

    /**
     * key has the form TYPE:id, as in the watched set, and route is the in-app destination put
     * into the launch intent.
     */
    private class Offer(val key: String, val title: String, val posterUrl: String?, val route: String, val type: Int)

    companion object {
        private const val LIMIT = 15
        // Only the latest 100 history entries can exclude an offer.
        private const val HISTORY_LIMIT = 100
        private const val CHANNEL_KEY = "recommendations"
        private const val MAIN_ACTIVITY = "app.brarevel.iptv.MainActivity"
    }
}
