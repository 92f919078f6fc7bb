/*
 * Marks the category as a favorite for the content type and provider; the flag passed is always
 * true, never false here.
 */
package app.brarevel.search

import app.brarevel.domain.model.ContentType

class ToggleFavoriteAction(
    private val viewModel: SearchViewModel,
    private val categoryId: Long,
    private val contentType: ContentType,
    private val providerId: Long
) {
    suspend operator fun invoke() {
        viewModel.preferences.setCategoryFavorite(categoryId, contentType, providerId, true)
    }
}
