package app.brarevel.sync2

import okhttp3.Request
import playlist.PlaylistParser

class PlaylistImporter(private val httpClient: PlaylistParser,
    private val url: String,
    private val entryProcessor: suspend (StreamedPlaylist) -> Unit,
    private val config: ImportConfig) {

    suspend fun importPlaylist() {
        val request = Request.Builder().url(url).build()
        // Config is applied to the built request, so the call always uses the adjusted one.
        val req = RequestBuilder.applyConfig(request, config)

        // execute() blocks the calling thread; use closes the response even if parsing or the
        // consumer throws.
        httpClient.client.newCall(req).execute().use { resp ->
            PlaylistParser.checkResponse(httpClient, resp, config)

            // Read the response body as a stream instead of buffering the whole playlist.
            val body = resp.body ?: error("Empty M3U response")

            // Read before the body is opened; null means no encoding header was sent.
            val encoding = resp.header("Content-Encoding")
            // The stream is closed once entryProcessor returns, so the consumer must finish
            // reading inside it.
            body.byteStream().use { stream ->
                // The raw stream is handed on together with its Content-Encoding,
                // so the consumer decides how to decode it.
                entryProcessor(
                    StreamedPlaylist(stream, encoding, url)
                )
            }
        }
    }
}
