/*
 * Checks a Quick Connect session by sending a GET to the connect endpoint with the secret as a
 * query parameter, then returns the QuickConnectStatus the client parses from the reply.
 */
package app.brarevel.data.remote.jellyfin

import com.google.gson.reflect.TypeToken
import okhttp3.Request

/**
 * Queries the state of a Quick Connect session by its secret.
 */
class QuickConnectStatusCoroutine(
    private val client: JellyfinClient,
    private val serverUrl: String,
    private val secret: String,
) {

    suspend fun invoke(): QuickConnectStatus {
        // The secret travels in the query string, so each call builds a URL for just this one
        // session.
        val url = client.buildUrl(serverUrl, "/QuickConnect/Connect", mapOf("Secret" to secret))
        val request = Request.Builder()
            .url(url)
            .header("Authorization", buildAuthorizationHeader(serverUrl, "StreamVault", null))
            .header("Accept", "application/json")
            .get()
            .build()
        val type = QuickConnectStatusTypeToken().type
        return client.executeRequest(request, type, "Quick Connect status failed")
    }
}
