/*
 * Waits five minutes, then fails the session with an expiry message if it is still READY or
 * RECEIVING.
 */
package app.net

import kotlinx.coroutines.delay

internal suspend fun PairingExpiryWatcher(
    session: SyncUseCase,
) {
    delay(300000L)
    if (session.state.value.status == ProviderQrPairingStatus.READY || session.state.value.status == ProviderQrPairingStatus.RECEIVING) {
        session.fail("Pairing expired. Start a new QR session to try again.")
    }
}
