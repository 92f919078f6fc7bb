/*
 * Checks that switching a plugin on stores its enabled flag only after the plugin accepts. The
 * plugin's bound service is a main-looper `Messenger` whose answer is flipped by `accept`. First a
 * direct `setPluginEnabled` call is refused, then the view model's turn-on path is accepted. On
 * every request, the handler records whether the flag already existed. `turnOn` runs the suspend
 * call on a worker thread while the test thread pumps the main looper that delivers replies.
 */
package app.plugin

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.multiview.LambdaAdapter
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.plugin.viewmodel.PluginViewModel
import app.text.ChannelSync
import browse.SearchHistoryDao
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetPluginEnabledTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A plugin that starts disabled and is never discovered; the test hands it to the manager
     * directly.
     */
    private val plugin = InstalledStreamVaultPlugin(
        "com.example.rewrite", "com.example.rewrite.PluginService", "Rewrite",
        StreamVaultPluginManifest(id = "rewrite", name = "Rewrite", capabilities = listOf("cast.rewriteUrl")),
        enabled = false, statusLabel = "", lastMessage = "",
    )

    @Test
    fun turningOnStoresTheFlagOnlyAfterThePluginAcceptsAndARefusalStoresNothing() {
        // Created before the handler so the handler can inspect this manager's preferences.
        val manager = manager()
        val storedWhenAsked = mutableListOf<Boolean>()
        // Read by the handler on each request, so changing it switches the answer for later calls.
        var accept = false
        // The plugin's bound service: answers request 2 ("enabled") with success = accept.
        val service = Messenger(Handler(Looper.getMainLooper()) { message ->
            assertEquals(2, message.what)
            assertTrue(message.data.getBoolean("enabled"))
            // Records whether the flag was already stored when the plugin was asked; it must be
            // false both times.
            storedWhenAsked += manager.preferences.contains("enabled.rewrite")
            message.replyTo.send(Message.obtain().apply {
                data = Bundle().apply { putBoolean("success", accept); putString("message", if (accept) "" else "Sign in first") }
            })
            true
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(PluginClient.ACTION).setClassName(plugin.packageName, plugin.serviceClassName),
            ComponentName(plugin.packageName, plugin.serviceClassName),
            service.binder,
        )

        // With `accept` false the plugin refuses, and its message comes back in the result.
        val refused = turnOn(manager)
        assertEquals(PluginActionResult(false, "Sign in first"), refused)
        // A refusal leaves no key at all, not even a stored false.
        assertFalse(manager.preferences.contains("enabled.rewrite"))

        accept = true
        // The plugins screen's Turn on (multiview/LambdaAdapter 9) switches it through the view model.
        val viewModel = PluginViewModel(manager)
        // Runs the screen's turn-on for this plugin through the view model.
        LambdaAdapter(9, viewModel, plugin)(true)
        val deadline = System.currentTimeMillis() + 10_000L
        // Polls until the view model posts its outcome message, with a ten-second cap.
        while (viewModel.uiStateFlow.value.userMessage == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("Plugin activated", viewModel.uiStateFlow.value.userMessage)
        assertTrue(manager.preferences.getBoolean("enabled.rewrite", false))
        // Two entries, one per request, and both recorded before any flag was written.
        assertEquals(listOf(false, false), storedWhenAsked)
    }

    // The client binds and is answered on the main looper, so the call runs on another thread while
    // this one runs the main looper.
    private fun turnOn(manager: PluginManager): PluginActionResult {
        // A single worker thread runs the blocking call off the main looper.
        val executor = Executors.newSingleThreadExecutor()
        try {
            val call = executor.submit<PluginActionResult> { runBlocking { manager.setPluginEnabled(plugin, true) { _, _ -> } } }
            // Idling delivers the handler's reply posted to the main looper; without it the worker
            // would wait forever.
            while (!call.isDone) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return call.get()
        } finally {
            // Shuts the worker down even if the call threw.
            executor.shutdown()
        }
    }

    private fun manager(): PluginManager {
        val db = Room.inMemoryDatabaseBuilder(app, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val settings = ParentalControlRepository(app, db.contentSync(), unused(SearchHistoryDao::class.java))
        val channels = ChannelListRepository(db.channelDao(), db.categoryDao(), db.favoriteDao(), settings, XtreamClient(db.providerDao(), CredentialCrypto(app), StalkerApi(OkHttpClient(), Json), settings))
        val providers = unused(ProviderRepository::class.java)
        // Uses the default `Json`, unlike discovery, since this plugin's manifest is built in
        // memory.
        return PluginManager(
            app, PluginClient(app), providers, ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, settings),
            ChannelSync(app, providers, channels, unused(repository.EpgRepository::class.java)), OkHttpClient(), Json,
        )
    }

    // A plugin without a provider touches none of the provider side: any call to these fails the test.
    private fun <T> unused(type: Class<T>): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) },
    )
}
