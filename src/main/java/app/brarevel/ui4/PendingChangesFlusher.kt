package app.brarevel.ui4

/**
 * Suspend lambda that asks the requester to bring content into view, but only while the element is
 * focused or editing and the threshold is positive.
 */
class PendingChangesFlusher(
    @JvmField val threshold: Int,
    @JvmField val focused: d0.X,
    @JvmField val editing: d0.X,
    @JvmField val bringIntoViewRequester: H.c_2,
    completion: Q7.c_2
) : S7.i(2, completion), b8.e_2 {
    @JvmField var label: Int = 0
    @JvmField var scope: Any? = null

    override fun g(scope: Any?, completion: Any?): Any? {
        return (q(completion as Q7.c_2, scope) as PendingChangesFlusher).u(M7.A_2.a)
    }

    override fun q(completion: Q7.c_2, value: Any?): Q7.c_2 {
        val flusher = PendingChangesFlusher(threshold, focused, editing, bringIntoViewRequester, completion)
        flusher.scope = value
        return flusher
    }

    override fun u(result: Any?): Any? {
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        val step = label
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure on resumption is handled the same way as a synchronous one, so callers
            // never see it.
            try {
                app.brarevel.util2.K_2.A(result)
            } catch (e: Throwable) {
                app.brarevel.util2.K_2.f(e)
            }
        } else {
            app.brarevel.util2.K_2.A(result)
            if (((focused.value as Boolean) || (editing.value as Boolean)) && threshold > 0) {
                val requester = bringIntoViewRequester
                // Failures while bringing the content into view are ignored
                try {
                    // The scope field is cleared before suspending, since nothing reads it
                    // afterwards.
                    scope = null
                    label = 1
                    if (requester.a(null, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    app.brarevel.util2.K_2.f(e)
                }
            }
        }
        return M7.A_2.a
    }
}
