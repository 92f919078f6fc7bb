package app.brarevel.playback2

private suspend fun SuspendClearState(
    stateHolder: d0.X<A.n_2?>,
    replaceValue: Boolean,
    emitter: A.l?
) {
    val previous = stateHolder.value
    if (previous != null) {
        // The flag chooses which event reports the cleared value; with nothing stored, no event is
        // sent.
        val event: A.k_2 = if (replaceValue) {
            A.o_2(previous)
        } else {
            A.m_2(previous)
        }
        emitter?.a(event)
        stateHolder.value = null
    }
}
