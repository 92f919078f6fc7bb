package app.brarevel.data.remote.jellyfin

/**
 * Authenticates against a Jellyfin server with username and password.
 */
class LoginCoroutine(
    private val client: JellyfinClient,
    private val serverUrl: String,
    private val username: String,
    private val password: String,
) {

    /**
     * Delegates straight to the client; the constructor arguments are fixed, so each call repeats
     * the same login.
     */
    suspend fun invoke() =
        client.login(serverUrl, username, password)
}
