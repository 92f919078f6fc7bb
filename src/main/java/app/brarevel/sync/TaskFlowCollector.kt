package app.brarevel.sync

import kotlinx.coroutines.flow.FlowCollector

/**
 * The three-argument collector of TaskFlow's kinds 1, 3-5, 8 and 9 (TaskFlowCases), by the name the first commit
 * gives it in this package (not app.brarevel.playback's engine): an R8-merged collector whose modes (1, 3, 9, 10,
 * 16, 17) and their arguments (a combined profile, names, a set, a content filter, a LiveData) are in no file, so
 * each value goes on to [downstream] as it comes.
 */
class Media3PlayerEngine(
    val mode: Int,
    private val downstream: FlowCollector<Any?>,
    val argument: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
