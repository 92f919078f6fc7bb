/*
 * Checks WatchNextManager's resumability rule and its detail-screen routes directly, with
 * repositories that are proxies answering null to every call, so neither rule may depend on them.
 */
package app.brarevel.launcher

import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.sync.ProviderRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchNextManagerTest {
    /** The row's rules read neither repository; these answer nothing. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun rowHoldsPartWatchedMoviesAndEpisodesOpeningTheirDetailScreens() {
        // Both repositories return null for every method, so isResumable and openIntent are
        // exercised without any data source behind them.
        val manager = WatchNextManager(ApplicationProvider.getApplicationContext(), unused<PlaybackHistoryRepository>(), unused<ProviderRepository>())
        // 60 000 ms of 600 000 ms is 10% watched, a position in the middle of the film.
        val movie = PlaybackHistory(contentId = 7, contentType = ContentType.MOVIE, resumePositionMs = 60_000, totalDurationMs = 600_000)
        // The episode has a position of 10 ms and no total duration, yet is still expected to be
        // resumable.
        val episode = PlaybackHistory(contentId = 70, contentType = ContentType.SERIES_EPISODE, resumePositionMs = 10, seriesId = 5)
        assertTrue(manager.isResumable(movie))
        assertTrue(manager.isResumable(episode))
        // 590 000 of 600 000 ms is about 98% watched, which counts as finished rather than
        // resumable.
        assertFalse(manager.isResumable(movie.copy(resumePositionMs = 590_000)))
        // A zero position means nothing was watched, so there is nothing to resume.
        assertFalse(manager.isResumable(movie.copy(resumePositionMs = 0)))
        // Live content is never resumable, whatever its position.
        assertFalse(manager.isResumable(movie.copy(contentType = ContentType.LIVE)))
        // A movie routes by its own content id; an episode routes to its series (5), not to its
        // own id (70).
        assertEquals("movie_detail/7", manager.openIntent(movie).getStringExtra(WatchNextManager.EXTRA_EXTERNAL_ROUTE))
        assertEquals("series_detail/5", manager.openIntent(episode).getStringExtra(WatchNextManager.EXTRA_EXTERNAL_ROUTE))
    }
}
