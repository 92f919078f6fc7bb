package app.brarevel.data.remote.jellyfin

/**
 * Authenticates using a Quick Connect secret.
 */
class QuickConnectAuthCoroutine(
    private val client: JellyfinClient,
    private val serverUrl: String,
    private val secret: String,
) {

    /**
     * Exchanges the Quick Connect secret for a session through the client.
     */
    suspend fun invoke() =
        client.quickConnectAuth(serverUrl, secret)
}
