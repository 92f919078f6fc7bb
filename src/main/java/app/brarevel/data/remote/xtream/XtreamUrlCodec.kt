package app.brarevel.data.remote.xtream

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Text helpers for Xtream URLs: encoding of query values, and removal of the credentials that
 * Xtream puts into its URLs (query parameters and the `/live/user/pass/` path form) before text is
 * logged or shown.
 */
object XtreamUrlCodec {
    private const val MASK = "***"

    private val credentialQuery = Regex("""(?i)\b(username|password|token|mac)=([^&\s"']+)""")
    private val credentialPath =
        Regex("""(?i)(https?://[^/\s"']+(?:/[^/\s"']+)*?/(?:live|movie|series|timeshift))/([^/\s"']+)/([^/\s"']+)/""")
    private val whitespace = Regex("""\s+""")

    fun encode(value: String): String = URLEncoder.encode(value, StandardCharsets.UTF_8.name())

    fun decode(value: String): String =
        runCatching { URLDecoder.decode(value, StandardCharsets.UTF_8.name()) }.getOrDefault(value)

    /** The text with every credential query value and credential path pair replaced by a mask. */
    fun sanitize(text: String): String =
        text.replace(credentialQuery) { "${it.groupValues[1]}=$MASK" }
            .replace(credentialPath) { "${it.groupValues[1]}/$MASK/$MASK/" }

    /** A user-facing message: credentials masked and runs of whitespace folded to one space. */
    fun normalize(text: String): String = sanitize(text).replace(whitespace, " ").trim()
}
