package app.brarevel.start

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Every test starts with the app's preferences of a fresh install. `Context.dataStore` is a process-wide
 * singleton, and Robolectric runs many tests in one class loader: without this a preference that one test
 * stored (the tab order, the landing screen, parental control) stayed in force for every later test. Dropping
 * the cached instance makes the next read open a new store in the new test's own files folder.
 */
class FreshPreferences : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val delegate = Class.forName("app.brarevel.settings.SettingsStoreKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }
}
