/*
 * Runs the TV input setup sync with two providers and none active, on the default non-television
 * Robolectric device. A proxy `ProviderRepository` serves the providers from state flows and
 * throws on any other method. The sync must make the first provider active and reach SUCCESS
 * without touching the guide repository. The test pumps the main looper until the status leaves
 * IDLE and SCANNING.
 */
package app.text

import android.os.Looper
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.settings.ParentalControlRepository
import browse.SearchHistoryDao
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.EpgRepository

@RunWith(RobolectricTestRunner::class)
class TvInputSetupViewModelTest {
    @Test
    fun withoutAnActiveProviderTheFirstBecomesActiveAndTheSyncSucceedsOnANonTelevisionDevice() {
        val context = RuntimeEnvironment.getApplication()
        val all = MutableStateFlow(listOf(Provider(id = 4L, name = "First", type = ProviderType.M3U), Provider(id = 9L, name = "Second", type = ProviderType.M3U)))
        val active = MutableStateFlow<Provider?>(null)
        // Each handler branch returns the flow itself, so the view model observes these
        // `MutableStateFlow`s directly.
        val providers = ProviderRepository::class.java.cast(
            java.lang.reflect.Proxy.newProxyInstance(ProviderRepository::class.java.classLoader, arrayOf(ProviderRepository::class.java)) { _, method, args ->
                when (method.name) {
                    "observeProviders" -> all
                    "observeActiveProvider" -> active
                    "setActiveProvider" -> { active.value = all.value.first { it.id == args[0] as Long }; kotlin.Unit }
                    else -> throw UnsupportedOperationException(method.name)
                }
            },
        )
        // Nothing is published off a television, so the channel and guide repositories are never read.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val settings = ParentalControlRepository(context, db.contentSync(), unused(SearchHistoryDao::class.java))
        val channels = ChannelListRepository(db.channelDao(), db.categoryDao(), db.favoriteDao(), settings, XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), settings))
        val sync = ChannelSync(context, providers, channels, unused(EpgRepository::class.java))
        val viewModel = TvInputSetupViewModel(providers, sync)

        viewModel.startSync("input/1")
        val deadline = System.currentTimeMillis() + 5_000
        // Pending states keep the loop running; any other status ends it, and the asserts check
        // that it is SUCCESS.
        while (viewModel.uiState.value.status == SetupStatus.SCANNING || viewModel.uiState.value.status == SetupStatus.IDLE) {
            // Fails with the last UI state after five seconds rather than hanging.
            check(System.currentTimeMillis() < deadline) { "sync never finished: ${viewModel.uiState.value}" }
            // Advances the main looper's clock by 50 ms so delayed tasks run, not only those
            // already due.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }

        // The first provider in the list (id 4) becomes active, not the second.
        assertEquals(4L, active.value?.id)
        assertEquals(SetupStatus.SUCCESS, viewModel.uiState.value.status)
        assertEquals("First", viewModel.uiState.value.providerName)
        // The input id passed to `startSync` is carried into the UI state.
        assertEquals("input/1", viewModel.uiState.value.inputId)
        db.close()
    }

    private fun <T> unused(type: Class<T>): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) },
    )
}
