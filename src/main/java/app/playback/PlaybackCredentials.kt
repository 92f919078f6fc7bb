package app.playback

import credentials.CredentialRequest

/**
 * The credentials PlaybackResultCoroutine loads for the player (the R8 bundle's `Preconditions.loadCredentials`, found
 * nowhere): no file holds any, so the request carries no quality.
 */
object PlaybackCredentials {
    sealed class CredentialsLoad {
        class Failure(val message: String) : CredentialsLoad()
        class Success(val request: CredentialRequest) : CredentialsLoad()
    }

    @Suppress("UNUSED_PARAMETER")
    fun loadCredentials(viewModel: PlayerViewModel): CredentialsLoad = CredentialsLoad.Success(CredentialRequest(null))
}
