/*
 * Runs a block on a layout node between its enter and exit hooks, skipping any hook that is null.
 */
package node

import R.ScopedSuspendRunner

internal suspend fun LifecycleCoroutine(
    scope: LayoutNode,
    block: ScopedSuspendRunner,
) {
    // Because of finally, onExit still runs if onEnter or the block throws or is cancelled.
    try {
        scope.onEnter?.invoke()
        block.runScoped(scope)
    } finally {
        scope.onExit?.invoke()
    }
}
