package app.brarevel.sync4

import app.net.ProviderQrPairingStatus
import app.net.ProviderQrPairingState
import kotlinx.coroutines.delay

internal suspend fun CompletionWaiter(
    callback: () -> Unit,
    stateFlow: androidx.compose.runtime.State<ProviderQrPairingState>
) {
    // Only a SUCCESS (saved) status schedules the callback; any other status returns at once.
    if (stateFlow.value.status == ProviderQrPairingStatus.SUCCESS) {
        delay(1200L)
        callback()
    }
}
