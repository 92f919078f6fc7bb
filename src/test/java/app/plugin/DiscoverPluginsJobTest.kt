package app.plugin

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import android.app.Application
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
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun addPlugin(packageName: String, label: String, id: String?) {
        val component = ComponentName(packageName, "$packageName.PluginService")
        val pm = shadowOf(app.packageManager)
        pm.addOrUpdateService(ServiceInfo().apply {
            this.packageName = packageName
            name = component.className
            nonLocalizedLabel = label
            metaData = Bundle().apply { if (id != null) putString("app.brarevel.plugin.ID", id) }
        })
        pm.addIntentFilterForService(component, IntentFilter(PluginClient.ACTION))
    }

    @Test
    fun discoveryKeepsOnePluginPerIdSortedByLabelWithStoredEnabledState() {
        addPlugin("com.example.zeta", "Zeta", "shared.id")
        addPlugin("com.example.copy", "Copy", "shared.id")
        addPlugin("com.example.alpha", "alpha", null)
        // An unrelated service answers another action and is not a plugin.
        shadowOf(app.packageManager).addServiceIfNotPresent(ComponentName("com.example.other", "com.example.other.Sync"))
        // Plugins that can't be bound yield no manifest or status over the wire.
        shadowOf(app).declareActionUnbindable(PluginClient.ACTION)
        val manager = PluginManager(app, PluginClient(app), OkHttpClient(), Json { ignoreUnknownKeys = true })
        manager.preferences.edit().putBoolean("enabled.shared.id", true).apply()

        val plugins = runBlocking { manager.getPlugins() }

        assertEquals(listOf("com.example.alpha", "shared.id"), plugins.map { it.manifest.id })
        assertEquals(listOf(false, true), plugins.map { it.enabled })
        assertEquals("alpha", plugins[0].manifest.name)
    }
}
