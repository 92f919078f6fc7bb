/*
 * Launches the app through AppStart under the start runner, then runs the picture-in-picture
 * parameter effect by hand on the live activity twice, with the same stream and format and only
 * the playback state changed, and reads each outcome from the activity's pipState.
 */
package app.brarevel.start

import android.util.Rational
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.VideoFormat
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.PlayerPictureInPictureState
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.playback.PlaybackState
import app.playback.UpdatePipParamsEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class PlayerPipStateTest {
    /** The player's effect enables picture-in-picture for a stream that plays, with its clamped aspect ratio, and not for a failed one. */
    @Test
    fun thePlayerSetsThePictureInPictureStateFromItsStream() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // The shadow package manager reports the picture-in-picture feature, so the app sees the
        // device as one that supports it.
        shadowOf(context.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        AppStart.onScreen(route = null, m3u = null, query = null) { launched ->
            val activity = launched as MainActivity
            val state = mutableStateOf(PlaybackState.READY)
            val format = mutableStateOf(VideoFormat(width = 4000, height = 1000))
            // Calling invokeSuspend runs the effect's body once, directly on the test thread, with
            // no composition around it.
            UpdatePipParamsEffect(activity, "http://stream.test/live.ts", state, mutableStateOf(true), format, null).invokeSuspend(Unit)
            // A 4000 by 1000 format is 4:1, wider than the 2.39:1 picture-in-picture limit, so the
            // expected ratio is clamped to 23900/10000.
            assertEquals(PlayerPictureInPictureState(true, true, Rational(23900, 10000)), activity.pipState)
            UpdatePipParamsEffect(activity, "http://stream.test/live.ts", mutableStateOf(PlaybackState.ERROR), mutableStateOf(true), format, null).invokeSuspend(Unit)
            assertFalse(activity.pipState.enabled)
        }
    }
}
