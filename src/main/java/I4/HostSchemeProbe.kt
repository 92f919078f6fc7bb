package I4

import java.net.HttpURLConnection
import java.net.URL

class HostSchemeProbe(private val host: String) {
    // Uses https when a HEAD request answers with 2xx or 3xx, otherwise falls back to http.
    suspend fun probe(): String {
        val base = "https://$host"
        return try {
            val conn = URL(base).openConnection() as HttpURLConnection
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            conn.requestMethod = "HEAD"
            conn.instanceFollowRedirects = false
            conn.connect()
            val code = conn.responseCode
            conn.disconnect()
            if (code in 200..399) base else "http://$host"
        } catch (e: Exception) {
            "http://$host"
        }
    }
}
