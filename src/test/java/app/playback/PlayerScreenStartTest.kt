package app.playback

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ContentType
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.iptv.cast.CastRouteChooserActivity
import app.brarevel.navigation.PlayerNavigationRequestFactory
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import android.os.Looper
import java.time.Duration
import java.util.concurrent.Executors
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The player opened from the start on a live channel that plays: its cast button and picture-in-picture. */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class PlayerScreenStartTest {
    private fun playLive(server: HttpServer): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        shadowOf(app.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = "http://127.0.0.1:${server.address.port}/live.wav", title = "Live One", internalId = 7L, providerId = 0L,
            contentType = ContentType.LIVE.name,
        )
        val intent = AppStart.launchIntent(app, null, null, null).putExtra("app.brarevel.iptv.extra.PLAYER_REQUEST", request)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // While the channel plays the controls show pause.
        AppStart.settleUntil { "\u23F8" in AppStart.screenTexts(controller.get()) }
        return controller
    }

    /**
     * The player finds its activity behind the app's resource wrapper: the cast button opens the route chooser, a
     * playing channel enables picture-in-picture and leaving the app enters it.
     */
    @Test
    fun theCastButtonAndPictureInPictureReachTheActivity() {
        val server = liveServer()
        val controller = playLive(server)
        val activity = controller.get()
        assertTrue("${activity.pipState}", activity.pipState.enabled && activity.pipState.isPlaying)
        AppStart.click(activity, "\u21AA")
        val started: Intent? = shadowOf(activity).nextStartedActivity
        assertEquals(CastRouteChooserActivity::class.java.name, started?.component?.className)
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        finish(controller, server)
    }

    /** Leaves the player and stops the app's engine and the channel's server. */
    private fun finish(controller: ActivityController<MainActivity>, server: HttpServer) {
        controller.pause().stop().destroy()
        val component = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        (component.mainPlayerEngineProvider.get() as Media3PlayerEngine).release()
        server.stop(0)
        // The frames the playback asked for run before the next test's screen draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A live channel: silence as a WAV of no end, for as long as the player reads. */
    private fun liveServer(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/live.wav") { exchange ->
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, 0)
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(-1).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(-1)
            runCatching { exchange.responseBody.use { out -> out.write(header.array()); while (true) out.write(ByteArray(16000)) } }
        }
        executor = Executors.newCachedThreadPool()
        start()
    }
}
