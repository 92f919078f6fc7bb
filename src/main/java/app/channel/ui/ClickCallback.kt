/*
 * Adapts one callback to several call sites. Depending on kind, invoke casts the element to the
 * type that kind expects. It then either uses state as a gate, forwards and then clears state, or
 * submits the text held in state.
 */
package app.channel.ui

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import app.brarevel.ui4.MainUiState as PremiumUiState

/**
 * Forwards an event to [callback]; [kind] selects which check runs first and how [state] is used.
 */
class ClickCallback(
    val callback: ((Any?) -> Unit)?,
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(element: Any?) {
        when (kind) {
            // Kinds 0 and 1 behave the same: the element must be a Category, and it is forwarded
            // only while isEnabled(state) holds.
            0 -> {
                val category = element as Category
                if (isEnabled(state)) {
                    callback!!(category)
                }
            }
            1 -> {
                val category = element as Category
                if (isEnabled(state)) {
                    callback!!(category)
                }
            }
            2 -> {
                val name = element as String
                callback!!(name)
                // This runs after the callback, so the callback still sees the earlier state
                // value.
                state.value = false
            }
            3 -> {
                // The element is only cast here; its text is never used.
                element as String
                // Submits the current text of the state, trimmed.
                callback?.invoke((state.value as String).trim())
            }
            else -> {
                val text = element as String
                // Any other kind drops the text while the PremiumUiState held in state reports
                // isBusy.
                if (!(state.value as PremiumUiState).isBusy) {
                    callback!!(text)
                }
            }
        }
    }
}
