package app.channel.ui

import kotlinx.coroutines.delay

private suspend fun DelayedEnableContinuation(isEnabled: d0.X<Boolean>) {
    delay(500)
    isEnabled.value = true
}
