package app.chip

class DelayedInvokeSuspend(
    val delayMs: Long,
    val onTimeout: H.c_2,
    continuation: Q7.c_2?
) : S7.i(2, continuation), b8.e_2 {
    var label: Int = 0
    var scope: Any? = null

    override fun g(o: Any?, o1: Any?): Any? {
        return (q(o1 as Q7.c_2, o) as DelayedInvokeSuspend).u(M7.A_2.a)
    }

    override fun q(c: Q7.c_2, o: Any?): Q7.c_2 {
        // Each call copies the scope into a new state machine so label starts at 0.
        val lambda = DelayedInvokeSuspend(delayMs, onTimeout, c)
        lambda.scope = o
        return lambda
    }

    // Waits for the delay, then runs the request; failures of the request are swallowed
    override fun u(o: Any?): Any? {
        val currentScope = scope
        // "label" records the resume point: 0 before the delay, 1 after it, 2 after the request.
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                app.brarevel.util2.K_2.A(o)
                val delay = delayMs
                // With a zero or negative delay the request runs at once without suspending.
                if (delay > 0L) {
                    scope = currentScope
                    label = 1
                    if (m8.z.l(delay, this) == suspended) {
                        return suspended
                    }
                }
            }
            1 -> app.brarevel.util2.K_2.A(o)
            2 -> {
                try {
                    app.brarevel.util2.K_2.A(o)
                } catch (e: Throwable) {
                    // Errors in the request's result are passed to the handler instead of thrown,
                    // so the caller's scope is not cancelled.
                    app.brarevel.util2.K_2.f(e)
                }
                return M7.A_2.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val requester = onTimeout
        try {
            // The scope is cleared before the request so it is not held while suspended.
            scope = null
            label = 2
            if (requester.a(null, this) == suspended) {
                return suspended
            }
        } catch (e: Throwable) {
            app.brarevel.util2.K_2.f(e)
        }
        return M7.A_2.a
    }
}
