package app.brarevel.ui2

import kotlinx.coroutines.flow.update

/**
 * The collector observeStates (StateObserverCoroutine) hands the unlocked category ids of the shown source's
 * providers to (UnlockedCategoriesFetch); it exists nowhere: they become the state's unlockedCategoryIds.
 */
class PlaybackDatabaseHolder(private val viewModel: ChannelListViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val unlocked = value as Set<Long>
        viewModel.uiState.update { it.copy(unlockedCategoryIds = unlocked) }
    }
}
