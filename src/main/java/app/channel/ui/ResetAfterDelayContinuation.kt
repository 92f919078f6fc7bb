package app.channel.ui

import kotlinx.coroutines.delay

private suspend fun ResetAfterDelayContinuation(
    focusRequester: w0.y_2,
    lifecycleStartJob: S0.O0_2?,
    isEnabled: d0.X<Boolean>
) {
    // A failure here is swallowed so that the delay and the re-enable still run.
    runCatching { w0.y_2.a(focusRequester) }
    (lifecycleStartJob as S0.q0_2?)?.b()
    // The flag stays false for 500 ms after the focus request, then the guarded actions accept
    // input again.
    delay(500)
    isEnabled.value = true
}
