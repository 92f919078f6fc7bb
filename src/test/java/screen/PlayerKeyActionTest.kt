package screen

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import screen.PlayerComposables.PlayerKeyAction

class PlayerKeyActionTest {
    @Test
    fun dpadSeeksOnlyWhileControlsAreHiddenAndBackHidesThemFirst() {
        assertEquals(PlayerKeyAction.SEEK_FORWARD, PlayerComposables.keyAction(KeyEvent.KEYCODE_DPAD_RIGHT, false))
        assertNull(PlayerComposables.keyAction(KeyEvent.KEYCODE_DPAD_RIGHT, true))
        assertEquals(PlayerKeyAction.SHOW_CONTROLS, PlayerComposables.keyAction(KeyEvent.KEYCODE_DPAD_CENTER, false))
        assertEquals(PlayerKeyAction.DISMISS, PlayerComposables.keyAction(KeyEvent.KEYCODE_BACK, true))
        assertEquals(PlayerKeyAction.BACK, PlayerComposables.keyAction(KeyEvent.KEYCODE_BACK, false))
        assertEquals(PlayerKeyAction.NEXT, PlayerComposables.keyAction(KeyEvent.KEYCODE_CHANNEL_UP, true))
    }
}
