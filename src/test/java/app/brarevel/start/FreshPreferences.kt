package app.brarevel.start

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.nio.file.Files
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Every test starts with the app's preferences of a fresh install. `Context.dataStore` is a process-wide
 * singleton, and Robolectric runs many tests in one class loader: without this a preference that one test
 * stored (the tab order, the landing screen, parental control) stayed in force for every later test. The cached
 * instance is replaced by a new store on a file of its own: were it only dropped, work an earlier test left running
 * could open the next one on that test's file, which its own store still holds ("multiple DataStores active").
 * The file starts empty (an empty preferences message): DataStore 1.1.1 reading a file that doesn't exist yet while
 * its first write moves it in rethrows the FileNotFoundException, failing that read's flow (recent channels never load).
 */
class FreshPreferences : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val delegate = Class.forName("app.brarevel.settings.SettingsStoreKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        val file = Files.createTempDirectory("settings").resolve("settings.preferences_pb").toFile()
            .apply { createNewFile() }
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { file }
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, store)
        reviveUiDispatcher()
    }

    /**
     * Compose's UI dispatcher (AndroidUiDispatcher.Main, one for the main thread of the whole run) posts to the main
     * looper and the choreographer, and posts again only once that post has run. Robolectric clears both between tests:
     * work an earlier test left it (a Compose state written after its last idle) is dropped with the post, and the
     * dispatcher then waits for it for ever, every later screen staying on its first frame. A dispatcher left so posts again.
     */
    private fun reviveUiDispatcher() {
        val main = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher").getDeclaredField("Main\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as CoroutineDispatcher
        fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)!!) {
            if (!field("scheduledTrampolineDispatch").getBoolean(dispatcher)) return
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }
}
