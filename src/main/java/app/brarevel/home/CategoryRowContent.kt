/*
 * Fills a lazy list with one CategoryChip per category, in list order, keyed by category id, so
 * ids must be unique within the list. Clicking a chip passes its category to itemContent, and
 * every chip gets the same providerId.
 */
package app.brarevel.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.brarevel.domain.model.Category

internal class CategoryRowContent(
    private val kind: Int,
    private val categories: List<Category>,
    private val providerId: Long,
    private val itemContent: Function1<Category, Unit>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) { if (kind == 0) {
        scope.items(categories, key = { category -> category.id }) { category ->
            CategoryChip(category, providerId, onClick = { itemContent.invoke(category) })
        }
    } else {
        scope.items(categories, key = { category -> category.id }) { category ->
            CategoryChip(category, providerId, onClick = { itemContent.invoke(category) })
        }
    } }
}
