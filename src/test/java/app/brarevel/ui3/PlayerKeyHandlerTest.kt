/*
 * Builds a fresh PlayerKeyHandler for each key with a timeshift state whose first two flags follow
 * one Boolean. Its three actions all log into one shared list. Each call checks the handled flag
 * that is returned, and the final assertion checks which actions ran and in what order over all
 * five keys.
 */
package app.brarevel.ui3

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.KeyEvent
import app.playback.PlayerTimeshiftUiState
import app.timeshift.LiveTimeshiftState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerKeyHandlerTest {
    @Test
    fun dpadLeftAndRightRunTheirActionsOnKeyDownOnly() {
        val calls = mutableListOf<String>()
        // The actions, in order, are left, right while timeshifted, and plain right; handler(true)
        // with DPAD_RIGHT takes the second one.
        fun handler(timeshift: Boolean) = PlayerKeyHandler(
            PlayerTimeshiftUiState(timeshift, timeshift, "", 0L, 0L, false, "", LiveTimeshiftState()),
            mutableStateOf({ calls += "left" }),
            mutableStateOf({ calls += "right-timeshift" }),
            mutableStateOf({ calls += "right" }),
            0,
        )
        // Wraps a native key event in Compose's KeyEvent, which is the type the handler takes.
        fun key(action: Int, code: Int) = KeyEvent(NativeKeyEvent(action, code))
        val down = NativeKeyEvent.ACTION_DOWN
        assertEquals(true, handler(false).invoke(key(down, NativeKeyEvent.KEYCODE_DPAD_LEFT)))
        assertEquals(true, handler(true).invoke(key(down, NativeKeyEvent.KEYCODE_DPAD_RIGHT)))
        assertEquals(true, handler(false).invoke(key(down, NativeKeyEvent.KEYCODE_DPAD_RIGHT)))
        // Key-up returns false and logs nothing, so five keys leave only three entries.
        assertEquals(false, handler(false).invoke(key(NativeKeyEvent.ACTION_UP, NativeKeyEvent.KEYCODE_DPAD_LEFT)))
        // Keys other than left and right are not handled.
        assertEquals(false, handler(false).invoke(key(down, NativeKeyEvent.KEYCODE_DPAD_UP)))
        assertEquals(listOf("left", "right-timeshift", "right"), calls)
    }
}
