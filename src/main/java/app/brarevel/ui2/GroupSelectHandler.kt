/*
 * Serves as the callback for choosing a target group for one channel: mode 0 adds the channel to
 * the chosen group, and any other mode moves it there, each launched on the view model's scope.
 */
package app.brarevel.ui2

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.launch

class GroupSelectHandler(
    val viewModel: ChannelListViewModel,
    val channel: Channel,
    val mode: Int,
) : (Category) -> Unit {
    override fun invoke(group: Category) {
        when (mode) {
            0 -> {
                // Only virtual groups other than the special ids -999 and -998
                if (group.isVirtual && group.id !in listOf(-999L, -998L)) {
                    viewModel.viewModelScope.launch { addChannelToGroup(viewModel, channel, group) }
                }
            }
            else -> {
                // This uses the same filter as mode 0, so a group that is not virtual, or has one
                // of the two special ids, is ignored without any message.
                if (group.isVirtual && group.id !in listOf(-999L, -998L)) {
                    viewModel.viewModelScope.launch { moveChannelToGroup(viewModel, channel, group) }
                }
            }
        }
    }
}
