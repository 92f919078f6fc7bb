package node

import R.ScopedSuspendRunner

/** Runs the node's delegate, if it has one, then runs [block] through [scope]. */
internal suspend fun PagedLoadCoroutine(
    node: DelegateNode,
    feedId: Long,
    scope: ScopedSuspendRunner,
    block: NodeScope,
) {
    // Read once, so the null check and the call use the same value.
    val handle = node.delegate
    if (handle != null) {
        handle()
    }
    scope.runScoped(block)
}
