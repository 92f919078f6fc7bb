/*
 * Fills a LazyListScope with one item per entry of categories, keyed by each Category id, and
 * renders every index through one CategoryItemComposable built from the same list, click handler,
 * selected index and three states.
 */
package app.brarevel.multiview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.brarevel.domain.model.Category

class CategoryListContent(
    @JvmField val categories: List<*>,
    @JvmField val onCategoryClick: Function1<*, *>,
    @JvmField val selectedIndex: Int,
    @JvmField val queryState: MutableState<*>,
    @JvmField val selectedState: MutableState<*>,
    @JvmField val focusedState: MutableState<*>,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val scope = o as LazyListScope
        val categories = this.categories
        val size = categories.size
        // Every element must be a Category or this cast throws. Lazy lists require unique keys, so
        // two categories with the same id cannot be listed together.
        val keyByIndex = { index: Int -> (categories[index] as Category).id }
        val contentTypeByIndex = { _: Int -> null }
        val selectedState = this.selectedState
        val focusedState = this.focusedState
        val onCategoryClick = this.onCategoryClick
        val selectedIndex = this.selectedIndex
        val queryState = this.queryState
        val itemContent = CategoryItemComposable(categories, onCategoryClick, selectedIndex, queryState, selectedState, focusedState)
        // One lazy item per category, keyed and typed by index
        scope.items(size, keyByIndex, contentTypeByIndex) { index -> itemContent.invoke(this, index, currentComposer, 0) }
        return Unit
    }
}
