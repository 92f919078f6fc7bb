package app.brarevel.async

import android.view.KeyEvent

/**
 * Case 24 of the first commit's R8-merged [DispatchFunction], moved here unchanged: a key handler that hands the
 * D-pad's left key to [first] and its right key to [second], which say whether they used it. No file makes it.
 */
class LeftRightKeyHandler(
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val e = (
            value as androidx.compose.ui.input.key.KeyEvent
        ).nativeKeyEvent

        // Only ACTION_DOWN is handled; key-up and repeats of other actions return false.
        return if (e.action != KeyEvent.ACTION_DOWN) {
            false
        } else {
            when (e.keyCode) {
                // The callbacks must return a Boolean, or the cast throws.
                KeyEvent.KEYCODE_DPAD_LEFT -> (first as () -> Any?).invoke() as Boolean
                KeyEvent.KEYCODE_DPAD_RIGHT -> (second as () -> Any?).invoke() as Boolean
                else -> false
            }
        }
    }
}
