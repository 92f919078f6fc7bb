/*
 * Property reference for Movie.categoryName; get casts the receiver to Movie, so other receiver
 * types throw.
 */
package app.brarevel.home

import app.brarevel.domain.model.Movie
import kotlin.jvm.internal.PropertyReference1Impl

internal object MovieCategoryNameProperty : PropertyReference1Impl(
    Movie::class.java, "categoryName", "getCategoryName()Ljava/lang/String;", 0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Movie).categoryName
}
