/*
 * Drives a back gesture against a navigation back stack. It prepares the top two entries for
 * transition and streams gesture progress into shared state through the label-0 collector. It pops
 * the top entry only when the progress flow completes normally.
 */
package app.brarevel.playback3

import D3.NavBackStackEntry
import d.BackEventCompat
import d0.MutableFloatState
import d0.MutableState
import java.util.concurrent.CancellationException
import p8.Flow

/** Tracks back-gesture progress and pops the top entry once the gesture completes. */
class GroupRetryCollector(
    @JvmField val owner: ComposeNavigator,
    @JvmField val groupsState: MutableState<List<NavBackStackEntry>>,
    @JvmField val errorFlag: MutableFloatState,
    @JvmField val indexState: MutableState<Boolean>
) : suspend (Flow<BackEventCompat>) -> Unit {

    override suspend fun invoke(progress: Flow<BackEventCompat>) {
        val lastGroup: NavBackStackEntry?
        val currentSize = groupsState.value.size
        // Only a stack with more than one entry can go back, so progress is reset to 0 and both
        // the top entry and the one beneath it are prepared.
        if (currentSize > 1) {
            errorFlag.floatValue = 0f
            lastGroup = groupsState.value.lastOrNull()
            owner.prepareForTransition(lastGroup!!)
            owner.prepareForTransition(groupsState.value[groupsState.value.size - 2])
        } else {
            lastGroup = null
        }
        try {
            progress.collect(MultiCaseSuspendLambda(groupsState, indexState, errorFlag, 0))
            // The size is checked again after collection because the shared list can change while
            // the gesture runs.
            if (groupsState.value.size > 1) {
                indexState.value = false
                owner.popBackStack(lastGroup!!, false)
            }
        } catch (e: CancellationException) {
            val sizeAtCancel = groupsState.value.size
            if (sizeAtCancel > 1) {
                indexState.value = false
            }
        }
    }
}
