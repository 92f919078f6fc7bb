package app.brarevel.search

class RecordSearchQueryAction(
    private val viewModel: SearchViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        // Query is stored under the current tab's scope and category, stamped with the wall-clock
        // time in milliseconds.
        viewModel.preferences.saveSearchQuery(
            query,
            viewModel.selectedTab.value.toHistoryScope(),
            viewModel.selectedCategoryId.value,
            System.currentTimeMillis()
        )
    }
}
