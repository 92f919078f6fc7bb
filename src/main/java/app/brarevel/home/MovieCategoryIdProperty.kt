/*
 * Reads Movie.categoryId through the property reference interface; get throws ClassCastException
 * unless the receiver is a Movie.
 */
package app.brarevel.home

import app.brarevel.domain.model.Movie
import kotlin.jvm.internal.PropertyReference1Impl

internal object MovieCategoryIdProperty : PropertyReference1Impl(
    Movie::class.java, "categoryId", "getCategoryId()Ljava/lang/Long;", 0,
) {
    override fun get(receiver: Any?): Any? = (receiver as Movie).categoryId
}
