/*
 * A property reference to Series.categoryId that casts its receiver to Series, so any other
 * receiver type throws.
 */
package app.brarevel.series

import app.brarevel.domain.model.Series
import kotlin.jvm.internal.PropertyReference1Impl

object SeriesCategoryIdRefProperty : PropertyReference1Impl(Series::class.java, "categoryId", "getCategoryId()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Series).categoryId
}
