package app.guide

/** Produces the current time in milliseconds, refreshed every 30 seconds. */
class ClockTicker(arity: Int, completion: Q7.c_2?) : S7.i(arity, completion), b8.e_2 {
    @JvmField
    var label: Int = 0

    @JvmField
    var producer: Any? = null

    override fun g(value: Any?, completion: Any?): Any? {
        val scope = value as d0.o0_2
        (q(completion as Q7.c_2, scope) as ClockTicker).u(Unit)
        // The ticker never completes normally, so the suspended marker is always returned.
        return R7.a_2.COROUTINE_SUSPENDED
    }

    override fun q(completion: Q7.c_2, value: Any?): Q7.c_2 {
        val ticker = ClockTicker(2, completion)
        ticker.producer = value
        return ticker
    }

    override fun u(result: Any?): Any? {
        val scope = producer as d0.o0_2
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0 && currentLabel != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        app.brarevel.util2.K_2.A(result)
        // The current time is written before each 30000 ms delay, so the value is set immediately
        // on start. The loop continues only while the delay completes without suspending. A
        // suspended delay returns here, and the resume re-enters with label 1 and writes the time
        // again.
        do {
            val currentTimeMillis = System.currentTimeMillis()
            scope.setValue(currentTimeMillis)
            producer = scope
            label = 1
        } while (m8.z.l(30000L, this) !== suspended)
        return suspended
    }
}
