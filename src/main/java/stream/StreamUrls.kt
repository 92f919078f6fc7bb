package stream

import java.util.Locale

/** The stream links the player can open. */
object StreamUrls {
    private val schemes = setOf("http", "https", "rtmp", "rtmps", "rtsp", "rtp", "udp", "file", "content")

    /** True when [url] names a scheme the player opens. */
    fun isSupported(url: String): Boolean =
        url.trim().substringBefore("://", "").lowercase(Locale.ROOT) in schemes
}
