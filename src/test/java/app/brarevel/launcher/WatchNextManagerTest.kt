package app.brarevel.launcher

import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Result
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchNextManagerTest {
    private val history = object : PlaybackHistoryRepository {
        override fun recentHistoryForProvider(limit: Int, providerId: Long): Flow<List<PlaybackHistory>> = flowOf(emptyList())
        override fun recentHistory(limit: Int, providerIds: Set<Long>): Flow<List<PlaybackHistory>> = flowOf(emptyList())
        override suspend fun recordPlayback(history: PlaybackHistory): Result<Unit> = Result.Success(Unit)
        override suspend fun clearHistory(): Result<Unit> = Result.Success(Unit)
    }
    private val providers = object : ProviderRepository {
        override val providers: Flow<List<Provider>> = flowOf(emptyList())
        override fun observeProviders(): Flow<List<Provider>> = providers
        override fun providersFlow(): Flow<List<Provider>> = providers
        override fun observeActiveProvider(): Flow<Provider?> = flowOf(null)
        override suspend fun findProvider(id: Long): Provider? = null
        override suspend fun setActiveProvider(id: Long) = Unit
    }

    @Test
    fun rowHoldsPartWatchedMoviesAndEpisodesOpeningTheirDetailScreens() {
        val manager = WatchNextManager(ApplicationProvider.getApplicationContext(), history, providers)
        val movie = PlaybackHistory(contentId = 7, contentType = ContentType.MOVIE, resumePositionMs = 60_000, totalDurationMs = 600_000)
        val episode = PlaybackHistory(contentId = 70, contentType = ContentType.SERIES_EPISODE, resumePositionMs = 10, seriesId = 5)
        assertTrue(manager.isResumable(movie))
        assertTrue(manager.isResumable(episode))
        assertFalse(manager.isResumable(movie.copy(resumePositionMs = 590_000)))
        assertFalse(manager.isResumable(movie.copy(resumePositionMs = 0)))
        assertFalse(manager.isResumable(movie.copy(contentType = ContentType.LIVE)))
        assertEquals("movie_detail/7", manager.openIntent(movie).getStringExtra(WatchNextManager.EXTRA_EXTERNAL_ROUTE))
        assertEquals("series_detail/5", manager.openIntent(episode).getStringExtra(WatchNextManager.EXTRA_EXTERNAL_ROUTE))
    }
}
