package app.brarevel.async

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType

/** Case 0 of the R8-merged MultiCaseFunction, moved unchanged: keeps only the categories of the captured content type. */
class CategoryTypeMatch(val captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? =
        // Predicate that keeps only categories of the captured content type.
        (obj as Category).type == (captured as ContentType)
}
