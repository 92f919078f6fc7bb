/*
 * Records a search-failure tally in preferences for the current tab's history scope and the active
 * provider id.
 */
package app.brarevel.search

class SaveSearchHistoryAction(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.preferences.recordSearchFailTally(
            viewModel.tabState.value.toHistoryScope(), viewModel.activeProviderId.value
        )
    }
}
