package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.coroutineScope

/*
 * The two actions of the group picker (GroupSelectHandler): a user group is a virtual category whose
 * id is minus the group's id; Favorites (-999) is the main favourites list, which has no group id.
 */

/** Adds [channel] to the user group [group] (a second add does nothing) through ChannelCategoryAdd: reload, then its message. */
suspend fun addChannelToGroup(viewModel: HomeViewModel, channel: Channel, group: Category) = coroutineScope {
    ChannelCategoryAdd(group, viewModel, channel).invoke(this)
}

/**
 * Moves [channel] to [group]: it leaves the favourites group it is shown in (Favorites or a user
 * group) and is added to [group]; shown in another category, it is only added.
 */
suspend fun moveChannelToGroup(viewModel: HomeViewModel, channel: Channel, group: Category) = coroutineScope {
    val current = viewModel.uiState.value.selectedCategory
    if (current != null && current.id != group.id && current.isVirtual && current.id != HomeViewModel.RECENT_ID) {
        if (current.id == HomeViewModel.FAVORITES_ID) ChannelFavoriteRemove(viewModel, channel).invoke(this)
        else ChannelCategoryRemove(current, viewModel, channel).invoke(this)
    }
    addChannelToGroup(viewModel, channel, group)
}
