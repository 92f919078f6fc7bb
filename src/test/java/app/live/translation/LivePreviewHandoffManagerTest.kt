package app.live.translation

import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.StreamInfo
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.playback.PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The app's one hand-off holder gives a stored preview session to the screen it was stored for, once. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class LivePreviewHandoffManagerTest {
    @Test
    fun aStoredPreviewIsTakenOnceByItsOwnScreenOnly() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val manager = c.livePreviewHandoffManagerProvider.get() as LivePreviewHandoffManager
        val engine = c.auxiliaryPlayerEngineProvider.get() as PlayerEngine
        manager.setSession(7L, 1L, engine, NavTarget.HOME, StreamInfo("http://example.invalid/7.ts"))
        assertNull(manager.takePendingSession(NavTarget.GUIDE))
        assertSame(engine, manager.takePendingSession(NavTarget.HOME)?.engine)
        assertNull(manager.takePendingSession(NavTarget.HOME))
        // One published back by the player and left untaken for 15 seconds is gone, its engine released.
        manager.publishSession(7L, 1L, engine, NavTarget.HOME, StreamInfo("http://example.invalid/7.ts"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertNull(manager.takePendingSession(NavTarget.HOME))
    }

    @Test
    fun aPublishedSessionClearedByItsEngineIsNoLongerPublishedAndItsEngineKept() {
        val manager = LivePreviewHandoffManager()
        var released = 0
        val engine = PlayerEvents { released++ }
        manager.publishSession(7L, 1L, engine, NavTarget.HOME, StreamInfo("http://example.invalid/7.ts"))
        manager.clearSessionFor(engine)
        assertNull(manager.sessionState.value)
        // The caller keeps the engine: the published session's 15-second expiry no longer releases it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(0, released)
    }
}
