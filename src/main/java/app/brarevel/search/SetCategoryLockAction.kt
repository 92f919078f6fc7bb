package app.brarevel.search

import app.brarevel.domain.model.ContentType

class SetCategoryLockAction(
    private val viewModel: SearchViewModel,
    private val providerId: Long,
    private val categoryId: Long,
    private val contentType: ContentType,
    private val locked: Boolean
) {
    suspend operator fun invoke() {
        // The flag is inverted before it is passed on: locked = true sends false.
        viewModel.categories.setCategoryProtected(providerId, categoryId, contentType, !locked)
    }
}
