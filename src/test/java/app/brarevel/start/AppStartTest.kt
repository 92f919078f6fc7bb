package app.brarevel.start

import app.brarevel.R
import org.junit.Assert.assertTrue
import app.brarevel.iptv.StreamVaultApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Starts the app as the start command does and checks its first screen: with no provider stored, the welcome. */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class AppStartTest {
    @Test
    fun firstStartShowsTheWelcomeScreen() {
        val activity = AppStart.launch(route = null, m3u = null, query = null)
        val texts = AppStart.screenTexts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.welcome_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.welcome_subtitle) in texts)
    }
}
