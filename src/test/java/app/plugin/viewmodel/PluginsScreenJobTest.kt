/*
 * Starts the app on the "plugins" route with no playlist and waits for the empty-list text. It
 * types an ftp URL into the screen's single text field through its semantics SetText action and
 * presses Install URL. It then waits for the scheme rejection message.
 */
package app.plugin.viewmodel

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.brarevel.R
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The plugins screen with no plugin installed, and an install whose APK can't be fetched says why. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class PluginsScreenJobTest {
    @Test
    fun anInstallThatFailsSaysWhyAfterTheListReloads() {
        AppStart.onScreen(route = "plugins", m3u = null, query = null) { activity ->
            AppStart.settleUntil { activity.getString(R.string.plugins_empty) in AppStart.screenTexts(activity) }
            assertTrue(activity.getString(R.string.plugins_empty) in AppStart.screenTexts(activity))
            // `single` also fails the test if the screen has anything other than exactly one
            // editable field.
            AppStart.nodes(activity.window.decorView).single { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ftp://example.invalid/plugin.apk"))
            // Lets the new text reach the view model before the button reads it.
            AppStart.settle(activity)
            AppStart.click(activity, "Install URL")
            AppStart.settleUntil { "Plugin URL must be http or https" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Plugin URL must be http or https" in AppStart.screenTexts(activity))
        }
    }
}
