package app.brarevel.data.remote.xtream

import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * One Xtream stream URL taken apart: the server base (scheme, host, port and any path before the
 * credentials), the decoded credentials, the stream kind and the stream key (the last path segment
 * without its extension).
 */
data class XtreamStreamUrl(
    val serverUrl: String,
    val username: String,
    val password: String,
    val kind: XtreamStreamKind,
    val streamKey: String,
    val extension: String?,
)

/**
 * Reads Xtream stream URLs of the forms `server/live/user/pass/id.ts`, `server/movie/user/pass/id.mp4`,
 * `server/series/user/pass/id.mkv` and the short live form `server/user/pass/id`.
 */
object XtreamUrlParser {

    fun parse(url: String?): XtreamStreamUrl? {
        val text = url?.trim().orEmpty()
        if (text.isEmpty()) return null
        val uri = runCatching { URI(text) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase() ?: return null
        if (scheme != "http" && scheme != "https") return null
        val host = uri.host ?: return null
        val segments = uri.rawPath.orEmpty().split('/').filter { it.isNotEmpty() }
        if (segments.size < 3) return null
        val kindIndex = segments.size - 4
        val kind = if (kindIndex >= 0) XtreamStreamKind.fromPathSegment(segments[kindIndex]) else null
        val prefixEnd: Int
        val resolvedKind: XtreamStreamKind
        if (kind != null) {
            prefixEnd = kindIndex
            resolvedKind = kind
        } else {
            // The short form carries no kind segment; it is a live stream only when the file name
            // is a numeric stream id.
            prefixEnd = segments.size - 3
            resolvedKind = XtreamStreamKind.LIVE
            if (segments.last().substringBeforeLast('.').toLongOrNull() == null) return null
        }
        val username = decode(segments[segments.size - 3])
        val password = decode(segments[segments.size - 2])
        val file = decode(segments.last())
        val streamKey = file.substringBeforeLast('.')
        if (username.isBlank() || password.isBlank() || streamKey.isBlank()) return null
        val extension = if (file.contains('.')) file.substringAfterLast('.').ifBlank { null } else null
        val port = if (uri.port != -1) ":${uri.port}" else ""
        val prefix = segments.subList(0, prefixEnd).joinToString("") { "/$it" }
        return XtreamStreamUrl(
            serverUrl = "$scheme://$host$port$prefix",
            username = username,
            password = password,
            kind = resolvedKind,
            streamKey = streamKey,
            extension = extension,
        )
    }

    private fun decode(segment: String): String =
        runCatching { URLDecoder.decode(segment, StandardCharsets.UTF_8.name()) }.getOrDefault(segment)
}
