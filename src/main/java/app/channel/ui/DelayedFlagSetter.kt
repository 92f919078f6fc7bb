package app.channel.ui

/**
 * Requests focus on [manager] (ignoring any failure), waits 500 ms and then
 * sets [resultState] to true.
 */
class DelayedFlagSetter(
    val manager: androidx.compose.ui.focus.FocusRequester,
    val resultState: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A failed focus request is only wrapped as a failure, so the wait and the flag update still
        // happen.
        try {
            manager.requestFocus()
        } catch (th: Throwable) {
            Result.failure<Unit>(th)
        }
        // The flag is set 500 ms after the request, whether or not the request succeeded.
        kotlinx.coroutines.delay(500L)
        resultState.value = true
    }
}
