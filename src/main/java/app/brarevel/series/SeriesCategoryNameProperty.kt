/*
 * A property reference to Series.categoryName that casts its receiver to Series, so any other
 * receiver type throws.
 */
package app.brarevel.series

import app.brarevel.domain.model.Series
import kotlin.jvm.internal.PropertyReference1Impl

object SeriesCategoryNameProperty : PropertyReference1Impl(Series::class.java, "categoryName", "getCategoryName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Series).categoryName
}
