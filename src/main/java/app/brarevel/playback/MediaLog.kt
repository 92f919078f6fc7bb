package app.brarevel.playback

/**
 * Makes stream addresses and messages safe to log: provider credentials in the path
 * (/live/user/password/...), in the query and in the user-info part are replaced by "***".
 */
object MediaLog {
    private val credentialPath = Regex("""(/(?:live|movie|series|timeshift)/)[^/]+/[^/]+/""", RegexOption.IGNORE_CASE)
    private val secretQuery = Regex("""([?&](?:username|password|token|auth|key|mac|sig|signature)=)[^&#]*""", RegexOption.IGNORE_CASE)
    private val userInfo = Regex("""(://)[^/@\s]+@""")

    fun redactUrl(url: String): String =
        url.replace(userInfo, "$1***@")
            .replace(credentialPath, "$1***/***/")
            .replace(secretQuery, "$1***")

    /** A null message is logged as an empty one; any address inside it is redacted. */
    fun redactMessage(message: String?): String =
        message.orEmpty().replace(Regex("""\b\w+://\S+""")) { redactUrl(it.value) }
}

/** [MediaLog.redactUrl] for an address that may be missing (logged as empty). */
fun redactedUrl(url: String?): String = MediaLog.redactUrl(url.orEmpty())

/** [MediaLog.redactMessage] for an error message that may be missing. */
fun redactedError(message: String?): String = MediaLog.redactMessage(message)
