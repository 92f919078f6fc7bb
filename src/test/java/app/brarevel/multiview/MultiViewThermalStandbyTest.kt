/*
 * Builds HomeViewModel by hand over an in-memory Room database, real repositories and reflective
 * proxies. It then walks the view model through opening and closing the picker, staggered slot
 * starts, a slot's stream error, pinning audio, and a severe thermal status raised through
 * Robolectric's PowerManager shadow. Player engines are proxies that record their own release, so
 * the test can count how many players thermal standby stops. The main looper is idled after each
 * step because the view model's work is posted to it, and await polls for conditions that settle
 * later. The view model is cleared and the database closed in finally.
 */
package app.brarevel.multiview

import android.content.Context
import android.os.Looper
import android.os.PowerManager
import androidx.room.Room
import app.backup.UnlockRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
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
import kotlinx.coroutines.runBlocking
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.brarevel.playback.PlayerEngine
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import browse.SearchHistoryDao
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.AuthPreferenceUseCase

@RunWith(RobolectricTestRunner::class)
class MultiViewThermalStandbyTest {
    @Test
    fun thePickerOpensOnTheActiveProviderASlotWithoutAStreamShowsWhyAudioPinsOnlyToAPlayingSlotAndSevereThermalStatusHoldsTheSecondInStandby() {
        val context = RuntimeEnvironment.getApplication()
        // Main-thread queries are allowed because the test calls DAOs and runBlocking inserts on
        // the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // The search history DAO is a proxy that answers null to every call.
        val settings = ParentalControlRepository(context, db.contentSync(), proxy(SearchHistoryDao::class.java))
        val channels = ChannelListRepository(
            db.channelDao(), db.categoryDao(), db.favoriteDao(), settings,
            XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), settings),
        )
        val unlocks = UnlockRepository(settings)
        // Collects every engine whose release is called.
        val released = mutableListOf<PlayerEngine>()
        val providerId = runBlocking {
            // Every enum setting is given explicitly; the returned row id becomes the provider id
            // used below.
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
            )
        }
        // The domain provider has the same id as the inserted row, so channels inserted under that
        // id belong to the active provider.
        val provider = Provider(id = providerId, name = "Home", type = ProviderType.M3U)
        // Every other method goes to the null-answering proxy; only observeActiveProvider yields
        // the provider.
        val providers = object : ProviderRepository by proxy(ProviderRepository::class.java) {
            override fun observeActiveProvider(): Flow<Provider?> = MutableStateFlow(provider)
        }
        // Each get() builds a new engine. The lateinit lets the proxy's callback refer to its own
        // engine, so a release call records exactly that engine.
        val engines = javax.inject.Provider<PlayerEngine> {
            lateinit var engine: PlayerEngine
            engine = proxy(PlayerEngine::class.java) { name -> if (name == "release") released += engine }
            engine
        }
        // The same slots object is shared with the view model, so assigning channels here is what
        // the view model sees.
        val slots = MultiViewSlots()
        val viewModel = HomeViewModel(
            context, slots, engines, settings, channels, CategoryRepository(db.favoriteDao(), db.contentIndexDao(), settings),
            proxy(PlaybackHistoryRepository::class.java), providers, unlocks,
            AuthPreferenceUseCase(settings, unlocks),
        )
        try {
            // Opening the picker lists the active provider's categories; closing it goes back to them.
            runBlocking {
                // A single channel in category 10 gives the picker one category besides All
                // Channels.
                db.channelDao().insertAll(listOf(ChannelEntity(id = 9L, name = "News 24", categoryId = 10L, streamUrl = "", providerId = providerId, logicalGroupId = "n", syncFingerprint = "n")))
            }
            shadowOf(Looper.getMainLooper()).idle()
            val pickerOpen = mutableStateOf(false)
            // The argument 1 opens the picker, and 0 closes it again below.
            ResetAction(viewModel, pickerOpen, 1).invoke()
            // Two entries means All Channels plus category 10.
            await { viewModel.uiState.value.picker.categories.size == 2 }
            assertEquals(listOf(HomeViewModel.ALL_CHANNELS_ID, 10L), viewModel.uiState.value.picker.categories.map { it.id })
            assertTrue(pickerOpen.value)
            ResetAction(viewModel, pickerOpen, 0).invoke()
            assertFalse(pickerOpen.value)

            // Filled from the launch dialog, the slots wait until the multiview screen shows.
            listOf(Channel(1L, "One"), Channel(2L, "Two"), Channel(3L, "Three")).forEachIndexed(slots::assignChannel)
            shadowOf(Looper.getMainLooper()).idle()
            // Filling slots alone starts no player; playback waits for resumePlayback.
            assertTrue(viewModel.players.isEmpty())
            viewModel.resumePlayback()
            shadowOf(Looper.getMainLooper()).idle()
            // The performance policy (StateCallback 1, AUTO mode) staggers the starts: the second slot waits its turn.
            val stagger = viewModel.uiState.value.performance!!.startupDelayMs
            assertEquals(PerformanceMode.AUTO, viewModel.uiState.value.performance!!.mode)
            // Only slot 0 starts at once.
            assertEquals(setOf(0), viewModel.players.keys)
            // After one stagger delay on the main looper's clock, slot 1 starts; slot 2 never
            // does.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stagger))
            assertEquals(setOf(0, 1), viewModel.players.keys)
            // A slot whose channel has no stream shows why it could not start (SlotPlaybackJob).
            await { viewModel.uiState.value.slots.getOrNull(0)?.errorMessage != null }
            // Channel One was built with only an id and a name, so its slot reports that it has no
            // stream.
            assertEquals("No stream for One", viewModel.uiState.value.slots[0].errorMessage)

            // The audio pins only to a slot with a player (guide/PlayerActionReference 12: the third, beyond the plan,
            // has none); cleared (11), it follows the focus again.
            viewModel.setFocus(2)
            viewModel.pinAudioToFocusedSlot()
            assertNull(viewModel.uiState.value.pinnedAudioSlot)
            // Slot 1 has a player, so its audio can be pinned.
            viewModel.setFocus(1)
            viewModel.pinAudioToFocusedSlot()
            assertEquals(1, viewModel.uiState.value.pinnedAudioSlot)
            assertTrue(viewModel.uiState.value.slots[1].isAudioPinned)
            viewModel.clearPinnedAudio()
            assertNull(viewModel.uiState.value.pinnedAudioSlot)
            viewModel.setFocus(0)

            val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Raising the shadow's thermal status and idling lets the view model react before the
            // state is read.
            shadowOf(power).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE)
            shadowOf(Looper.getMainLooper()).idle()

            val state = viewModel.uiState.value
            assertEquals(ThermalStatus.SEVERE, state.telemetry.thermalStatus)
            // Severe status stops slot 1's player, so only slot 0 keeps one and exactly one engine
            // was released.
            assertEquals(setOf(0), viewModel.players.keys)
            assertEquals(1, released.size)
            assertNull(state.slots[0].performanceBlockedReason)
            // The standby slot reports the telemetry's throttle reason.
            assertEquals(state.telemetry.throttledReason, state.slots[1].performanceBlockedReason)
            // Slot 2, beyond the two slots allowed without premium, reports the premium notice
            // instead.
            assertEquals(context.getString(app.brarevel.R.string.multiview_premium_notice), state.slots[2].performanceBlockedReason)
        } finally {
            // Putting the view model in a ViewModelStore and clearing the store runs its
            // onCleared, which the test cannot call directly.
            androidx.lifecycle.ViewModelStore().apply { put("multiview", viewModel) }.clear()
            db.close()
        }
    }

    /**
     * Polls the condition for up to 5 s, idling the main looper every 10 ms. On timeout it returns
     * silently, leaving the next assertion to fail.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Every call first reports its method name to onCall. hashCode and equals follow identity so
     * the proxies behave in collections, and every other method returns null.
     */
    private fun <T> proxy(type: Class<T>, onCall: (String) -> Unit = {}): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            onCall(method.name)
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args[0]
                else -> null
            }
        },
    )
}
