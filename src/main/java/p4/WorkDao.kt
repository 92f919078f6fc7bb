/*
 * Wraps a RoomDatabase in blocking calls. Each call builds a small action object that carries its
 * arguments and a numeric selector, then hands it to CursorUtil.performBlocking. The three lookups
 * pass the flags true, false, and the changes pass false, true. The untyped result is cast here to
 * the type each method returns.
 */
package p4

import M3.RoomDatabase
import R3.CursorUtil
import androidx.work.impl.model.WorkSpec
import W4.WorkAction
import app.brarevel.util2.WorkInfoState
import browse2.DispatchLambda

internal class WorkDao(val database: RoomDatabase) {

    /**
     * ConnectionAction uses this for kind 0.
     */
    val workSpecDao = LruCache2(4)

    /**
     * ConnectionAction uses this for every other kind.
     */
    val workProgressDao = WorkProgressDao(0)

    fun deleteWorkSpec(id: String) {
        val workAction = WorkAction(id, 17)
        CursorUtil.performBlocking(database, false, true, workAction)
    }

    fun getState(id: String): WorkInfoState? {
        val workAction = WorkAction(id, 10)
        // The nullable cast lets a missing state come back as null.
        return CursorUtil.performBlocking(database, true, false, workAction) as WorkInfoState?
    }

    fun getWorkSpec(id: String): WorkSpec? {
        val workAction = WorkAction(id, 9)
        return CursorUtil.performBlocking(database, true, false, workAction) as WorkSpec?
    }

    fun getWorkSpecIdsByName(name: String): List<*> {
        val workAction = WorkAction(name, 18)
        // This cast is not nullable, so a null result throws instead of returning.
        return CursorUtil.performBlocking(database, true, false, workAction) as List<*>
    }

    fun incrementPeriodCount(id: String, value: Long): Int {
        val cacheQueryBlock = CacheQueryBlock(value, id, 0)
        // The result is read as a Number and narrowed to Int, so a Long count comes back as an
        // Int.
        return (CursorUtil.performBlocking(database, false, true, cacheQueryBlock) as Number).toInt()
    }

    fun markWorkState(value: Int, id: String) {
        val workStateAction = WorkStateAction(id, value, 1)
        CursorUtil.performBlocking(database, false, true, workStateAction)
    }

    fun setLastEnqueueTime(id: String, value: Long) {
        val cacheQueryBlock = CacheQueryBlock(value, id, 1)
        CursorUtil.performBlocking(database, false, true, cacheQueryBlock)
    }

    fun updateState(state: WorkInfoState, id: String): Int {
        val dispatchLambda = DispatchLambda(12, state, id)
        // Like incrementPeriodCount, this returns the numeric result as an Int.
        return (CursorUtil.performBlocking(database, false, true, dispatchLambda) as Number).toInt()
    }

    fun setWorkState(value: Int, id: String) {
        // Unlike markWorkState, this uses the two-argument WorkStateAction constructor with the
        // value first.
        val workStateAction = WorkStateAction(value, id)
        CursorUtil.performBlocking(database, false, true, workStateAction)
    }
}
