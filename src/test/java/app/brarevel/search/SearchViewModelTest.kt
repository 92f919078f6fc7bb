/*
 * Builds a SearchViewModel over an in-memory Room database that holds one M3U provider and three
 * channels. Real repositories serve the search path, and proxies that throw on any call fill the
 * remaining collaborators. The test sets the tab and query state flows, keeps uiState collected,
 * and polls with awaitState while advancing the main looper until the search settles. It then
 * checks the channel results and the recording sets derived from a fake RecordingManager. It also
 * checks that search() records the query through a SearchHistoryDao that captures each saved entry
 * in a list.
 */
package app.brarevel.search

import android.os.Looper
import android.support.v4.media.session.n_2
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.backup.RecordingManager
import app.backup.UnlockRepository
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryBrowseRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync.SearchRepository
import app.brarevel.sync2.SyncManagerAdapter
import app.brarevel.sync2.TestSyncManager
import browse.SearchHistoryDao
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore

/** A stand-in for a collaborator whose members the search under test never calls. */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @Test
    fun aTypedQuerySearchesTheActiveProvidersChannelsOnTheLiveTab() {
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the blocking inserts and reads run on the test thread
        // without Room rejecting them.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            // runBlocking returns the new provider's id. The also block first inserts the channels
            // under that id.
            val providerId = kotlinx.coroutines.runBlocking {
                // Channels get ids, stream ids and channel numbers 1 to 3 in list order, all in
                // category 10. World News is 1, and the protected News Hidden is 3.
                db.providerRepository().insertProvider(
                    ProviderEntity(
                        name = "Home", type = ProviderType.M3U, stalkerAuthMode = StalkerAuthMode.AUTO,
                        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                        stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                        guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                    ),
                ).also { id ->
                    db.channelDao().insertAll(
                        listOf("World News", "Sports", "News Hidden").mapIndexed { i, name ->
                            ChannelEntity(
                                id = i + 1L, streamId = i + 1L, name = name, categoryId = 10L, streamUrl = "http://example.invalid/$i.ts",
                                channelNumber = i + 1, providerId = id, isUserProtected = name == "News Hidden", logicalGroupId = name, syncFingerprint = name,
                            )
                        },
                    )
                }
            }
            // Collects "category:query" for each incrementSearchCount call; the final assertion
            // reads its first entry.
            val saved = mutableListOf<String>()
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0.also { saved += "$category:$query" }
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            // One ParentalControlRepository is passed to the channel list, the Xtream client,
            // unlocking, categories and the view model, so they all read the same parental
            // setting.
            val settings = ParentalControlRepository(context, db.contentSync(), history)
            val provider = Provider(id = providerId, name = "Home", type = ProviderType.M3U)
            // Only observeActiveProvider is overridden. Any other ProviderRepository call reaches
            // the proxy and throws UnsupportedOperationException naming the method.
            val providers = object : ProviderRepository by unused<ProviderRepository>() {
                // A MutableStateFlow already holding the provider, so an active provider is seen
                // on the first collection.
                override fun observeActiveProvider(): Flow<Provider?> = MutableStateFlow(provider)
            }
            val channels = ChannelListRepository(db.channelDao(), db.categoryDao(), db.favoriteDao(), settings, XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), settings))
            // The two unused() arguments take their types from SearchRepository's parameters; a
            // call on either would throw.
            val search = n_2(SearchRepository(db.requestFactory(), channels, unused(), unused()), SyncManagerAdapter(TestSyncManager.of(db), db.scheduleDao()))
            val viewModel = SearchViewModel(
                providers, search, settings, UnlockRepository(settings), CategoryRepository(db.favoriteDao(), db.contentIndexDao(), settings),
                CategoryBrowseRepository(db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), SettingsStore(db)),
                object : RecordingManager by unused<RecordingManager>() {
                    // A single SCHEDULED recording for World News, from which providersState and
                    // channelsState below are derived.
                    override fun getRecordings() = flowOf(listOf(RecordingItem("run-1", 1L, providerId, 1L, "World News", "http://example.invalid/0.ts", 0L, 1L, status = RecordingStatus.SCHEDULED)))
                },
            )
            // An empty collector keeps a subscriber on uiState for the rest of the test, so its
            // value below follows the query.
            viewModel.viewModelScope.launch { viewModel.uiState.collect {} }

            // The LIVE tab is set before the query, so the search runs on the live channels.
            viewModel.tabState.value = SearchHistoryRequest.LIVE
            viewModel.queryState.value = "news"
            // Waits for a finished search, so the assertions do not read a state that is still
            // loading.
            awaitState(viewModel) { it.hasSearched && !it.isLoading }

            // Parental control off: the protected channel is found too (its lock asks for the PIN at levels 1-2); Sports doesn't match.
            assertEquals(listOf("News Hidden", "World News"), viewModel.uiState.value.channels.map { it.name })
            assertTrue(viewModel.uiState.value.hasActiveProvider)
            // queryLength is the character count of "news", which is 4.
            assertEquals(4, viewModel.uiState.value.queryLength)
            // The scheduled run marks its channel as scheduled, none as recording now.
            assertEquals(setOf(1L), viewModel.providersState.value)
            assertEquals(emptySet<Long>(), viewModel.channelsState.value)
            // A submitted query is remembered under its tab (DispatchedAction case 22, saveSearchHistory).
            viewModel.search()
            // search() saves asynchronously, so the test waits until the fake DAO has recorded a
            // call.
            awaitState(viewModel) { saved.isNotEmpty() }
            // The saved entry is the tab name, a colon, then the query.
            assertEquals("LIVE:news", saved.first())
        } finally {
            // Closing in finally releases the database even when an assertion fails.
            db.close()
        }
    }

    /**
     * Re-checks the condition against the current uiState until it holds. After five seconds it
     * fails with the last state in the message.
     */
    private fun awaitState(viewModel: SearchViewModel, condition: (SearchUiState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition(viewModel.uiState.value)) {
            check(System.currentTimeMillis() < deadline) { "state never matched: ${viewModel.uiState.value}" }
            // Each round advances the main looper by 50 ms so posted and delayed work runs, then
            // sleeps 10 ms so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
