package app.brarevel.multiview

import app.channel.ui.ItemContentTypeLambda
import app.brarevel.home.ItemKeyLambda

/**
 * Lazy list body for the categories. It captures the selection and the shared state holders so
 * that each item can render its own selected and focused state.
 */
class CategoryListContent(
    @JvmField val categories: List<*>,
    @JvmField val onCategoryClick: b8.c_2,
    @JvmField val selectedIndex: Int,
    @JvmField val queryState: d0.X,
    @JvmField val selectedState: d0.X,
    @JvmField val focusedState: d0.X,
) : b8.c_2 {
    override fun invoke(o: Any?): Any? {
        val scope = o as E.i
        val keySelector = ItemKeyLambda(27)
        val categories = this.categories
        val size = categories.size
        val keyByIndex = ItemKeyByIndex(1, keySelector, categories)
        val contentTypeByIndex = ItemContentTypeLambda(19, categories)
        val selectedState = this.selectedState
        val focusedState = this.focusedState
        val onCategoryClick = this.onCategoryClick
        val selectedIndex = this.selectedIndex
        val queryState = this.queryState
        val itemContent = CategoryItemContent(categories, onCategoryClick, selectedIndex, queryState, selectedState, focusedState)
        // One lazy item per category, keyed and typed by index
        scope.q(size, keyByIndex, contentTypeByIndex, l0.g_2(itemContent, true, 802480018))
        return M7.A_2.a
    }
}
