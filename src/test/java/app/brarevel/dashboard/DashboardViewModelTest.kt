/*
 * Builds HomeViewModel on real Room-backed repositories for channels, categories, favourites and
 * settings. History, movies, series and recordings are hand-written stubs, and the provider
 * repository answers only observeActiveProvider. The database holds one Xtream provider with three
 * channels in two live categories, one live favourite and two movie favourites. Playback history
 * names channel 3, and category 10 is saved as the last live category. The test polls the state
 * until every shelf it reads is filled, then checks provider, favourites, recents, counts, movie
 * order, hero and live shortcuts.
 */
package app.brarevel.dashboard

import android.os.Looper
import androidx.room.Room
import app.backup.RecordingManager
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.sync.ProviderRepository
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.MovieDetailPresentationHint
import app.brarevel.domain.model.PagedResult
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.domain.model.StreamInfo
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync2.TestSyncManager
import app.commands.GetContinueWatching
import app.download.UpdateService
import browse.SearchHistoryDao
import I4.BrowseContext
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.brarevel.sync.CategoryRepository
import app.commands.GetCustomCategories
import repository.MovieRepository
import repository.SeriesRepository

@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {
    @Test
    fun activeProvidersFavouriteAndRecentChannelsFillTheirShelves() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // The provider's generated id is used for every row inserted below, so they all belong to
        // it.
        val providerId = runBlocking {
            db.providerRepository().insertProvider(
                ProviderEntity(
                    name = "Home", type = ProviderType.XTREAM_CODES, stalkerAuthMode = StalkerAuthMode.AUTO,
                    stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                    stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                    stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                    stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                    guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                    xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                ),
            ).also { id ->
                db.channelDao().insertAll((1L..3L).map {
                    // Channel 1 goes into category 11 and channels 2 and 3 into category 10;
                    // channel numbers equal the ids.
                    ChannelEntity(id = it, streamId = it, name = "Ch$it", categoryId = if (it == 1L) 11L else 10L, streamUrl = "http://example.invalid/live/$it.ts",
                        channelNumber = it.toInt(), providerId = id, logicalGroupId = "g$it", syncFingerprint = "$it")
                })
                // Category 10 is News and 11 is Sport, matching the channel assignments above.
                db.categoryDao().insertAll(listOf(app.brarevel.data.local.entity.CategoryEntity(categoryId = 10L, name = "News", type = ContentType.LIVE, providerId = id),
                    app.brarevel.data.local.entity.CategoryEntity(categoryId = 11L, name = "Sport", type = ContentType.LIVE, providerId = id)))
                // The only live favourite, channel 2, is the one expected on the favourite
                // channels shelf.
                db.favoriteDao().upsert(FavoriteEntity(providerId = id, contentId = 2L, contentType = ContentType.LIVE))
                // Movie 7 at position 0 and movie 5 at position 1. The stub below returns movies
                // sorted by id (5, 7), so the expected M7, M5 order has to come from these
                // positions.
                db.favoriteDao().upsert(FavoriteEntity(providerId = id, contentId = 7L, contentType = ContentType.MOVIE, position = 0))
                db.favoriteDao().upsert(FavoriteEntity(providerId = id, contentId = 5L, contentType = ContentType.MOVIE, position = 1))
            }
        }
        val searchHistory = object : SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
        }
        // The real settings repository, which stores the last live category below.
        val settings = ParentalControlRepository(context, db.contentSync(), searchHistory)
        // Channels, categories and favourites are all read from the in-memory database.
        val channels = ChannelListRepository(
            db.channelDao(), db.categoryDao(), db.favoriteDao(), settings,
            XtreamClient(db.providerDao(), CredentialCrypto(context), app.brarevel.data.remote.stalker.StalkerApi(okhttp3.OkHttpClient(), kotlinx.serialization.json.Json), settings),
        )
        // Category 10, News, becomes the last watched live group that is asserted at the end.
        runBlocking { settings.saveLastLiveCategoryId(providerId, 10L) }
        // Reads the stored row back and maps it to the domain Provider that the stub hands out.
        val provider = runBlocking { db.providerRepository().findProviderById(providerId) }!!.let(tokens.EntityMappers::toProvider)
        // Only the members the view model reads are answered.
        val providers = object : ProviderRepository by unused(ProviderRepository::class.java) {
            // Each call returns a new state flow holding the one provider.
            override fun observeActiveProvider(): Flow<Provider?> = MutableStateFlow(provider)
        }
        // Channel 3 is the only history entry, and it drives both the recent channel shelf and the
        // hero title.
        val watched = listOf(PlaybackHistory(contentId = 3L, contentType = ContentType.LIVE, providerId = providerId, title = "Ch3"))
        val history = object : PlaybackHistoryRepository {
            override fun recentHistoryForProvider(limit: Int, providerId: Long) = flowOf(watched)
            // Keeps only entries whose provider is among providerIds.
            override fun recentHistory(limit: Int, providerIds: Set<Long>) = flowOf(watched.filter { it.providerId in providerIds })
            override suspend fun recordPlayback(history: PlaybackHistory): Result<Unit> = Result.Success(Unit)
            override suspend fun clearHistory(): Result<Unit> = Result.Success(Unit)
        }
        // Every movie shelf is empty except favourites, which observeMoviesByIds serves; the
        // detail and stream calls all fail or return null.
        val movies = object : MovieRepository {
            override fun observeRecentlyAdded(limit: Int, providerId: Long): Flow<List<Movie>> = flowOf(emptyList())
            override fun observeRecentlyWatched(limit: Int, providerId: Long): Flow<List<Movie>> = flowOf(emptyList())
            override fun observeTopRated(limit: Int, providerId: Long): Flow<List<Movie>> = flowOf(emptyList())
            // In id order, not the favourites' order.
            override fun observeMoviesByIds(ids: List<Long>): Flow<List<Movie>> = flowOf(ids.sorted().map { Movie(id = it, name = "M$it") })
            override fun observeMovieCount(providerId: Long): Flow<Int> = flowOf(0)
            override suspend fun getCategories(providerId: Long) = emptyList<app.brarevel.domain.model.Category>()
            override fun searchMovies(query: String, providerId: Long): Flow<List<Movie>> = flowOf(emptyList())
            override suspend fun browseLibrary(query: LibraryBrowseQuery, normalizedQuery: String, appContext: BrowseContext) =
                PagedResult<Movie>(emptyList(), 0, 0, 0)
            override suspend fun loadPage(query: LibraryBrowseQuery) = PagedResult<Movie>(emptyList(), 0, 0, 0)
            override suspend fun getMovie(movieId: Long): Movie? = null
            override suspend fun getMovieStream(movie: Movie): Result<StreamInfo> = Result.Error("none")
            override suspend fun loadCachedMovie(movieId: Long): Movie? = null
            override suspend fun refreshMovieDetail(providerId: Long, movieId: Long, hint: MovieDetailPresentationHint): Result<Movie> = Result.Error("none")
        }
        // Series shelves and counts are empty, and getSeriesDetail always fails.
        val series = object : SeriesRepository {
            override fun observeRecentlyAdded(limit: Int, providerId: Long): Flow<List<Series>> = flowOf(emptyList())
            override fun observeSeriesByIds(ids: List<Long>): Flow<List<Series>> = flowOf(emptyList())
            override fun observeSeriesCount(providerId: Long): Flow<Int> = flowOf(0)
            override suspend fun getCategories(providerId: Long) = emptyList<app.brarevel.domain.model.Category>()
            override suspend fun getEpisodes(seriesId: Long) = emptyList<app.brarevel.domain.model.Episode>()
            override suspend fun getEpisodeById(id: Long): app.brarevel.domain.model.Episode? = null
            override suspend fun getSeriesDetail(providerId: Long, seriesId: Long, hint: app.brarevel.domain.model.SeriesDetailPresentationHint?): app.brarevel.domain.model.Result<Series> = app.brarevel.domain.model.Result.error("none")
        }
        // Scheduling and the start, stop and storage calls fail, while reconcile succeeds and the
        // recordings list is empty.
        val recordings = object : RecordingManager {
            override suspend fun scheduleRecording(request: RecordingRequest): Result<String> = Result.Error("none")
            override suspend fun startRecording(recordingId: String): Result<Unit> = Result.Error("none")
            override suspend fun stopRecording(recordingId: String): Result<Unit> = Result.Error("none")
            override suspend fun refresh() = Unit
            override suspend fun reconcile(): Result<Unit> = Result.Success(Unit)
            override suspend fun getScheduledRuns(startMs: Long, endMs: Long) = emptyList<app.brarevel.domain.model.RecordingItem>()
            override suspend fun updateStorage(config: app.brarevel.domain.model.RecordingStorageConfig) = Result.error("none")
            override fun getRecordings() = kotlinx.coroutines.flow.flowOf(emptyList<app.brarevel.domain.model.RecordingItem>())
        }
        // This one repository serves both the view model's favourite reads and
        // GetCustomCategories.
        val favorites = CategoryRepository(db.favoriteDao(), db.contentIndexDao(), settings)
        // The arguments are positional. The ItemService, the view model and GetCustomCategories
        // share the same channels repository.
        val viewModel = HomeViewModel(
            context, providers, app.brarevel.sync.ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, settings),
            favorites, channels, history,
            movies, series, settings, GetContinueWatching(history), GetCustomCategories(favorites, channels), TestSyncManager.of(db), UpdateService(context, settings), recordings,
        )
        // Polls up to 1000 times, each round sleeping 10 ms and advancing the main looper 10 ms.
        // It breaks once every value the asserts read is filled; if that never happens, the
        // asserts below fail on the last state.
        for (attempt in 0 until 1000) {
            val loaded = viewModel.state.value
            if (loaded.favoriteChannels.isNotEmpty() && loaded.recentChannels.isNotEmpty() && loaded.favoriteMovies.isNotEmpty() &&
                loaded.stats.liveChannelCount == 3 && loaded.feature.title == "Ch3" && loaded.lastLiveCategory != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        val state = viewModel.state.value
        assertEquals("Home", state.provider?.name)
        // Only channel 2 is a live favourite.
        assertEquals(listOf("Ch2"), state.favoriteChannels.map { it.name })
        assertEquals(listOf("Ch3"), state.recentChannels.map { it.name })
        // All three channels count, across both categories.
        assertEquals(3, state.stats.liveChannelCount)
        assertEquals(listOf("M7", "M5"), state.favoriteMovies.map { it.name })
        // The hero falls to the recent channel when nothing is there to resume.
        assertEquals("Ch3", state.feature.title)
        // The live shortcuts open with the last watched group, then the groups that hold channels (GroupListBuilder): the
        // user's and the provider's, each with its count (the last watched one not again).
        assertEquals("News", state.lastLiveCategory?.name)
        // Shortcuts without a category id are left out. Favorites counts the one live favourite
        // and Sport its single channel, 1. News, which holds channels 2 and 3, appears only as the
        // last watched group.
        assertEquals(
            listOf("Last watched group|News|LAST_GROUP", "Favorites|1 available|CUSTOM_GROUP", "Sport|1 available|CUSTOM_GROUP"),
            state.liveShortcuts.filter { it.categoryId != null }.map { "${it.label}|${it.detail}|${it.type}" },
        )
        // Cancelling stops the view model's collectors before the database is closed.
        viewModel.viewModelScope.cancel()
        db.close()
    }

    /**
     * Returns a dynamic proxy of an interface in which every method throws
     * UnsupportedOperationException carrying the method's name. Any call the view model makes to a
     * member not overridden above therefore fails the test. type must be an interface, since Proxy
     * only implements interfaces.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) },
    )
}
