/*
 * Writes a callback argument into three shared states chosen by kind. For every kind except 2, it
 * clears selection, puts the movie, category or series into detail and sets state to true.
 */
package app.brarevel.home

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

internal class SelectionStateUpdater(
    private val kind: Int,
    private val selection: MutableState<Any?>,
    private val detail: MutableState<Any?>,
    private val state: MutableState<Any?>,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) { when (kind) {
        0 -> { val it = arg as Movie
            selection.value = null
            detail.value = it
            state.value = true
        }
        1 -> { val it = arg as Category
            selection.value = null
            detail.value = it
            state.value = true
        }
        // Kind 2 takes a Float progress clamped to 0..1, so 1.4 becomes 1.0; selection must hold a
        // Boolean and detail a (Boolean) -> Unit.
        2 -> { val progress = (arg as Float).coerceIn(0f, 1f)
            // The callback fires only once, when selection flips from false to true.
            if (!(selection.value as Boolean)) {
                selection.value = true
                (detail.value as (Boolean) -> Unit).invoke(true)
            }
            state.value = progress
        }
        3 -> { val it = arg as Series
            selection.value = null
            detail.value = it
            state.value = true
        }
        else -> { val it = arg as Category
            selection.value = null
            detail.value = it
            state.value = true
        }
    } }
}
