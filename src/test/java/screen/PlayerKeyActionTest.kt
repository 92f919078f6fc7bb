/*
 * Checks PlayerComposables.keyAction, which maps a key code and a boolean flag to a
 * PlayerKeyAction, or to null when the key gets no action here.
 */
package screen

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import screen.PlayerComposables.PlayerKeyAction

class PlayerKeyActionTest {
    @Test
    fun theKeysThePlayersOwnHandlerLeavesAndEscapeHidesShownControlsFirst() {
        // The D-pad, the centre key and Back are the player's own key handler's (ModeLambda).
        assertNull(PlayerComposables.keyAction(KeyEvent.KEYCODE_DPAD_RIGHT, false))
        // A null result for the D-pad keys, the centre key and Back leaves those keys to be
        // handled elsewhere.
        assertNull(PlayerComposables.keyAction(KeyEvent.KEYCODE_DPAD_CENTER, false))
        assertNull(PlayerComposables.keyAction(KeyEvent.KEYCODE_BACK, false))
        assertEquals(PlayerKeyAction.SEEK_FORWARD, PlayerComposables.keyAction(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, true))
        // Escape depends on the flag: true gives DISMISS and false gives BACK, so Escape hides
        // controls before it leaves the player.
        assertEquals(PlayerKeyAction.DISMISS, PlayerComposables.keyAction(KeyEvent.KEYCODE_ESCAPE, true))
        assertEquals(PlayerKeyAction.BACK, PlayerComposables.keyAction(KeyEvent.KEYCODE_ESCAPE, false))
        // CHANNEL_UP moves to the next item.
        assertEquals(PlayerKeyAction.NEXT, PlayerComposables.keyAction(KeyEvent.KEYCODE_CHANNEL_UP, true))
    }
}
