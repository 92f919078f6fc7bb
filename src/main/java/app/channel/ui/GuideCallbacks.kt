package app.channel.ui

import android.view.KeyEvent
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

/**
 * Single-argument callbacks chosen by kind. Kinds 0, 2 and 3 store a focus result, kind 1 filters
 * key events, and the rest pass content flags to x5.a_2.k.
 */
class GuideCallbacks(
    val state: d0.X,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0, 2, 3 -> {
                val it = p0 as w0.G_2
                // Stores the focus-state result in state, so readers of state recompose whenever
                // focus changes.
                state.setValue((it as w0.H_2).b())
                return Unit
            }
            5 -> {
                val it = p0 as Series
                return x5.a_2.k(state, it.categoryId, it.isAdult, it.isUserProtected)
            }
            4 -> {
                val it = p0 as Movie
                return x5.a_2.k(state, it.categoryId, it.isAdult, it.isUserProtected)
            }
            1 -> {
                val event: KeyEvent = (p0 as J0.b_2).a
                val obj: Boolean
                // Releasing a confirm key (DPAD_CENTER, ENTER, BUTTON_A, NUMPAD_ENTER) is consumed while the flag is off
                if (GuideScreenParts.readBoolean(state)) {
                    obj = false
                } else if (event.action == 1) {
                    val keyCode = event.keyCode
                    if (keyCode == 23 || keyCode == 66 || keyCode == 96 || keyCode == 160) {
                        obj = true
                    } else obj = false
                } else obj = false
                // Returning true marks the key event as handled, which keeps it from reaching
                // other handlers.
                return obj
            }
            else -> {
                val it = p0 as Channel
                return x5.a_2.k(state, it.categoryId, it.isAdult, it.isUserProtected)
            }
        }
    }
}
