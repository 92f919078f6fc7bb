/*
 * Exercises plugin discovery and the plugins screen against services registered with Robolectric's
 * shadow package manager. `addPlugin` registers a service answering `PluginClient.ACTION`.
 * `manager()` builds a `PluginManager` over an in-memory database, with throwing proxies for the
 * provider side. Tests that need a live plugin map its explicit intent to a main-looper
 * `Messenger` that replies to each request code. They then pump the main looper until the view
 * model's state settles. Each test leaves the plugin table in the shadowed application, so each
 * test registers its own.
 */
package app.plugin

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.plugin.viewmodel.PluginFormAction
import app.plugin.viewmodel.PluginViewModel
import app.plugin.viewmodel.PluginsScreen
import app.brarevel.R
import app.chip.CallbackAction
import app.brarevel.start.AppStart
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.activity.compose.setContent
import android.app.Application
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.text.ChannelSync
import browse.SearchHistoryDao
import repository.EpgRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoverPluginsJobTest {
    /**
     * The Robolectric application whose shadowed package manager and bind table every helper and
     * test edits.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Registers a service named `<package>.PluginService` with the given label, as the plugin
     * discovery sees it.
     */
    private fun addPlugin(packageName: String, label: String, id: String?) {
        val component = ComponentName(packageName, "$packageName.PluginService")
        val pm = shadowOf(app.packageManager)
        pm.addOrUpdateService(ServiceInfo().apply {
            this.packageName = packageName
            name = component.className
            nonLocalizedLabel = label
            // The ID meta-data is written only when `id` is non-null; with null, the first test
            // expects the package name to serve as the plugin's id.
            metaData = Bundle().apply { if (id != null) putString("app.brarevel.plugin.ID", id) }
        })
        // Matching this action is what makes the service a plugin; a service without the filter is
        // installed but not discovered.
        pm.addIntentFilterForService(component, IntentFilter(PluginClient.ACTION))
    }

    @Test
    fun discoveryKeepsOnePluginPerIdSortedByLabelWithStoredEnabledState() {
        // Two packages share "shared.id", so only one of them may survive discovery; the third
        // declares no ID.
        addPlugin("com.example.zeta", "Zeta", "shared.id")
        addPlugin("com.example.copy", "Copy", "shared.id")
        addPlugin("com.example.alpha", "alpha", null)
        // An unrelated service answers another action and is not a plugin.
        shadowOf(app.packageManager).addServiceIfNotPresent(ComponentName("com.example.other", "com.example.other.Sync"))
        // Plugins that can't be bound yield no manifest or status over the wire.
        shadowOf(app).declareActionUnbindable(PluginClient.ACTION)
        // The preference is written through the manager's own `preferences`, so it must exist
        // before the flag is stored.
        val manager = manager()
        // The stored flag's key is "enabled." followed by the plugin id, here "enabled.shared.id".
        manager.preferences.edit().putBoolean("enabled.shared.id", true).apply()

        val plugins = runBlocking { manager.getPlugins() }

        // Three services collapse to two ids, and lowercase "alpha" sorts ahead of the capitalised
        // labels, which a plain code-point comparison would not do.
        assertEquals(listOf("com.example.alpha", "shared.id"), plugins.map { it.manifest.id })
        // Only "shared.id" has a stored true; "alpha" has no key and reads as disabled.
        assertEquals(listOf(false, true), plugins.map { it.enabled })
        // With no manifest over the wire, the manifest's name falls back to the service label,
        // lowercase as registered.
        assertEquals("alpha", plugins[0].manifest.name)
    }

    @Test
    fun thePluginsScreenShowsTheManifestAndStatusThatThePluginSends() {
        addPlugin("com.example.epg", "epg-apk", "epg")
        // The plugin's bound service answers the manifest (1) and status (3) requests.
        val service = Messenger(Handler(Looper.getMainLooper()) { message ->
            val data = Bundle()
            // Any other request code gets a reply with an empty bundle.
            if (message.what == 1) data.putString("manifest_json", """{"id":"epg","name":"Guide Helper"}""")
            if (message.what == 3) data.putString("status_label", "Ready")
            // The client waits on `replyTo`, so every request must be answered or the load never
            // finishes.
            message.replyTo.send(Message.obtain().apply { this.data = data })
            true
        })
        // Binding the explicit plugin intent yields this in-process binder, so the client's
        // requests reach the handler above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(PluginClient.ACTION).setClassName("com.example.epg", "com.example.epg.PluginService"),
            ComponentName("com.example.epg", "com.example.epg.PluginService"),
            service.binder,
        )
        // The view model loads on the main thread, as the plugins screen does.
        val viewModel = PluginViewModel(manager())
        // Idling runs the handler replies and view-model work posted to the main looper, and the
        // sleep lets background work advance. The ten-second cap ends a hang, after which
        // `single()` or the asserts fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiStateFlow.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // `single()` also checks that exactly one plugin was discovered.
        val plugin = viewModel.uiStateFlow.value.plugins.single()
        assertEquals("Guide Helper", plugin.manifest.name)
        assertEquals("Ready", plugin.statusLabel)
        // The screen's row of it (async/PluginListItem): its name, its status and its Turn on.
        AppStart.onScreen(org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()) { activity ->
            activity.setContent { PluginsScreen(viewModel) }
            // Lets composition and layout run so the screen's texts can be read.
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            // The collected texts are the failure message, so a missing label shows what was on
            // screen.
            org.junit.Assert.assertTrue(texts.toString(), listOf("Guide Helper", "Ready", app.getString(R.string.plugins_action_turn_on)).all { it in texts })
        }
    }

    @Test
    fun aPluginsOpenLoadsItsSettingsFormWithTheStoredValues() {
        addPlugin("com.example.tuner", "tuner-apk", "tuner")
        // The plugin answers its manifest (1, settings by the host's schema), status (3), schema (7) and stored values (8).
        val service = Messenger(Handler(Looper.getMainLooper()) { message ->
            val data = Bundle()
            when (message.what) {
                1 -> data.putString("manifest_json", """{"id":"tuner","name":"Tuner","configurationMode":"host.schema"}""")
                7 -> {
                    data.putBoolean("success", true)
                    data.putString("configuration_schema_json", """{"title":"Tuner settings","sections":[{"id":"main","title":"Main","fields":[{"key":"region","label":"Region"}]}]}""")
                }
                8 -> {
                    data.putBoolean("success", true)
                    data.putString("configuration_values_json", """{"region":"north"}""")
                }
            }
            message.replyTo.send(Message.obtain().apply { this.data = data })
            true
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(PluginClient.ACTION).setClassName("com.example.tuner", "com.example.tuner.PluginService"),
            ComponentName("com.example.tuner", "com.example.tuner.PluginService"),
            service.binder,
        )
        val viewModel = PluginViewModel(manager())
        // Waits until the initial plugin list has loaded, since the action below needs the single
        // listed plugin.
        AppStart.settleUntil { !viewModel.uiStateFlow.value.isLoading }
        // Opens the listed plugin's settings, which triggers the schema (7) and values (8)
        // requests.
        CallbackAction(8, viewModel, viewModel.uiStateFlow.value.plugins.single()).invoke()
        // Stopping on a user message too ends the wait when loading fails. That message then
        // becomes the next assertion's failure text.
        AppStart.settleUntil { viewModel.uiStateFlow.value.configuration != null || viewModel.uiStateFlow.value.userMessage != null }
        val form = viewModel.uiStateFlow.value.configuration
        assertEquals(viewModel.uiStateFlow.value.userMessage, "Tuner settings", form?.schema?.title)
        assertEquals(mapOf("region" to "north"), form?.values)
        // Clearing a store holding the view model runs its clear, which cancels its
        // `viewModelScope` so no work outlives the test.
        androidx.lifecycle.ViewModelStore().apply { put("plugins", viewModel) }.clear()
    }

    @Test
    fun savingTheSettingsFormWithARequiredFieldBlankMarksItAndSendsNothing() {
        addPlugin("com.example.tuner", "tuner-apk", "tuner")
        // Records every request code the plugin receives, in order.
        val asked = mutableListOf<Int>()
        val service = Messenger(Handler(Looper.getMainLooper()) { message ->
            asked += message.what
            val data = Bundle()
            when (message.what) {
                1 -> data.putString("manifest_json", """{"id":"tuner","name":"Tuner","configurationMode":"host.schema"}""")
                7 -> {
                    data.putBoolean("success", true)
                    // "region" is required and "note" is optional.
                    data.putString("configuration_schema_json", """{"sections":[{"id":"main","title":"Main","fields":[{"key":"region","label":"Region","required":true},{"key":"note","label":"Note"}]}]}""")
                }
                8 -> {
                    data.putBoolean("success", true)
                    // The stored values omit "region", so the form holds an empty value for it.
                    data.putString("configuration_values_json", """{"note":"x"}""")
                }
            }
            message.replyTo.send(Message.obtain().apply { this.data = data })
            true
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(PluginClient.ACTION).setClassName("com.example.tuner", "com.example.tuner.PluginService"),
            ComponentName("com.example.tuner", "com.example.tuner.PluginService"),
            service.binder,
        )
        val viewModel = PluginViewModel(manager())
        AppStart.settleUntil { !viewModel.uiStateFlow.value.isLoading }
        CallbackAction(8, viewModel, viewModel.uiStateFlow.value.plugins.single()).invoke()
        AppStart.settleUntil { viewModel.uiStateFlow.value.configuration != null }
        // Snapshot taken once the form is loaded; any request after it could only come from the
        // save.
        val before = asked.toList()
        // The form's Save.
        PluginFormAction(viewModel, 12).invoke()
        // One idle suffices because a save that fails validation sends nothing to the plugin.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("region" to "Region is required"), viewModel.uiStateFlow.value.configuration?.fieldErrors)
        assertEquals("Review the highlighted plugin settings", viewModel.uiStateFlow.value.userMessage)
        // An unchanged request list proves the blank required field stopped the save before any
        // request.
        assertEquals(before, asked)
        androidx.lifecycle.ViewModelStore().apply { put("plugins", viewModel) }.clear()
    }

    private fun manager(): PluginManager {
        // Main-thread queries are allowed because the view model loads on the main thread.
        val db = Room.inMemoryDatabaseBuilder(app, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val settings = ParentalControlRepository(app, db.contentSync(), unused(SearchHistoryDao::class.java))
        val channels = ChannelListRepository(db.channelDao(), db.categoryDao(), db.favoriteDao(), settings, XtreamClient(db.providerDao(), CredentialCrypto(app), StalkerApi(OkHttpClient(), Json), settings))
        val providers = unused(ProviderRepository::class.java)
        // The lenient JSON lets plugin replies carry keys the host models don't declare.
        return PluginManager(
            app, PluginClient(app), providers, ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, settings),
            ChannelSync(app, providers, channels, unused(EpgRepository::class.java)), OkHttpClient(), Json { ignoreUnknownKeys = true },
        )
    }

    // Discovery reads none of the provider side: any call to these fails the test.
    private fun <T> unused(type: Class<T>): T = type.cast(
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) },
    )
}
