package input

import java.net.URI

/**
 * Scheme and host checks of the provider set-up URLs. Each check returns why the URL can't be used,
 * or null when it can.
 */
object UrlChecks {

    /** A playlist link: http(s) with a host, or a file:// URL of an imported local playlist. */
    @JvmStatic
    fun checkM3uUrl(url: String): String? {
        val uri = runCatching { URI(url) }.getOrNull() ?: return "Invalid M3U URL."
        return when (uri.scheme?.lowercase()) {
            "file" -> if (uri.path.isNullOrBlank()) "Invalid M3U file." else null
            "http", "https" -> if (uri.host.isNullOrBlank()) "M3U URL must include a host." else null
            else -> "M3U URL must start with http://, https:// or file://."
        }
    }

    /** An Xtream panel address: http(s) with a host. */
    @JvmStatic
    fun checkServerUrl(url: String): String? = checkHttp(url, "Server URL")

    /** A Stalker portal address: http(s) with a host. */
    @JvmStatic
    fun checkPortalUrl(url: String): String? = checkHttp(url, "Portal URL")

    private fun checkHttp(url: String, label: String): String? {
        val uri = runCatching { URI(url) }.getOrNull() ?: return "Invalid $label."
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return "$label must start with http:// or https://."
        if (uri.host.isNullOrBlank()) return "$label must include a host."
        return null
    }
}
