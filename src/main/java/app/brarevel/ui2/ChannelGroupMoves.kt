package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType

/*
 * The two actions of the group picker (GroupSelectHandler): a user group is a virtual category whose
 * id is minus the group's id; Favorites (-999) is the main favourites list, which has no group id.
 */

/** The favourites group [category] stands for: null for Favorites, the group's id for a user group. */
internal fun favoriteGroupId(category: Category): Long? =
    if (category.id == HomeViewModel.FAVORITES_ID) null else -category.id

/** Adds [channel] to [group] (a second add does nothing). */
suspend fun addChannelToGroup(viewModel: HomeViewModel, channel: Channel, group: Category) {
    viewModel.categoryRepository.addChannel(channel.providerId, channel.id, ContentType.LIVE, favoriteGroupId(group))
}

/**
 * Moves [channel] to [group]: it leaves the favourites group it is shown in (Favorites or a user
 * group) and is added to [group]; shown in another category, it is only added.
 */
suspend fun moveChannelToGroup(viewModel: HomeViewModel, channel: Channel, group: Category) {
    val current = viewModel.uiState.value.selectedCategory
    if (current != null && current.id != group.id && current.isVirtual && current.id != HomeViewModel.RECENT_ID) {
        viewModel.categoryRepository.removeChannel(channel.providerId, channel.id, ContentType.LIVE, favoriteGroupId(current))
    }
    addChannelToGroup(viewModel, channel, group)
}
