package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.AppTopLevelDestination

/**
 * The navigation tabs' tick (moved unchanged out of UiActionHandler, its last case): ticks or
 * unticks the destination [first] in the selection [third], keeping the order of the listed
 * destinations [second].
 */
class DestinationToggleAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val enabled = p1 as Boolean
        val destination = first as AppTopLevelDestination
        // Required destinations cannot be toggled, so they stay in the list whatever
        // enabled says.
        if (!destination.isRequired) {
            val state = third as MutableState<List<AppTopLevelDestination>>
            val next: List<AppTopLevelDestination>
            if (enabled) {
                val list = second as List<AppTopLevelDestination>
                // Enabling filters the full list rather than appending, so the result
                // keeps the full list's order; for example, enabling B with A and C kept,
                // from [A, B, C], gives [A, B, C].
                val kept = list.filter { it == destination || state.value.contains(it) }
                next = AppTopLevelDestination.normalizeForStorage(kept)
            } else {
                val kept = state.value.filter { it != destination }
                next = AppTopLevelDestination.normalizeForStorage(kept)
            }
            state.value = next
        }
    }
}
