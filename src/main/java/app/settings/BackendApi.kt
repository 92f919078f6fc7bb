package app.settings

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The client of the app's own backend, the server at the `active_server_url` setting ([serverUrl]), through the
 * app's HTTP client ([duration], the name the translation code reads it by): the live-translation session calls
 * (`app.live.translation`: the session's opening here, its audio uploads and its end).
 */
class BackendApi(@JvmField val duration: OkHttpClient, @JvmField val serverUrl: String) {

    /**
     * Opens a live-translation session for the stream [name] over the window [start]..[end] (ms) and answers the
     * session's id, which the audio uploads and the session's end name in their path.
     */
    suspend fun invokeWithContext(start: Long, end: Long, name: String): String {
        val body = JSONObject().put("sourceUrl", name).put("startMs", start).put("endMs", end).toString()
        val request = Request.Builder()
            .url(serverUrl.trimEnd('/') + "/v1/live-translation/session")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            duration.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) error("Live translation session failed (${resp.code})")
                JSONObject(resp.body?.string().orEmpty()).getString("sessionId")
            }
        }
    }
}
