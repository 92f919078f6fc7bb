package app.channel.ui

// Sets the visibility flag once a 500 ms delay has passed
class ShowAfterDelay2(
    @JvmField val visibleState: d0.X,
    completion: Q7.c_2
) : S7.i(
    2,
    completion
), b8.e_2 {
    @JvmField
    var label: Int = 0

    override fun g(coroutineScope: Any?, continuation: Any?): Any? {
        return (q(continuation as Q7.c_2, coroutineScope) as ShowAfterDelay2).u(M7.A_2.a)
    }

    override fun q(completion: Q7.c_2, value: Any?): Q7.c_2 {
        return ShowAfterDelay2(visibleState, completion)
    }

    /**
     * Label 0 starts the delay and label 1 resumes after it; any other label means resume was
     * called without a start.
     */
    override fun u(result: Any?): Any? {
        val completionKey = R7.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.brarevel.util2.K_2.A(result)
        } else {
            app.brarevel.util2.K_2.A(result)
            label = 1
            // On suspension the marker is returned, and this method runs again with label 1 when
            // the 500 ms have passed.
            if (m8.z.l(500L, this) === completionKey) {
                return completionKey
            }
        }
        // Both a direct finish and a resumed one reach this line, so the flag is set exactly once
        // per run.
        visibleState.setValue(true)
        return M7.A_2.a
    }
}
