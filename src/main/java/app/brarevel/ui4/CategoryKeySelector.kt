/*
 * Two key functions for Category: the enum ordinal of its type, or its name in lower case.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Category
import java.util.Locale

fun interface CategoryKeySelector {
    operator fun invoke(value: Any?): Any?
    companion object {
        val BY_TYPE = { category: Category -> category.type.ordinal }
        // Locale.ROOT keeps the key the same whatever the device locale is.
        val BY_NAME = { category: Category -> category.name.lowercase(Locale.ROOT) }
    }
}
