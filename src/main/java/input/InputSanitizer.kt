package input

/**
 * Cleans text typed into the provider forms before it is stored in their state.
 */
object InputSanitizer {

    /**
     * Drops control characters (line breaks, tabs and the like, which a single-line field must not
     * hold) and cuts the rest to at most [maxLength] characters. Spaces are kept as typed.
     */
    @JvmStatic
    fun sanitize(maxLength: Int, value: String): String =
        value.filterNot { it.isISOControl() }.take(maxLength.coerceAtLeast(0))

    /**
     * Like [sanitize], for text that goes on the wire as typed (URLs, header values): also drops the
     * invisible format characters (zero-width spaces, direction marks) that a pasted address can carry.
     */
    @JvmStatic
    fun sanitizeStrict(maxLength: Int, value: String): String =
        value.filterNot { it.isISOControl() || Character.getType(it) == Character.FORMAT.toInt() }.take(maxLength.coerceAtLeast(0))

    /** Text of a free field: control characters dropped, surrounding spaces trimmed. */
    @JvmStatic
    fun normalize(value: String): String = value.filterNot { it.isISOControl() }.trim()

    /** Text with its control characters dropped, nothing else changed. */
    @JvmStatic
    fun clean(value: String): String = value.filterNot { it.isISOControl() }

    /** A URL as typed: trimmed, control characters dropped, at most 2048 characters. */
    @JvmStatic
    fun normalizeUrl(value: String): String = sanitize(2048, value.trim())

    /** A provider name: trimmed, at most 100 characters. */
    @JvmStatic
    fun normalizeName(value: String): String = sanitize(100, value.trim()).trim()

    /** A user name: trimmed, at most 128 characters. */
    @JvmStatic
    fun normalizeUsername(value: String): String = sanitize(128, value.trim()).trim()

    /** An HTTP user agent: trimmed, at most 256 characters; empty keeps the client's default agent. */
    @JvmStatic
    fun normalizeUserAgent(value: String): String = sanitize(256, value.trim()).trim()

    /**
     * Extra HTTP headers, one "Name: value" a line: each line trimmed, blank lines dropped, at most
     * 4096 characters in all.
     */
    @JvmStatic
    fun normalizeHeaders(value: String): String =
        value.lineSequence()
            .map { line -> line.filterNot { it.isISOControl() }.trim() }
            .filter { it.isNotEmpty() }
            .joinToString("\n")
            .take(4096)

    /** A MAC address: trimmed, upper case, with '-' separators written as ':'. */
    @JvmStatic
    fun normalizeMac(value: String): String = sanitize(17, value.trim().uppercase().replace('-', ':'))

    /** A device id: trimmed and upper case, at most 128 characters. */
    @JvmStatic
    fun normalizeDeviceId(value: String): String = sanitize(128, value.trim().uppercase()).trim()

    /** A secret (password): trimmed and cut to [maxLength] characters. */
    @JvmStatic
    fun limitSecret(maxLength: Int, value: String): String = value.trim().take(maxLength.coerceAtLeast(0))

    /** [value] cut to [maxLength] characters. */
    @JvmStatic
    fun limitLength(maxLength: Int, value: String): String = value.take(maxLength.coerceAtLeast(0))

    /** Why [url] is not a well-formed URL, or null when it is. */
    @JvmStatic
    fun urlFormatError(url: String): String? {
        if (url.any { it.isWhitespace() }) return "URL must not contain spaces."
        val uri = runCatching { java.net.URI(url) }.getOrNull() ?: return "Invalid URL format."
        if (uri.scheme.isNullOrBlank()) return "URL must start with http:// or https://."
        return null
    }

    /**
     * Why [password] can't be used, or null. A blank password is allowed only when an existing
     * provider is replaced in place (its stored password is kept).
     */
    @JvmStatic
    fun passwordError(password: String, isReplacingInPlace: Boolean): String? = when {
        password.isBlank() && !isReplacingInPlace -> "Please enter password"
        password.length > 256 -> "Password is too long."
        else -> null
    }

    private val MAC_PATTERN = Regex("^([0-9A-F]{2}:){5}[0-9A-F]{2}$")

    /** Why [mac] is not a MAC address of six hex pairs joined by ':', or null. */
    @JvmStatic
    fun macAddressError(mac: String): String? = when {
        mac.isBlank() -> "Please enter MAC address"
        !MAC_PATTERN.matches(mac) -> "MAC address must look like 00:1A:79:XX:XX:XX."
        else -> null
    }
}
