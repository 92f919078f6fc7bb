package app.chip

import S0.O0_2
import S0.q0_2

class FocusLossHandler(
    val enabled: Boolean,
    val resetOnHide: Boolean,
    val onHide: O0_2?,
    val visibleState: d0.X,
    val scope: m8.x_2,
    val delayedAction: H.c_2,
    val pressedState: d0.X
) : b8.c_2 {
    override fun invoke(obj: Any?): Any? {
        val focusEvent = obj as w0.G_2
        val focused: Boolean = enabled && (focusEvent as w0.H_2).a()
        visibleState.setValue(focused)
        // Uses the raw focus state rather than "focused", so gaining focus while disabled still
        // scrolls into view after 120 ms.
        if ((focusEvent as w0.H_2).a()) {
            ChipDefaults.bringIntoViewDelayed(scope, delayedAction, 120L)
        } else {
            // Losing focus optionally clears the pressed state and then runs the hide callback if
            // one is set.
            if (resetOnHide) {
                pressedState.setValue(false)
            }
            val handle = onHide
            if (handle != null) {
                (handle as q0_2).a()
            }
        }
        return M7.A_2.a
    }
}
