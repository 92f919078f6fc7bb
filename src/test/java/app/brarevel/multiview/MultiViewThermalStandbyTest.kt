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
import app.brarevel.domain.model.Channel
import app.brarevel.playback.PlayerEngine
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import browse.SearchHistoryDao
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.AuthPreferenceUseCase

@RunWith(RobolectricTestRunner::class)
class MultiViewThermalStandbyTest {
    @Test
    fun severeThermalStatusHoldsTheSecondSlotInStandbyAndTheThirdStaysBehindThePremiumGate() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val settings = ParentalControlRepository(context, db.contentSync(), proxy(SearchHistoryDao::class.java))
        val channels = ChannelListRepository(
            db.channelDao(), db.categoryDao(), db.favoriteDao(), settings,
            XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), settings),
        )
        val unlocks = UnlockRepository(settings)
        val released = mutableListOf<PlayerEngine>()
        val engines = javax.inject.Provider<PlayerEngine> {
            lateinit var engine: PlayerEngine
            engine = proxy(PlayerEngine::class.java) { name -> if (name == "release") released += engine }
            engine
        }
        val slots = MultiViewSlots()
        val viewModel = HomeViewModel(
            context, slots, engines, settings, channels, CategoryRepository(db.favoriteDao(), db.contentIndexDao(), settings),
            proxy(PlaybackHistoryRepository::class.java), proxy(ProviderRepository::class.java), unlocks,
            AuthPreferenceUseCase(settings, unlocks),
        )
        try {
            listOf(Channel(1L, "One"), Channel(2L, "Two"), Channel(3L, "Three")).forEachIndexed(slots::assignChannel)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(setOf(0, 1), viewModel.players.keys)

            val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            shadowOf(power).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE)
            shadowOf(Looper.getMainLooper()).idle()

            val state = viewModel.uiState.value
            assertEquals(ThermalStatus.SEVERE, state.telemetry.thermalStatus)
            assertEquals(setOf(0), viewModel.players.keys)
            assertEquals(1, released.size)
            assertNull(state.slots[0].performanceBlockedReason)
            assertEquals(state.telemetry.throttledReason, state.slots[1].performanceBlockedReason)
            assertEquals(context.getString(app.brarevel.R.string.multiview_premium_notice), state.slots[2].performanceBlockedReason)
        } finally {
            androidx.lifecycle.ViewModelStore().apply { put("multiview", viewModel) }.clear()
            db.close()
        }
    }

    private fun <T> proxy(type: Class<T>, onCall: (String) -> Unit = {}): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            onCall(method.name)
            when (method.name) { "hashCode" -> System.identityHashCode(self); "equals" -> self === args[0]; else -> null }
        },
    )
}
