package recorder

import app.brarevel.recording3.ResolvedRecordingSource
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Opens the requests of a recording with the headers and user agent its source needs. A refused
 * answer fails with "HTTP <code>", which the failure classification reads (401/403 as
 * authentication, the others as network).
 */
class RecordingApiClient(private val okHttpClient: OkHttpClient) {
    fun request(url: String, source: ResolvedRecordingSource): Request {
        val builder = Request.Builder().url(url)
        source.headers.forEach { (name, value) -> builder.header(name, value) }
        source.userAgent?.takeIf { it.isNotBlank() }?.let { builder.header("User-Agent", it) }
        return builder.build()
    }

    /** Executes [request] on [client] (the shared client unless a capture needs other timeouts); the caller closes the answer. */
    @Throws(IOException::class)
    fun open(request: Request, client: OkHttpClient = okHttpClient): Response {
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code}")
        }
        return response
    }

    /** Reads the whole text answer (a playlist) of [url]. */
    @Throws(IOException::class)
    fun readText(url: String, source: ResolvedRecordingSource): String =
        open(request(url, source)).use { it.body?.string().orEmpty() }
}
