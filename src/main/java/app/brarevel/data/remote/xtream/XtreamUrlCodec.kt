package app.brarevel.data.remote.xtream

import app.brarevel.navigation.ActionDispatcher
import app.brarevel.playback2.RedactionMarks
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Text helpers for Xtream URLs: encoding of query values, and removal of the credentials that
 * Xtream puts into its URLs (query parameters and the `/live/user/pass/` path form) before text is
 * logged or shown. The masks are the first commit's redaction marks: a parameter's value through
 * playback2/RedactionMarks 28, the path's user and password through navigation/ActionDispatcher 22
 * (live, movie, series) and 23 (timeshift), as the player's log (playback/MediaLog) masks them.
 */
object XtreamUrlCodec {
    private val credentialQuery = Regex("""(?i)\b(username|password|token|mac)=([^&\s"']+)""")
    private val credentialPath =
        Regex("""(?i)(https?://[^/\s"']+(?:/[^/\s"']+)*?)/(live|movie|series)/[^/\s"']+/[^/\s"']+(/)""")
    private val timeshiftPath =
        Regex("""(?i)(https?://[^/\s"']+(?:/[^/\s"']+)*?)/timeshift/[^/\s"']+/[^/\s"']+(/)""")
    private val whitespace = Regex("""\s+""")

    fun encode(value: String): String = URLEncoder.encode(value, StandardCharsets.UTF_8.name())

    fun decode(value: String): String =
        runCatching { URLDecoder.decode(value, StandardCharsets.UTF_8.name()) }.getOrDefault(value)

    /** The text with every credential query value and credential path pair replaced by the redaction mark. */
    fun sanitize(text: String): String =
        text.replace(credentialQuery) { RedactionMarks(28)(it) as String }
            .replace(credentialPath) { ActionDispatcher(22)(it) as String }
            .replace(timeshiftPath) { ActionDispatcher(23)(it) as String }

    /** A user-facing message: credentials masked and runs of whitespace folded to one space. */
    fun normalize(text: String): String = sanitize(text).replace(whitespace, " ").trim()
}
