package app.brarevel.async

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import app.brarevel.ui2.CategoryTarget
import app.brarevel.ui2.SelectionTarget

/**
 * Case 21 of the merged [DispatchFunction] (whose other cases reach Compose internals and stay out with it), moved
 * with its target pointed at the screen's [SelectionTarget]: a category row's focus change, with [first] the category and [second] the remote's shortcut target.
 */
class CategoryFocusTarget(
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
                val c = (value as Boolean)
                val catCat = (first as Category)
                @Suppress("UNCHECKED_CAST")
                val gHolder = (second as MutableState<SelectionTarget?>)
                // Gaining focus makes this category the target. Losing focus clears the target
                // only if it is this same category by id; a target set by another category is
                // kept.
                gHolder.value =
                    if (c) {
                        CategoryTarget(catCat)
                    } else if (gHolder.value is CategoryTarget &&
                        (gHolder.value as CategoryTarget).category.id == catCat.id
                    ) {
                        null
                    } else {
                        gHolder.value
                    }
                return Unit
    }
}
