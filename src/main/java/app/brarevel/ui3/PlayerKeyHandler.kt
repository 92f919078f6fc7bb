package app.brarevel.ui3

import android.view.KeyEvent
import app.playback.PlayerTimeshiftUiState
import app.brarevel.ui4.ScrollToNextRoutine
import app.brarevel.ui3.ScrollToPreviousRoutine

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
) : b8.c_2 {

    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> {
                val event: KeyEvent = (o as J0.b_2).a
                val handled: Boolean
                // Only key-down events (action 0) are handled, so each press acts once and key-up
                // events pass through.
                if (event.action != 0) {
                    handled = false
                } else {
                    val keyCode = event.keyCode
                    var consumed = true
                    // Key codes 21 and 22 are D-pad left and right; any other key is not consumed.
                    if (keyCode != 21) {
                        if (keyCode != 22) {
                            consumed = false
                        } else {
                            (if ((first as PlayerTimeshiftUiState).isTimeshifted) {
                                (third as d0.X).value as b8.a_2
                            } else {
                                (fourth as d0.X).value as b8.a_2
                            }).b()
                        }
                    } else {
                        ((second as d0.X).value as b8.a_2).b()
                    }
                    handled = consumed
                }
                handled
            }
            1 -> {
                val semantics = o as Z0.y_2
                Z0.w_2.c(semantics, first as String?)
                // Values are compared ignoring case; only a match marks the node selected and sets
                // its state description.
                if (j8.r_2.z0(second as String?, third as String?, true)) {
                    Z0.w_2.f(semantics, true)
                    Z0.w_2.h(semantics, fourth as String?)
                }
                M7.A_2.a
            }
            else -> {
                val event: KeyEvent = (o as J0.b_2).a
                val handled: Boolean
                if (event.action != 0) {
                    handled = false
                } else {
                    val keyCode = event.keyCode
                    val scope = first as m8.x_2
                    var consumed = true
                    val scrollState = third as w.P0_2
                    // Key codes 19 and 20 are D-pad up and down; each scrolls only when its
                    // can-scroll state is true, otherwise the key is passed on.
                    if (keyCode != 19) {
                        if (keyCode == 20 && (fourth as d0.d1_2).value as Boolean) {
                            // The scroll runs as a coroutine in the given scope, so the handler
                            // returns at once and does not wait for the scroll.
                            m8.z.y(scope, null, null, ScrollToNextRoutine(scrollState, null), 3)
                        } else {
                            consumed = false
                        }
                    } else if ((second as d0.d1_2).value as Boolean) {
                        m8.z.y(scope, null, null, ScrollToPreviousRoutine(scrollState, null), 3)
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
