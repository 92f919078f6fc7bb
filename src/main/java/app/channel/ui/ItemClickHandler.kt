package app.channel.ui

import androidx.compose.runtime.State
import app.brarevel.dashboard.DashboardUiState
import app.brarevel.domain.model.Channel

/**
 * The click of an item: [kind] 0, a programme card of a channel's programme list (ProgramSlotRenderer), hands [item]
 * to [onSelect] once the list is shown ([state]); 1, a channel item of the home dashboard's recent channels shelf
 * (ProgramDetailContent, mode 1), opens [item] with the dashboard's current combined profile, read from [state] when
 * the click comes.
 */
class ItemClickHandler(
    val onSelect: Function<*>,
    val item: Any?,
    val state: State<*>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> if (state.value == true) (onSelect as (Any?) -> Any?)(item)
            else -> (onSelect as (Channel, Long?) -> Unit)(item as Channel, (state.value as DashboardUiState).currentCombinedProfileId)
        }
    }
}
