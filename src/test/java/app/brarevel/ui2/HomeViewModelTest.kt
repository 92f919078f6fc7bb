/*
 * Builds HomeViewModel by hand over an in-memory Room database holding one M3U provider and one
 * live category (10) with three channels. Real repositories run on that database, while fakes
 * stand in for the provider list, the watch history and a guide that has no programmes. One long
 * test then walks the view model's live browsing: the category rail, recents, hidden categories
 * and channels, guide prefetch, search, favourites, locks, pins, favourite groups and the parental
 * PIN. Each step calls a view-model method or writes DataStore, then polls uiState with awaitState
 * until the expected state shows up. A replaced uncaught-exception handler collects job failures
 * so a timed-out wait can name them, and the finally block clears the view model and closes the
 * database.
 */
package app.brarevel.ui2

import settings.SettingsStore
import android.os.Looper
import androidx.room.Room
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.edit
import app.brarevel.sync.CategoryBrowseRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ItemService
import app.brarevel.sync2.TestSyncManager
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import browse.SearchHistoryDao
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.EpgRepository
import app.backup.UnlockRepository
import app.brarevel.multiview.MultiViewSlots
import app.brarevel.playback.PlayerEngine
import app.commands.GetCustomCategories
import app.live.translation.LivePreviewHandoffManager
import app.plugin.PluginClient
import app.plugin.PluginManager
import app.text.ChannelSync
import usecase.AuthPreferenceUseCase

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test
    fun virtualCategoriesComeFirstAllChannelsIsSelectedTheSearchFiltersTheSelectedCategoryAndFavouritesAreMarked() = runBlocking {
        // A job of the view model that fails does so silently (the main thread's handler only prints it): a stall names it.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // The replacement records the throwable in failures and still hands it to the previous
        // handler when there was one; finally puts the previous handler back.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, e -> failures += e; handler?.uncaughtException(thread, e) }
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the test body call the DAOs directly from the runBlocking
        // thread.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val viewModels = androidx.lifecycle.ViewModelStore()
        try {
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
            // The domain provider carries the id Room returned, so the faked ProviderRepository
            // and the inserted rows point at the same provider.
            val provider = Provider(id = providerId, name = "Home", type = ProviderType.M3U)
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 10L, name = "News", type = ContentType.LIVE, providerId = providerId)))
            // mapIndexed gives ids, stream ids and channel numbers 1 to 3 in list order: Two News
            // is 1, One News 2 and Weather 3. The later assertions on favourite and hidden ids
            // rely on these numbers.
            db.channelDao().insertAll(
                listOf("Two News", "One News", "Weather").mapIndexed { i, name ->
                    ChannelEntity(
                        id = i + 1L, streamId = i + 1L, name = name, categoryId = 10L, streamUrl = "http://example.invalid/$i.ts",
                        channelNumber = i + 1, providerId = providerId, logicalGroupId = name, syncFingerprint = name,
                    )
                },
            )
            // The search history DAO stores nothing: the increment reports no row touched and
            // insertIfAbsent reports -1.
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            // Built over the same database and the stub history DAO; this is the instance the test
            // later sets the parental PIN on, and the view model receives it too.
            val settings = ParentalControlRepository(context, db.contentSync(), history)
            // Only the members the view model reads are answered; the interface's other members are not used here.
            val providers = object : ProviderRepository by unused(ProviderRepository::class.java) {
                override val providers: Flow<List<Provider>> = flowOf(listOf(provider))
                override fun providersFlow(): Flow<List<Provider>> = providers
                // A fresh MutableStateFlow on every call, always holding the one provider, so the
                // active provider never changes during the test.
                override fun observeActiveProvider(): Flow<Provider?> = MutableStateFlow(provider)
            }
            // Weather (3) watched twice, then Two News (1), then a movie: the recents list each live channel once, newest first.
            val watched = listOf(3L to 1L, 3L to 2L, 1L to 3L).map { (id, at) -> PlaybackHistory(contentId = id, contentType = ContentType.LIVE, providerId = providerId, lastWatchedAt = at) } +
                PlaybackHistory(contentId = 2L, contentType = ContentType.MOVIE, providerId = providerId, lastWatchedAt = 4L)
            val watchHistory = object : PlaybackHistoryRepository {
                // limit is ignored and only the provider filter applies, so the movie entry and
                // both Weather entries reach the view model; dropping the movie and the repeat is
                // left to the view model.
                override fun recentHistoryForProvider(limit: Int, providerId: Long) = flowOf(watched.filter { it.providerId == providerId })
                override fun recentHistory(limit: Int, providerIds: Set<Long>) = flowOf(emptyList<PlaybackHistory>())
                override suspend fun recordPlayback(history: PlaybackHistory) = Result.Success(Unit)
                override suspend fun clearHistory() = Result.Success(Unit)
            }
            // A guide without programmes: every window read comes back empty; the channels of each read are kept.
            val guideReads = java.util.concurrent.CopyOnWriteArrayList<Any?>()
            // A java.lang.reflect.Proxy stands in for EpgRepository: every call goes through the
            // lambda, which records the second argument of loadAndOffsetPrograms in guideReads.
            val noGuide = EpgRepository::class.java.cast(
                java.lang.reflect.Proxy.newProxyInstance(EpgRepository::class.java.classLoader, arrayOf(EpgRepository::class.java)) { _, method, args ->
                    if (method.name == "loadAndOffsetPrograms") guideReads += args[1]
                    // Return values are chosen by method name alone: an empty list, 0L for the
                    // time shift, and an empty map for every other member, which suits only
                    // members that return a map.
                    when (method.name) { "fetchProgramsForChannel" -> emptyList<Any>(); "getTimeShiftMillis" -> 0L; else -> emptyMap<String, Any>() }
                },
            )
            // These repositories share the in-memory database and the one
            // ParentalControlRepository built above, so the PIN set on settings later is the one
            // the view model checks.
            val channels = ChannelListRepository(db.channelDao(), db.categoryDao(), db.favoriteDao(), settings, XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), settings))
            val combined = ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, settings)
            val categories = CategoryRepository(db.favoriteDao(), db.contentIndexDao(), settings)
            val unlocks = UnlockRepository(settings)
            val channelSync = ChannelSync(context, providers, channels, noGuide)
            // The PlayerEngine provider throws AssertionError when it is asked for an engine, so
            // any step that tries to get a player fails the test instead of starting playback.
            val viewModel = HomeViewModel(
                context, providers, combined, channels,
                CategoryBrowseRepository(db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), SettingsStore(db)),
                categories, settings, noGuide, watchHistory, GetCustomCategories(categories, channels),
                AuthPreferenceUseCase(settings, unlocks), unlocks, TestSyncManager.of(db), channelSync, MultiViewSlots(), LivePreviewHandoffManager(),
                PluginManager(context, PluginClient(context), providers, combined, channelSync, OkHttpClient(), Json),
                javax.inject.Provider<PlayerEngine> { throw AssertionError("no channel plays in this test") },
            )
            // Registering the view model in the ViewModelStore lets viewModels.clear() in finally
            // clear it, which cancels its viewModelScope.
            viewModels.put("live", viewModel)
            // Both conditions must hold in the same polled state before the assertions below read
            // uiState.
            awaitState(viewModel) { it.categories.isNotEmpty() && !it.isLoading }
            // The live source choices list the M3U provider (ActiveLiveSourceBuilder, kept by FilterSourcesByProviderType).
            awaitState(viewModel) { state -> state.liveSourceOptions.map { it.source } == listOf(app.brarevel.domain.model.ActiveLiveSource.ProviderSource(providerId)) }
            // Expected rail order: the two virtual entries first, then All Channels (-1_000_000),
            // then the provider's category 10.
            assertEquals(listOf(-999L, -998L, -1_000_000L, 10L), viewModel.uiState.value.categories.map { it.id })
            // Traced: the live entries are Weather at 1 and 2 and Two News at 3, so Two News leads
            // and Weather follows once; the movie at 4 is not listed.
            awaitState(viewModel) { state -> state.recentChannels.map { it.name } == listOf("Two News", "Weather") }
            // All Channels counts the channels of the categories shown.
            awaitState(viewModel) { state -> state.categories.first { it.id == -1_000_000L }.count == 3 }
            // With no default category, All Channels opens first.
            assertEquals(-1_000_000L, viewModel.uiState.value.selectedCategory?.id)
            // A hidden category's channels leave All Channels and its count, until the category is shown again.
            awaitState(viewModel) { !it.isLoading && it.channels.size == 3 }
            // categories.last() is category 10 by the order asserted above. Hiding it removes all
            // three channels, so the All Channels count falls from 3 to 0 and the list empties.
            viewModel.toggleHiddenCategory(viewModel.uiState.value.categories.last())
            awaitState(viewModel) { state -> state.hiddenLiveCategories.isNotEmpty() && state.categories.first { it.id == -1_000_000L }.count == 0 }
            awaitState(viewModel) { it.channels.isEmpty() }
            // single() also checks that exactly one category is hidden before it is shown again.
            viewModel.toggleHiddenCategory(viewModel.uiState.value.hiddenLiveCategories.single())
            awaitState(viewModel) { state -> state.categories.first { it.id == -1_000_000L }.count == 3 && state.channels.size == 3 }
            // A prefetch window of one (ChannelPrefetchJob): the history's first live channel, Weather, has its guide read ahead alone.
            val prefetchWindow = androidx.datastore.preferences.core.intPreferencesKey("live_prefetch_window")
            // The window of one is written straight into the app's DataStore and removed as soon
            // as the read is seen, so the steps that follow run without it.
            context.dataStore.edit { it[prefetchWindow] = 1 }
            // guideReads holds the channel-id argument of each loadAndOffsetPrograms call; a list
            // holding only Weather's id 3 shows that the read covered that one channel.
            awaitState(viewModel) { listOf(3L) in guideReads }
            context.dataStore.edit { it.remove(prefetchWindow) }

            // The expected order matches the ids and channel numbers 1 to 3 given at insert, not
            // alphabetical order.
            viewModel.selectCategory(viewModel.uiState.value.categories.last())
            awaitState(viewModel) { it.selectedCategory?.id == 10L && !it.isLoading && it.channels.isNotEmpty() }
            assertEquals(listOf("Two News", "One News", "Weather"), viewModel.uiState.value.channels.map { it.name })
            assertEquals(3, viewModel.uiState.value.selectedCategory?.count)

            // The search ignores case: "news" keeps Two News and One News and drops Weather.
            viewModel.onSearchQueryChanged("news")
            awaitState(viewModel) { it.channels.size == 2 }
            assertEquals(listOf("Two News", "One News"), viewModel.uiState.value.channels.map { it.name })

            // channels.last() of the searched list is One News, id 2, hence the favourite id set
            // {2}.
            viewModel.toggleChannelFavorite(viewModel.uiState.value.channels.last())
            awaitState(viewModel) { state -> state.channels.any { it.isFavorite } && state.favoriteChannelIds.isNotEmpty() }
            assertEquals(listOf("One News"), viewModel.uiState.value.channels.filter { it.isFavorite }.map { it.name })
            assertEquals(setOf(2L), viewModel.uiState.value.favoriteChannelIds)

            // Channel management: a hidden channel leaves the list until the provider's hidden channels are shown again;
            // locking a category marks it protected.
            viewModel.hideChannel(viewModel.uiState.value.channels.first())
            // The hidden channel was channels.first(), Two News, id 1. The search for "news" is
            // still active, so One News is all that is left.
            awaitState(viewModel) { it.channels.map { c -> c.name } == listOf("One News") }
            assertEquals(setOf(1L), viewModel.uiState.value.hiddenChannelIds)
            // The wait after this call expects Two News back and the hidden-id set empty; the
            // mutableStateOf(true) passed in is a fresh Compose state made for this call only.
            FlagAction(viewModel, androidx.compose.runtime.mutableStateOf(true), 3).invoke()
            awaitState(viewModel) { it.channels.size == 2 && it.hiddenChannelIds.isEmpty() }
            // The lock is awaited on the category row and then checked on selectedCategory,
            // because category 10 is still the selection.
            viewModel.toggleCategoryLock(viewModel.uiState.value.categories.last())
            awaitState(viewModel) { it.categories.last().isUserProtected }
            assertEquals(true, viewModel.uiState.value.selectedCategory?.isUserProtected)
            viewModel.togglePinnedCategory(viewModel.uiState.value.categories.last())
            awaitState(viewModel) { it.pinnedCategoryIds == setOf(10L) }
            // A favourite group follows Favorites and Recent (ContentLoader 6); the group picker adds a channel to it.
            val groupId = categories.createCategory(providerId, "Kids", ContentType.LIVE)
            // The group is created through CategoryRepository, not the view model, and the view
            // model lists it under the negated id without being called.
            awaitState(viewModel) { state -> state.categories.any { it.id == -groupId } }
            assertEquals(listOf(-999L, -998L, -groupId), viewModel.uiState.value.categories.take(3).map { it.id })
            val group = viewModel.uiState.value.categories.first { it.id == -groupId }
            // The channel handed over is channels.last(), which is One News now that Two News is
            // back, so the group's list holds only One News.
            GroupSelectHandler(viewModel, viewModel.uiState.value.channels.last(), 0).invoke(group)
            viewModel.selectCategory(group)
            awaitState(viewModel) { it.selectedCategory?.id == -groupId && it.channels.map { c -> c.name } == listOf("One News") }
            // A group's channels are searched in memory (ChannelQueryStep): one letter keeps none, as a provider category's search does.
            viewModel.onSearchQueryChanged("n")
            // The single letter empties the group's list even though One News contains it; "news"
            // then finds One News again.
            awaitState(viewModel) { it.channels.isEmpty() }
            viewModel.onSearchQueryChanged("news")
            awaitState(viewModel) { it.channels.map { c -> c.name } == listOf("One News") }
            // A group's menu opens its rename dialog (ViewModelAction2 4); Favorites, no group, opens none.
            ViewModelAction2(viewModel, group, 4).invoke()
            // Both calls run. The assertion after them shows that the second call, on the rail's
            // first entry, leaves renameDialogCategory on the group.
            ViewModelAction2(viewModel, viewModel.uiState.value.categories.first(), 4).invoke()
            assertEquals(-groupId, viewModel.uiState.value.renameDialogCategory?.id)
            // Its Save goes through CategoryActionHandler 1: a blank name is refused in the dialog, a new one renames the group.
            CategoryActionHandler(viewModel, 1).invoke("  ")
            // The blank name keeps the dialog open with this error. The valid name that follows is
            // awaited by the dialog closing and the group carrying the new name.
            assertEquals("Enter a category name.", viewModel.uiState.value.editCategoryError)
            CategoryActionHandler(viewModel, 1).invoke("Cartoons")
            awaitState(viewModel) { state -> !state.renameDialogVisible && state.categories.any { it.id == -groupId && it.name == "Cartoons" } }

            // Parental PIN: level 3 hides the locked category; at level 1 it waits behind the PIN prompt until the right PIN.
            settings.setParentalPin("1234")
            // Category 10 was locked by the user earlier, and the parental level acts on that
            // lock: at level 3 the category leaves the rail, and at level 1 it comes back.
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3 }
            awaitState(viewModel) { state -> state.categories.none { it.id == 10L } }
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 1 }
            awaitState(viewModel) { state -> state.categories.any { it.id == 10L } }
            // Selecting the locked category parks it as pendingCategory, while the selection stays
            // on the group chosen before.
            viewModel.selectCategory(viewModel.uiState.value.categories.first { it.id == 10L })
            awaitState(viewModel) { it.pendingCategory?.id == 10L }
            assertEquals(-groupId, viewModel.uiState.value.selectedCategory?.id)
            // A wrong PIN only sets the message. The right one afterwards moves the selection to
            // 10 and clears the pending category.
            viewModel.unlockPendingCategory("0000")
            awaitState(viewModel) { it.message == "Incorrect PIN" }
            viewModel.unlockPendingCategory("1234")
            awaitState(viewModel) { it.selectedCategory?.id == 10L && it.pendingCategory == null }
            // Unlocked, the category is no longer marked locked; level 3 hides it all the same.
            awaitState(viewModel) { state -> state.categories.any { it.id == 10L && !it.isLocked } }
            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3 }
            awaitState(viewModel) { state -> state.categories.none { it.id == 10L } }
        } finally {
            // The view model's jobs stop with it, so none outlives this test, passed or failed.
            viewModels.clear()
            // The database is closed only after the view model's jobs were cancelled by clearing
            // the store.
            db.close()
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
    }

    /**
     * Throwables caught by the handler installed at the start of the test; awaitState prints each
     * one, cut to 200 characters, when a wait times out.
     */
    private val failures = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

    /**
     * Every method of the returned proxy throws UnsupportedOperationException named after the
     * method, so an object that delegates to it with by fails loudly on any member it does not
     * override.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) },
    )

    /**
     * Polls for up to 30 seconds of wall time. Each round idles the main looper for 50 ms of
     * Robolectric time, then sleeps 10 ms so work on other threads, such as Room's and
     * DataStore's, also moves on.
     */
    private fun awaitState(viewModel: HomeViewModel, condition: (CategoryListState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition(viewModel.uiState.value)) {
            // The message lambda runs only once the deadline has passed, so the thread dump and
            // the state text cost nothing while the wait goes on.
            check(System.currentTimeMillis() < deadline) {
                val state = viewModel.uiState.value
                // The first invokeSuspend frame on this stack is the test's coroutine body, so its
                // line number points at the awaitState call that timed out.
                val line = Throwable().stackTrace.firstOrNull { it.methodName == "invokeSuspend" }?.lineNumber
                // The threads that wait inside the app, Room or DataStore, each at its first such frame, go to the
                // message's start (CI shows its first thousand characters) and to the error output.
                val threads = Thread.getAllStackTraces().filterKeys { it.state != Thread.State.RUNNABLE || it.name.startsWith("arch_disk_io") }
                    .mapNotNull { (t, frames) -> frames.firstOrNull { f -> listOf("app.", "androidx.room", "androidx.datastore").any { f.className.startsWith(it) } }?.let { "${t.name}@${it.className.substringAfterLast('.')}.${it.methodName}" } }
                // Each thread is printed as well as put into the message, so the full list reaches
                // the error output even when the message is cut short.
                threads.forEach { System.err.println(it) }
                "state never matched (line $line): failed ${failures.map { "$it".take(200) }}, waiting $threads, categories ${state.categories.map { it.id to it.count }}, selected ${state.selectedCategory?.id}, " +
                    "loading ${state.isLoading}, channels ${state.channels.map { it.name }}, recents ${state.recentChannels.map { it.name }}, " +
                    "pending ${state.pendingCategory?.id}, message ${state.message}; $state"
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
