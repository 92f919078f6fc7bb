/*
 * Checks that Back from a provider's parental controls returns to the settings screen. The test
 * first imports a one-channel M3U provider and launches MainActivity on the "home" route. It opens
 * Settings and then the parental controls entry, confirming each screen by its subtitle string.
 * Back is sent through the activity's OnBackPressedDispatcher, and the settings subtitle must be
 * on screen afterwards. The result of saveM3u is not checked here.
 */
package app.brarevel.navigation

import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A provider's parental controls, opened from the settings, return to the settings on Back (not to home). */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class ParentalControlsBackTest {
    @Test
    fun backFromTheParentalControlsReturnsToTheSettings() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        // A provider is imported first because the screen under test is a provider's parental
        // controls.
        val playlist = java.io.File.createTempFile("parental", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            (c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_settings))
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.settings_parental_title))
            AppStart.settle(activity)
            // The subtitle is checked instead of the title, since the title string is the text
            // that was just clicked on the settings screen.
            assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.settings_parental_subtitle) in AppStart.screenTexts(activity))
            // Back goes through the dispatcher, the same route as a system Back, so any back
            // handlers registered with it take part.
            activity.onBackPressedDispatcher.onBackPressed()
            AppStart.settle(activity)
            // Seeing the settings subtitle means settings sat under parental controls on the back
            // stack; landing on home would fail here.
            assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.settings_subtitle) in AppStart.screenTexts(activity))
        }
    }
}
