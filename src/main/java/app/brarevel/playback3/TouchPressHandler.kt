package app.brarevel.playback3

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * A touch on a control: pressed ([captureC]) while down, focused ([captureA]) on down, clicked ([captureB]) on
 * release. Case 15 of the R8-merged [ActionDispatchLambda], moved out unchanged (its focus requester by its Compose
 * name); no built control takes its touches through it.
 */
@Suppress("UNCHECKED_CAST")
class TouchPressHandler(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = run {
                val event = p1 as MotionEvent
                val pressed = captureC as MutableState<Boolean>
                when (event.actionMasked) {
                    // down and button press
                    0, 11 -> {
                        pressed.value = true
                        val focusRequester = captureA as FocusRequester?
                        if (focusRequester != null) {
                            focusRequester.requestFocus()
                        }
                        true
                    }

                    // up and button release
                    1, 12 -> {
                        val wasPressed = pressed.value
                        pressed.value = false
                        if (wasPressed) {
                            (captureB as () -> Unit).invoke()
                        }
                        wasPressed
                    }

                    3 -> {
                        pressed.value = false
                        false
                    }

                    else -> false
                }
    }
}
