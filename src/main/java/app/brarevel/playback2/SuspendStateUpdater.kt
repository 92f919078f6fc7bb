package app.brarevel.playback2

private suspend fun SuspendStateUpdater(
    stateHolder: d0.X<A.n_2?>,
    initialValue: Long,
    emitter: A.l?
) {
    // An existing value is reported as ended and cleared before the new one is emitted and stored.
    val previous = stateHolder.value
    if (previous != null) {
        emitter?.a(A.m_2(previous))
        stateHolder.value = null
    }
    val next = A.n_2(initialValue)
    emitter?.a(next)
    stateHolder.value = next
}
