/*
 * Checks that LauncherRecommendationsManager leaves out of its recommendations any series that
 * Watch Next already offers through a part-watched episode. TvProvider is registered under
 * TvContract's authority, so everything the manager writes through the content resolver lands in
 * its in-memory lists. The manager's repositories are reflective proxies from answering, each
 * returning a flow for the one method name it matches and null for all others. The exception is
 * the app's own combined M3U item service. After publish, the test reads every preview programme's
 * internal provider id back from the same provider instance and expects the movie and only the
 * series absent from the history.
 */
package app.brarevel.launcher

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Series
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.StartRunner
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.MovieRepository
import repository.SeriesRepository

/** The launcher's recommendations row, published into a stand-in of the system's TV provider. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class LauncherRecommendationsTest {
    /** The TV provider's channel and preview programme rows, in memory. */
    class TvProvider : ContentProvider() {
        /**
         * Rows are grouped by the URI's first path segment, so a URI with an id appended lands in
         * the same list as its base content URI.
         */
        private val tables = mutableMapOf<String, MutableList<ContentValues>>()
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * No row is ever changed by an update, which always reports zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Each row gets an id equal to the list size after it is added (first row 1, second 2),
         * stored as _id on a copy of the values; the returned URI ends in that id.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val rows = tables.getOrPut(uri.pathSegments[0]) { mutableListOf() }
            val id = rows.size + 1L
            rows += ContentValues(values).apply { put("_id", id) }
            return ContentUris.withAppendedId(uri, id)
        }
        /**
         * With a "channel" query parameter only rows whose channel id equals it are kept, e.g.
         * "?channel=2" keeps rows with channel id 2 and drops rows with no channel id. Without the
         * parameter the whole table is returned.
         */
        private fun rows(uri: Uri) = tables[uri.pathSegments[0]].orEmpty()
            .filter { row -> uri.getQueryParameter("channel")?.let { row.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) == it.toLong() } ?: true }
        /**
         * Selection, arguments and sort order are ignored: rows come back in insertion order with
         * the projected columns, absent columns read as null, and a null projection throws on the
         * !!.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { rows(uri).forEach { row -> addRow(projection!!.map { row.get(it) }) } }
        /**
         * Deletes exactly the rows a query on the same URI would return, so the channel parameter
         * scopes deletion the same way; the selection is ignored.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            val gone = rows(uri)
            tables[uri.pathSegments[0]]?.removeAll(gone)
            return gone.size
        }
    }

    /**
     * Builds a proxy of interface T whose every call, whatever its arguments, returns
     * answer(method name), so a method the lambda does not name returns null.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun aSeriesWhoseEpisodeIsInWatchNextIsNotRecommendedAgain() = runBlocking {
        // Registers TvProvider under TvContract.AUTHORITY and keeps the instance so the test can
        // query what the manager stored.
        val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // The app's generated component supplies the real combined M3U repository that the manager
        // receives as its ItemService.
        val component = app.generatedComponent() as StreamVaultAppComponent
        // An episode of series 5 was left part-way: Watch Next offers it (opening series 5).
        val history = listOf(PlaybackHistory(contentId = 70, contentType = ContentType.SERIES_EPISODE, providerId = 3, seriesId = 5, resumePositionMs = 10))
        // Provider 3 is active, history holds an episode of series 5, and recently added lists
        // movie 1 plus series 5 and 6. Series 5 should therefore be dropped and series 6 kept.
        val manager = LauncherRecommendationsManager(
            app,
            answering<ProviderRepository> { if (it == "observeActiveProvider") flowOf(Provider(id = 3, name = "P", type = ProviderType.M3U)) else null },
            component.combinedM3uRepositoryProvider.get() as ItemService,
            answering<PlaybackHistoryRepository> { if (it == "recentHistoryForProvider") flowOf(history) else null },
            answering<MovieRepository> { if (it == "observeRecentlyAdded") flowOf(listOf(Movie(id = 1, name = "Film"))) else null },
            answering<SeriesRepository> { if (it == "observeRecentlyAdded") flowOf(listOf(Series(id = 5, name = "Show"), Series(id = 6, name = "Other"))) else null },
        )

        // Publishing writes the recommendation rows through the content resolver into tv.
        manager.publish(true)

        // No channel parameter is given, so every preview programme on every channel is read, in
        // insertion order; only the internal provider id column is projected.
        val offered = tv.query(TvContract.PreviewPrograms.CONTENT_URI, arrayOf(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID), null, null, null)
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }
        // Ids take the form TYPE:id: the movie comes first, and series 5 is missing because its
        // episode is in Watch Next.
        assertEquals(listOf("MOVIE:1", "SERIES:6"), offered)
        // Runs whatever work is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
