package app.playback

import app.brarevel.R
import app.playback.ErrorSource as ErrorCategory
import castcontrol.CastConnectionState as CastState

/** The player's end of casting; moved, unchanged, out of the R8-merged Preconditions companion. */
object CastDisconnect {
    /**
     * Ends the cast session, marks the cast connection as disconnected and reports it.
     */
    fun disconnect(viewModel: PlayerViewModel) {
        val castManager = viewModel.castManager
        castManager.stopDiscovery()
        // Cleared before the session is ended below.
        castManager.activeSession = null
        val castController = castManager.castController
        if (castController != null) {
            // Passing true also stops casting on the receiver, not only the local session.
            castController.sessionManager?.endCurrentSession(true)
        }
        val status = CastState.DISCONNECTED
        castManager.connectionState.value = status
        val message = viewModel.appContext.getString(R.string.error_connection_disconnected)
        viewModel.showPlaybackError(message, ErrorCategory.NETWORK)
    }
}
