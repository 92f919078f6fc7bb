/*
 * Builds LiveChannelsViewModel by hand over an in-memory Room database seeded with one M3U
 * provider, one category, three channels and three programmes. Real repositories are wired around
 * it, and throwing proxies or small stubs stand where the test needs no behaviour. It then polls
 * uiStateFlow with awaitState, which advances the main looper until a condition holds. It checks
 * in turn the loaded state, searchGuide on a duplicated channel, the AIRING_NOW channel mode and
 * clearing the programme search. The view model's jobs are cancelled before the finally block
 * closes the database.
 */
package app.guide

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.backup.RecordingManager
import app.backup.UnlockRepository
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.playback.PlayerEngine
import app.brarevel.recording2.ProgramReminderRepository
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.EpgRepositoryImpl
import app.brarevel.sync.EpgSyncWriter
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.commands.GetCustomCategories
import app.commands.RecordingScheduler
import app.live.translation.LivePreviewHandoffManager
import app.m3u.XmltvParser
import app.plugin.PluginClient
import app.plugin.PluginManager
import app.text.ChannelSync
import browse.SearchHistoryDao
import epg.EpgProgrammeRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminder.ReminderNotifier
import reminder.ReminderScheduler
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class LiveChannelsViewModelTest {
    @Test
    fun theGuideJoinsTheProvidersChannelsWithTheirProgrammesAndTheChannelModeKeepsTheOnesAiringNow(): Unit = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries is needed because the inserts run on the test thread; the
        // in-memory database disappears once it is closed at the end.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            // The generated id becomes providerId for the category, channels and programmes, so
            // all of them belong to the one provider the fake repository reports.
            val providerId = db.providerRepository().insertProvider(
                ProviderEntity(
                    name = "Home", type = ProviderType.M3U, stalkerAuthMode = StalkerAuthMode.AUTO,
                    stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                    stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                    stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                    stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                    guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                    xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                ),
            )
            val provider = Provider(id = providerId, name = "Home", type = ProviderType.M3U, guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY)
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 10L, name = "News", type = ContentType.LIVE, providerId = providerId)))
            // "One" and "Two" carry guide ids; "Three" is keyed by its stream id and has no programmes.
            db.channelDao().insertAll(
                listOf("One" to "one", "Two" to "two", "Three" to null).mapIndexed { i, (name, guideId) ->
                    ChannelEntity(
                        id = i + 1L, streamId = i + 1L, name = name, categoryId = 10L, streamUrl = "http://example.invalid/$i.ts",
                        epgChannelId = guideId, channelNumber = i + 1, providerId = providerId, logicalGroupId = name, syncFingerprint = name,
                    )
                },
            )
            // Offsets are in milliseconds. "Morning News" began 10 minutes ago and ends in 20, so
            // it is airing; "Late Film" runs from one to two hours ahead; "Tomorrow" starts 24
            // hours ahead.
            val now = System.currentTimeMillis()
            db.catalogueSource().insertPrograms(
                listOf(
                    ProgramEntity(providerId = providerId, channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L),
                    ProgramEntity(providerId = providerId, channelId = "two", title = "Late Film", startTime = now + 3_600_000L, endTime = now + 7_200_000L),
                    // Outside the guide's window (one hour back, six ahead), so it is not loaded.
                    ProgramEntity(providerId = providerId, channelId = "two", title = "Tomorrow", startTime = now + 86_400_000L, endTime = now + 90_000_000L),
                ),
            )
            // A stub whose methods return fixed values without touching the database.
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            val settings = ParentalControlRepository(context, db.contentSync(), history)
            // Delegates to a throwing proxy, so any call other than the two overrides fails with
            // the method's name. The active provider is a flow holding the one provider, and
            // findProvider answers only for its id.
            val providers = object : ProviderRepository by unused(ProviderRepository::class.java) {
                override fun observeActiveProvider(): Flow<Provider?> = MutableStateFlow(provider)
                override suspend fun findProvider(id: Long): Provider? = provider.takeIf { it.id == id }
            }
            val channels = ChannelListRepository(db.channelDao(), db.categoryDao(), db.favoriteDao(), settings, XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), settings))
            val combined = ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, settings)
            val writer = EpgSyncWriter(
                context, db.epgDao(), db.programDao(), db.providerDao(), db.browseItemReplacer(), db.epgDao(), db.settingsDao(),
                XmltvParser(), OkHttpClient(),
                EpgProgrammeRepository(db.channelDao(), db.browseItemReplacer(), db.programDao(), db.epgDao(), db.settingsDao(), db.catalogueSource(), db.providerDao()),
                settings, SettingsStore(db),
            )
            // Gets its own scope on Dispatchers.IO; with SupervisorJob, a failing child there does
            // not cancel the others.
            val epg = EpgRepositoryImpl(
                db.catalogueSource(), db.providerDao(), XmltvParser(), OkHttpClient(), SettingsStore(db), writer, settings,
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
            )
            val categories = CategoryRepository(db.favoriteDao(), db.contentIndexDao(), settings)
            // One throwing proxy serves both the scheduler and the view model, so any recording
            // call made during the test fails it.
            val recordings = unused(RecordingManager::class.java)
            // The PlayerEngine provider throws if asked, so any attempt to start a preview fails
            // the test.
            val viewModel = LiveChannelsViewModel(
                providers, combined, channels, epg, writer, categories, settings, UnlockRepository(settings),
                ProgramReminderRepository(db.reminderDao(), ReminderNotifier(context), ReminderScheduler(context)),
                GetCustomCategories(categories, channels), RecordingScheduler(recordings), recordings,
                javax.inject.Provider<PlayerEngine> { throw AssertionError("no preview plays in this test") },
                PluginManager(context, PluginClient(context), providers, combined, ChannelSync(context, providers, channels, epg), OkHttpClient(), Json),
                LivePreviewHandoffManager(), context,
            )

            awaitState(viewModel) { it.channels.isNotEmpty() }
            val state = viewModel.uiStateFlow.value
            assertEquals("Home", state.currentProviderName)
            // Two fixed negative ids come before the provider's category 10, and -1_000_000 is the
            // one selected at first.
            assertEquals(listOf(-999L, -1_000_000L, 10L), state.categories.map { it.id })
            assertEquals(-1_000_000L, state.selectedCategoryId)
            // The channels come back in the order they were inserted and numbered.
            assertEquals(listOf("One", "Two", "Three"), state.channels.map { it.name })
            assertEquals(listOf("Morning News"), state.programsByChannel["one"]?.map { it.title })
            assertEquals(listOf("Late Film"), state.programsByChannel["two"]?.map { it.title })
            assertEquals(3, state.totalChannelCount)
            // There are three channels in all, but only the two with a guide id have programmes,
            // so the schedule count is 2.
            assertEquals(2, state.channelsWithSchedule)
            // Two channels under one guide id both stay in a programme search, each once.
            val twin = viewModel.loadedContent.value!!.let { it.copy(allChannels = it.allChannels + it.allChannels[0].copy(id = 9L, name = "One HD")) }
            // "morning" matches "Morning News" under guide id "one", so the first element of the
            // returned pair holds both channels with that id, in list order.
            assertEquals(listOf("One", "One HD"), viewModel.searchGuide(twin, "morning").first.map { it.name })

            // The mode is set directly. Only One is airing, since Two's programme starts in an
            // hour and Three has none.
            viewModel.filterMode.value = ChannelMode.AIRING_NOW
            awaitState(viewModel) { it.selectedChannelMode == ChannelMode.AIRING_NOW }
            assertEquals(listOf("One"), viewModel.uiStateFlow.value.channels.map { it.name })

            // The Clear search empties the programme search.
            viewModel.searchQuery.value = "news"
            // The query is set through searchQuery and awaited as programSearchQuery before
            // clearing, since the state takes it up asynchronously.
            awaitState(viewModel) { it.programSearchQuery == "news" }
            viewModel.clearProgramSearch()
            awaitState(viewModel) { it.programSearchQuery == "" }
            // Cancelling the view model's job stops its coroutines before the finally block closes
            // the database they read.
            viewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        } finally {
            db.close()
        }
    }

    /**
     * Proxy.newProxyInstance accepts interfaces only, so the type must be one. Every method,
     * including toString, equals and hashCode, throws UnsupportedOperationException named after
     * the method.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) },
    )

    /**
     * Polls for up to 5 seconds. Each round runs main-looper tasks due within 50 ms of shadow
     * time, then sleeps 10 ms of real time so work on other threads can progress; on timeout,
     * check throws with the last state.
     */
    private fun awaitState(viewModel: LiveChannelsViewModel, condition: (EpgUiState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition(viewModel.uiStateFlow.value)) {
            check(System.currentTimeMillis() < deadline) { "state never matched: ${viewModel.uiStateFlow.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
