/*
 * Refreshes a favorites count for a category and content type, sending adult content to a separate
 * refresh call.
 */
package app.brarevel.search

import app.brarevel.domain.model.ContentType

class RefreshSearchCountAction(
    private val viewModel: SearchViewModel,
    private val isAdult: Boolean,
    private val categoryId: Long,
    private val contentType: ContentType
) {
    suspend operator fun invoke() {
        // Nothing happens while no category is selected; the selected id is passed first and the
        // constructor's categoryId second.
        val selectedCategoryId = viewModel.selectedCategoryId.value ?: return
        if (isAdult) {
            viewModel.favorites.refreshAdultCount(selectedCategoryId, categoryId, contentType)
        } else {
            viewModel.favorites.refreshCount(selectedCategoryId, categoryId, contentType)
        }
    }
}
