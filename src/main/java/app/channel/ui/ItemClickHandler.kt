package app.channel.ui

import androidx.compose.runtime.State
import app.brarevel.dashboard.DashboardUiState
import app.brarevel.domain.model.Channel

/**
 * The click of a channel item of the home dashboard's recent channels shelf (ProgramDetailContent, mode 1, [kind] 1):
 * opens [item] with the dashboard's current combined profile, read from [state] when the click comes.
 */
class ItemClickHandler(
    val onSelect: (Channel, Long?) -> Unit,
    val item: Channel,
    val state: State<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(item, (state.value as DashboardUiState).currentCombinedProfileId)
    }
}
