/*
 * Property reference for Movie.categoryId; get casts its receiver to Movie, so any other type
 * throws ClassCastException.
 */
package app.brarevel.home

import app.brarevel.domain.model.Movie
import kotlin.jvm.internal.PropertyReference1Impl

internal object MovieCategoryIdAccessor : PropertyReference1Impl(
    Movie::class.java, "categoryId", "getCategoryId()Ljava/lang/Long;", 0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Movie).categoryId
}
