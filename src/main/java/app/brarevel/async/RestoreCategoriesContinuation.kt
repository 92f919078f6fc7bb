/*
 * Unhides every category of one content type for the owner's provider by saving an empty hidden
 * set, then sets a confirmation text.
 */
package app.brarevel.async

import app.brarevel.domain.model.ContentType

internal class RestoreCategoriesContinuation(
    private val owner: ProviderCategoryViewModel,
    private val type: ContentType,
) {
    suspend fun restoreCategories() {
        owner.preferencesRepository.setHiddenCategoryIds(owner.providerId, type, emptySet())
        owner.selectedCategory.value = "${type.label()} categories restored."
    }
}
