package app.net

import java.net.ServerSocket
import kotlinx.coroutines.launch

internal suspend fun SocketAcceptLoop(
    session: SyncUseCase,
    serverSocket: ServerSocket,
) {
    // Accepts clients until the socket is closed or accepting fails.
    while (!serverSocket.isClosed) {
        // A failed accept, including one caused by closing the socket, ends the loop rather than
        // throwing.
        val client = runCatching { serverSocket.accept() }.getOrNull() ?: break
        // Each client runs in its own coroutine on the session scope so accepting continues.
        session.scope.launch { PairingClientHandler(session, client) }
    }
}
