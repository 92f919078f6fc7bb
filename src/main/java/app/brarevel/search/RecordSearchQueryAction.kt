/*
 * Saves the query to search history with the current tab's scope name, the active provider id and
 * the current time in milliseconds.
 */
package app.brarevel.search

class RecordSearchQueryAction(
    private val viewModel: SearchViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.preferences.saveSearchHistory(
            query,
            viewModel.tabState.value.toHistoryScope().name,
            viewModel.activeProviderId.value,
            System.currentTimeMillis()
        )
    }
}
