/*
 * Saves each tag in the set as a WorkTag for one work id, running one blocking change per tag in
 * the set's insertion order. An empty set writes nothing.
 */
package p4

import M3.RoomDatabase
import R3.CursorUtil
import androidx.work.impl.model.WorkTag
import browse2.DispatchLambda

internal class WorkTagDao(val database: RoomDatabase) {

    val tagCache = LruCache2(5)

    fun insertTags(id: String, tags: LinkedHashSet<String>) {
        val it: Iterator<*> = tags.iterator()
        while (it.hasNext()) {
            val workTag = WorkTag(it.next() as String, id)
            val dispatchLambda = DispatchLambda(14, this, workTag)
            CursorUtil.performBlocking(database, false, true, dispatchLambda)
        }
    }
}
