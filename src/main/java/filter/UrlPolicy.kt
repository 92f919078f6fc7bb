package filter

import java.util.Locale

/** Which links a playlist may give the app: web links for the guide, trimmed logo and catch-up links. */
object UrlPolicy {
    /** The schemes a guide link may use. */
    val rules: Set<String> = setOf("http", "https")

    /** [url] trimmed, or null when it is absent or blank. */
    fun normalize(url: String?): String? = url?.trim()?.ifEmpty { null }

    /** Why [url] can't be used as a web link, or null when it can. */
    fun unsupportedReason(url: String): String? {
        val scheme = url.trim().substringBefore("://", "").lowercase(Locale.ROOT)
        return if (scheme in rules) null else "Unsupported link: $url"
    }
}
