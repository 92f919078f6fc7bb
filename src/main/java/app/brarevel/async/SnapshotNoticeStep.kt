package app.brarevel.async

import app.brarevel.dashboard.DashboardSnapshot
import app.brarevel.dashboard.DashboardUpdateNotice
import kotlin.coroutines.Continuation

/**
 * Variant 8 of the first commit's R8-merged ProfileFlowTransforms, moved out unchanged: the home dashboard's frame
 * with the update notice of the latest release (none while no newer release is stored; the cast keeps the null that
 * the compiled lambda's cast let through).
 */
@Suppress("UNCHECKED_CAST")
internal class SnapshotNoticeStep(completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        val firstArg = first as DashboardSnapshot
        val secondArg = second as DashboardUpdateNotice?
        return (firstArg as DashboardSnapshot).copy(updateNotice = secondArg as DashboardUpdateNotice?)
    }
}
