package app.backup

import app.brarevel.util2.HttpValues

/**
 * Character rules of the provider set-up fields and the check of the custom HTTP options (user
 * agent and "Name: value" header lines) that the requests of a provider carry.
 */
class ProviderSetupValidator {

    /** A field that must match [pattern] whole. */
    class Rule(pattern: String) {
        private val regex = Regex(pattern)

        fun isValid(value: String): Boolean = regex.matches(value)
    }

    /** A device profile such as MAG250: letters, digits, dots, hyphens and underscores. */
    val deviceProfileRule = Rule("[A-Za-z0-9._-]+")

    /** A time zone identifier such as Europe/London or Etc/GMT+3. */
    val timezoneRule = Rule("[A-Za-z0-9/_+-]+")

    /** A language tag such as en or en-US. */
    val localeRule = Rule("[A-Za-z]{2,3}([-_][A-Za-z0-9]{2,8})*")

    /** The action name of a Stalker request rule. */
    val requestActionRule = Rule("[A-Za-z0-9_.-]+")

    /** A parameter name of a Stalker request rule. */
    val requestParameterRule = Rule("[A-Za-z0-9_.\\[\\]-]+")

    /**
     * Why [userAgent] or [headers] can't be sent, or null. Headers the HTTP client sets itself
     * can't be given; Accept-Encoding and Cookie only where [allowAcceptEncoding] / [allowCookies].
     */
    fun validateHttpOptions(
        userAgent: String,
        headers: String,
        allowAcceptEncoding: Boolean = false,
        allowCookies: Boolean = false,
    ): String? {
        if (userAgent.any { it.isISOControl() }) {
            return "User agent must be a single line."
        }
        headers.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
            val colon = line.indexOf(':')
            if (colon <= 0) {
                return "Header '$line' must look like Name: value."
            }
            val name = line.substring(0, colon).trim()
            // A header name is an HTTP token (the first commit's HttpValues.isHttpToken).
            if (!HttpValues.isHttpToken(name)) {
                return "Header name '$name' contains invalid characters."
            }
            val lower = name.lowercase()
            if (lower in RESERVED_HEADERS) {
                return "Header '$name' is set by the app and can't be overridden."
            }
            if (lower == "accept-encoding" && !allowAcceptEncoding) {
                return "Header 'Accept-Encoding' is not allowed here."
            }
            if ((lower == "cookie" || lower == "cookie2") && !allowCookies) {
                return "Cookies are not allowed in headers here."
            }
        }
        return null
    }

    /**
     * Why [value] of the field [label] can't be sent, or null: letters, digits, '-', '_' and '.'
     * only, ':' too where [allowColons].
     */
    fun validateField(value: String, label: String, allowColons: Boolean = false): String? {
        if (value.isEmpty()) return null
        val ok = value.all { it.isLetterOrDigit() || it == '-' || it == '_' || it == '.' || (allowColons && it == ':') }
        return if (ok) null else "$label contains characters that are not allowed."
    }

    private companion object {
        val RESERVED_HEADERS = setOf("host", "content-length", "connection", "transfer-encoding", "upgrade", "te")
    }
}
