/*
 * Property reference whose get casts its receiver to Favorite and returns contentId.
 */
package app.pin

import app.brarevel.domain.model.Favorite
import kotlin.jvm.internal.PropertyReference1Impl

object FavoriteContentIdRefI : PropertyReference1Impl(Favorite::class.java, "contentId", "getContentId()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Favorite).contentId
}
