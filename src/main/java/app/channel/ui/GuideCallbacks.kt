package app.channel.ui

import android.view.KeyEvent
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.search.isContentLocked

/**
 * Single-argument callbacks chosen by kind. Kinds 0, 2 and 3 store a focus result, kind 1 filters
 * key events, and the rest pass content flags to isContentLocked.
 */
class GuideCallbacks(
    val state: androidx.compose.runtime.MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0, 2, 3 -> {
                val it = p0 as androidx.compose.ui.focus.FocusState
                // Stores the focus-state result in state, so readers of state recompose whenever
                // focus changes.
                state.value = it.isFocused
                return Unit
            }
            5 -> {
                val it = p0 as Series
                return isContentLocked(state, it.categoryId, it.isAdult, it.isUserProtected)
            }
            4 -> {
                val it = p0 as Movie
                return isContentLocked(state, it.categoryId, it.isAdult, it.isUserProtected)
            }
            1 -> {
                val event: KeyEvent = (p0 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val obj: Boolean
                // Releasing a confirm key (DPAD_CENTER, ENTER, BUTTON_A, NUMPAD_ENTER) is consumed while the flag is off
                if (state.value as Boolean) {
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
                return isContentLocked(state, it.categoryId, it.isAdult, it.isUserProtected)
            }
        }
    }
}
