/*
 * Dispatches on variant to one of three callbacks that share four untyped slots. Variant 0 and the
 * default variant act on key events and return whether the key was consumed. They look only at
 * presses with action 0 and map Android D-pad key codes to callbacks or scroll routines held in
 * the slots. Variant 1 fills a semantics receiver and returns Unit.
 */
package app.brarevel.ui3

import android.view.KeyEvent
import app.playback.PlayerTimeshiftUiState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Key and semantics callbacks of the player.
 * [variant] 0: left/right keys; [first] timeshift state, [second] left action state,
 * [third] right action state while timeshifted, [fourth] right action state otherwise.
 * [variant] 1: semantics; [first] description, [second] and [third] values compared for selection,
 * [fourth] state description.
 * Otherwise: up/down keys; [first] coroutine scope, [second] can-scroll-up state,
 * [third] scroll state, [fourth] can-scroll-down state.
 */
class PlayerKeyHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> {
                val event: KeyEvent = (o as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val handled: Boolean
                // Any action other than ACTION_DOWN (0), such as the key release, returns false,
                // so the event passes on.
                if (event.action != 0) {
                    handled = false
                } else {
                    val keyCode = event.keyCode
                    var consumed = true
                    // Key code 21 (D-pad left) runs the left action. Key code 22 (right) runs the
                    // third or fourth callback depending on whether the timeshift state is
                    // available. Both report consumed, and each callback is read from its state at
                    // the moment of the key press; any other code returns false.
                    if (keyCode != 21) {
                        if (keyCode != 22) {
                            consumed = false
                        } else {
                            (if ((first as PlayerTimeshiftUiState).available) {
                                (third as State<*>).value as () -> Unit
                            } else {
                                (fourth as State<*>).value as () -> Unit
                            }).invoke()
                        }
                    } else {
                        ((second as State<*>).value as () -> Unit).invoke()
                    }
                    handled = consumed
                }
                handled
            }
            1 -> {
                val semantics = o as SemanticsPropertyReceiver
                semantics.contentDescription = first as String
                // The case-insensitive comparison treats two nulls as equal, so selection is
                // marked when both values are null, and also when, for example, "News" and "news"
                // match. Otherwise only the content description is set.
                if ((second as String?).equals(third as String?, true)) {
                    semantics.selected = true
                    semantics.stateDescription = fourth as String
                }
                Unit
            }
            else -> {
                val event: KeyEvent = (o as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val handled: Boolean
                if (event.action != 0) {
                    handled = false
                } else {
                    val keyCode = event.keyCode
                    val scope = first as CoroutineScope
                    var consumed = true
                    val scrollState = third as ScrollState
                    // Up (19) and down (20) are consumed only when the matching can-scroll state
                    // is true. The scroll runs in a launched coroutine, so the handler returns
                    // true before scrolling finishes. At the top edge an up press returns false.
                    if (keyCode != 19) {
                        if (keyCode == 20 && (fourth as State<*>).value as Boolean) {
                            scope.launch { ScrollForwardRoutine(scrollState) }
                        } else {
                            consumed = false
                        }
                    } else if ((second as State<*>).value as Boolean) {
                        scope.launch { ScrollBackwardRoutine(scrollState) }
                    } else {
                        consumed = false
                    }
                    handled = consumed
                }
                handled
            }
        }
    }
}
