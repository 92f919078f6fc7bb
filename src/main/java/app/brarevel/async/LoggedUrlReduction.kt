package app.brarevel.async

import app.brarevel.logging.LogSanitizer
import java.net.URI

/** Case 13 of the R8-merged MultiCaseFunction, moved unchanged: an address matched in a log line, cut to its scheme, host and path. */
class LoggedUrlReduction(val captured: LogSanitizer) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        // Reduces a matched URL to scheme, host and path so query strings and fragments never
        // reach the log.
        val url = obj as MatchResult
        val rawUrl = url.value
        val captureLog = captured as LogSanitizer
        val sanitizedUrl = runCatching {
            val uri = URI(rawUrl)
            // A URL without a scheme is written as https.
            val scheme = uri.scheme ?: "https"
            val host = uri.host ?: return@runCatching "<redacted-url>"
            val path = uri.path ?: ""
            "$scheme://$host$path"
        }
        // Unparseable URLs and URLs without a host are replaced entirely by the placeholder.
        val cleanedUrl = sanitizedUrl.getOrDefault("<redacted-url>")
        return cleanedUrl
    }
}
