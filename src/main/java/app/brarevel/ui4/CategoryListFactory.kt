/*
 * Builds one ordered category list: the custom categories, then a synthetic all-channels entry,
 * then the remote categories.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType

internal object CategoryListFactory {

    fun buildCategoryList(
        remoteCategories: List<Category>,
        customCategories: List<Category>
    ): List<Category> = buildList {
        // The custom category with id -999 is placed before the other custom categories.
        customCategories.find { it.id == -999L }?.let(::add)
        addAll(customCategories.filterNot { it.id == -999L })
        // Its count sums only the remote counts, so remote counts of 3 and 4 give 7, and no remote
        // categories give 0.
        add(
            Category(
                id = -1000000L,
                name = "All Channels",
                type = ContentType.LIVE,
                count = remoteCategories.sumOf { it.count }
            )
        )
        addAll(remoteCategories)
    }
}
