/*
 * Starts a Quick Connect session: builds a POST to the initiate endpoint with an empty JSON object
 * as its body, then hands the request and the QuickConnectStatus type to the client, which runs it
 * and returns the parsed status.
 */
package app.brarevel.data.remote.jellyfin

import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Initiates a Quick Connect session.
 */
class QuickConnectInitiateCoroutine(
    private val client: JellyfinClient,
    private val serverUrl: String,
) {

    suspend fun invoke(): QuickConnectStatus {
        val url = client.buildUrl(serverUrl, "/QuickConnect/Initiate", emptyMap())
        val request = Request.Builder()
            .url(url)
            .header("Authorization", buildAuthorizationHeader(serverUrl, "StreamVault", null))
            .header("Accept", "application/json")
            .post("{}".toRequestBody("application/json".toMediaType()))
            .build()
        // The anonymous subclass keeps the generic type at runtime so Gson can build
        // QuickConnectStatus.
        val type = QuickConnectStatusTypeToken().type
        // The last argument is the message the client is given for this call if the request fails.
        return client.executeRequest(request, type, "Quick Connect initiation failed")
    }
}
