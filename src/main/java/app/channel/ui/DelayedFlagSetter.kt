package app.channel.ui

/**
 * Requests focus on [manager] (ignoring any failure), waits 500 ms and then
 * sets [resultState] to true.
 */
class DelayedFlagSetter(
    val manager: w0.y_2,
    val resultState: d0.X,
) : suspend (m8.x_2) -> Unit {

    override suspend fun invoke(scope: m8.x_2) {
        // A failed focus request is only passed to K_2.f, so the wait and the flag update still
        // happen.
        try {
            w0.y_2.a(manager)
        } catch (th: Throwable) {
            app.brarevel.util2.K_2.f(th)
        }
        // The flag is set 500 ms after the request, whether or not the request succeeded.
        m8.z.l(500L)
        resultState.setValue(true)
    }
}
