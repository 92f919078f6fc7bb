package app.brarevel.playback

import app.brarevel.navigation.ActionDispatcher
import app.brarevel.playback2.RedactionMarks

/**
 * Makes stream addresses and messages safe to log: provider credentials in the path
 * (/live/user/password/...), in the query and in the user-info part are replaced by the first commit's
 * marks, `<redacted>` (navigation/ActionDispatcher 21 to 23, playback2/RedactionMarks 28).
 */
object MediaLog {
    private val credentialPath = Regex("""(\S*?)/(live|movie|series)/[^/\s]+/[^/\s]+(/)""", RegexOption.IGNORE_CASE)
    private val timeshiftPath = Regex("""(\S*?)/timeshift/[^/\s]+/[^/\s]+(/)""", RegexOption.IGNORE_CASE)
    private val secretQuery = Regex("""(?<=[?&])(username|password|token|auth|key|mac|sig|signature)=[^&#]*""", RegexOption.IGNORE_CASE)
    private val userInfo = Regex("""(://)[^/@\s]+(?=@)""")

    fun redactUrl(url: String): String =
        url.replace(userInfo) { ActionDispatcher(21)(it) as String }
            .replace(credentialPath) { ActionDispatcher(22)(it) as String }
            .replace(timeshiftPath) { ActionDispatcher(23)(it) as String }
            .replace(secretQuery) { RedactionMarks(28)(it) as String }

    /** A null message is logged as an empty one; any address inside it is redacted. */
    fun redactMessage(message: String?): String =
        message.orEmpty().replace(Regex("""\b\w+://\S+""")) { redactUrl(it.value) }
}

/** [MediaLog.redactUrl] for an address that may be missing (logged as empty). */
fun redactedUrl(url: String?): String = MediaLog.redactUrl(url.orEmpty())

/** [MediaLog.redactMessage] for an error message that may be missing. */
fun redactedError(message: String?): String = MediaLog.redactMessage(message)
