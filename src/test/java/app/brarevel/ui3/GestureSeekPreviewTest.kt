/*
 * Starts MainActivity straight into the player on a local HTTP stream of endless silent WAV audio
 * and waits for the playback controls to show and then hide. It then presses without releasing at
 * three-quarters of the screen's width and half its height, and waits until the title text is on
 * screen at least twice. It releases and waits until fewer than two titles remain. Teardown
 * destroys the activity, releases the shared player engine, stops the server and drains the main
 * looper, in that order.
 */
package app.brarevel.ui3

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ContentType
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.navigation.PlayerNavigationRequestFactory
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** On a touch screen, a long press on the playing video seeks and shows where to (MediaInfoContent), then hides it. */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", application = StreamVaultApp::class)
class GestureSeekPreviewTest {
    @Test
    fun aLongPressSeekShowsItsPreview() {
        // The server binds port 0, so the system picks a free port; the stream URL reads that port
        // back from server.address.
        val server = wavServer()
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/film", title = "Film One", internalId = 7L, providerId = 0L,
            contentType = ContentType.MOVIE.name,
        )
        // The player request travels on the launch intent under this extra key, so the start opens
        // the player on the local stream.
        val intent = AppStart.launchIntent(app, null, null, null).putExtra("app.brarevel.iptv.extra.PLAYER_REQUEST", request)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // Waits for the text "II" on screen before waiting for the controls' timer.
        AppStart.settleUntil { "II" in AppStart.screenTexts(activity) }
        // The controls (and the title with them) hide on their timer.
        AppStart.settleUntil { "\u23F1" !in AppStart.screenTexts(activity) }
        // With the title hidden, the count of titles starts at zero, so only the preview can raise
        // it to two.
        assertFalse(AppStart.screenTexts(activity).toString(), "Film One" in AppStart.screenTexts(activity))
        val root = activity.window.decorView
        val down = SystemClock.uptimeMillis()
        // On the config's 960dp-wide mdpi screen, this is about 720 pixels from the left.
        val x = root.width * 0.75f
        val y = root.height * 0.5f
        // The preview shows the title twice (in place of a frame, and beside the position it seeks to).
        val titles = { AppStart.screenTexts(activity).count { it == "Film One" } }
        // Only ACTION_DOWN is sent here; the press lasts as long as the following wait does.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        AppStart.settleUntil { titles() >= 2 }
        val shown = AppStart.screenTexts(activity)
        // The UP keeps the DOWN's downTime, so it ends the same gesture, with the current time as
        // its eventTime.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Checks the snapshot taken while the finger was still down, not the screen after release.
        assertTrue(shown.toString(), shown.count { it == "Film One" } >= 2)
        AppStart.settleUntil { titles() < 2 }
        assertTrue(AppStart.screenTexts(activity).toString(), titles() < 2)
        // The activity goes first, then the engine is released, so nothing keeps reading from the
        // server when it stops.
        controller.pause().stop().destroy()
        val component = app.generatedComponent() as StreamVaultAppComponent
        (component.mainPlayerEngineProvider.get() as Media3PlayerEngine).release()
        server.stop(0)
        // Advancing the clock by a second runs delayed tasks left by the closed screen; the idle()
        // after it runs whatever they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A film's server: silence as a WAV of no end, for as long as the player reads. */
    private fun wavServer(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets the same endless stream.
        createContext("/") { exchange ->
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            // A length of 0 makes HttpServer send a chunked body with no declared length.
            exchange.sendResponseHeaders(200, 0)
            // This is a 44-byte PCM WAV header with both size fields set to -1, so no end is
            // declared: mono, 8000 Hz, 16 bits, and a byte rate of 16000 (8000 × 2 bytes).
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(-1).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(-1)
            // Each write is 16000 zero bytes, one second of silence at that rate. The loop ends
            // only when a write throws because the player or server closed, and runCatching
            // swallows that.
            runCatching { exchange.responseBody.use { out -> out.write(header.array()); while (true) out.write(ByteArray(16000)) } }
        }
        // Without an executor, HttpServer handles requests on its one start() thread, where this
        // endless handler would block any further request.
        executor = Executors.newCachedThreadPool()
        start()
    }
}
