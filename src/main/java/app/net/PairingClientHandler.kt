/*
 * Runs one pairing client's request through the session, logging any failure and closing that
 * client's socket without rethrowing it.
 */
package app.net

import android.util.Log
import java.net.Socket

internal suspend fun PairingClientHandler(
    session: SyncUseCase,
    socket: Socket,
) {
    runCatching {
        session.handleClient(socket)
    }.onFailure { throwable ->
        Log.w("ProviderQrPairing", "Pairing client request failed without stopping the app", throwable)
        runCatching { socket.close() }
    }
}
