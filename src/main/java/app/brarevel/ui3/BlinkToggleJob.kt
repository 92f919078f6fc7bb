package app.brarevel.ui3

/** Flips the boolean in [blinkState] every 700 ms until cancelled. */
class BlinkToggleJob(@JvmField val blinkState: d0.X, completion: Q7.c_2?) : S7.i(2, completion), b8.e_2 {
    @JvmField var label: Int = 0

    override fun g(o: Any?, o1: Any?): Any? {
        val scope = o as m8.x_2
        (q(o1 as Q7.c_2?, scope) as BlinkToggleJob).u(M7.A_2.a)
        return R7.a_2.COROUTINE_SUSPENDED
    }

    override fun q(c_: Q7.c_2?, o: Any?): Q7.c_2 {
        return BlinkToggleJob(blinkState, c_)
    }

    override fun u(o: Any?): Any? {
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        val state = label
        // Label 0 is the first run; label 1 is a resume after a delay; any other value is an
        // invalid state.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.brarevel.util2.K_2.A(o)
        } else {
            app.brarevel.util2.K_2.A(o)
            label = 1
            // The first toggle happens only after one full 700 ms delay.
            if (m8.z.l(700L, this) === suspended) {
                return suspended
            }
        }
        // Toggles, then waits 700 ms again; the loop goes on until a delay suspends, and resuming
        // comes back in at label 1.
        do {
            val blinkState = this.blinkState
            blinkState.value = !(blinkState.value as Boolean)
            label = 1
        } while (m8.z.l(700L, this) !== suspended)
        return suspended
    }
}
