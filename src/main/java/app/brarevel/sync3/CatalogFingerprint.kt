package app.brarevel.sync3

import app.brarevel.sync2.Sha256ThreadLocal
import java.net.URI
import java.security.MessageDigest

/**
 * The catalogue rows' sync fingerprints, from [CatalogSyncStore] (an R8 bundle): the fields of a row
 * hashed with the thread's SHA-256 digest ([keyset], a [Sha256ThreadLocal]), and the normalising of
 * names and links that the fingerprints of staged rows use.
 */
class CatalogFingerprint(@JvmField val keyset: Any?) {
    fun hashFields(vararg values: String): String {
        // The digest comes from a per-thread holder and is reused across calls, so it is reset
        // before use to drop any earlier input.
        val digest = requireNotNull((keyset as Sha256ThreadLocal).get()) as MessageDigest
        digest.reset()
        values.forEach { value ->
            digest.update(value.toByteArray(Charsets.UTF_8))
            // A zero byte follows every field, so ("ab", "c") and ("a", "bc") hash differently. An
            // empty field still adds its separator, which keeps field positions fixed.
            digest.update(0.toByte())
        }
        return digest.digest().joinToString("", transform = G3.StageFunctions(3))
    }

    companion object {
        @JvmStatic
        fun normalizeWhitespace(value: String?): String {
            // For example, "  Foo \t Bar " becomes "foo bar". Null becomes the empty string.
            return value.orEmpty().trim().replace("\\s+".toRegex(), " ").lowercase()
        }

        // Reduces a URL to scheme|host|path|sorted query, dropping credential parameters
        @JvmStatic
        fun normalizeUrl(value: String?): String {
            val rawValue = value?.trim().orEmpty()
            if (rawValue.isEmpty()) return ""
            // An unparsable URL does not throw here. Every part then falls back to the empty
            // string.
            val uri = runCatching { URI(rawValue) }.getOrNull()

            fun queryPairs(): List<String> {
                val raw = uri?.query ?: return emptyList()
                return raw.split("&").mapNotNull { part ->
                    val key = part.substringBefore("=").lowercase()
                    val value = part.substringAfter("=", "")
                    // Keys are matched after lowercasing, so "Password" is dropped as well. A part
                    // without "=" keeps its key with an empty value, as "key=".
                    when (key) {
                        "username", "password", "auth", "token" -> null
                        else -> "$key=${value}"
                    }
                }.sorted()
            }
            val normalized = listOf(
                uri?.scheme?.lowercase().orEmpty(),
                uri?.host?.lowercase().orEmpty(),
                uri?.path.orEmpty().trimEnd('/'),
                queryPairs().joinToString("&")
            ).joinToString("|")
            return if (normalized.isBlank()) rawValue.lowercase() else normalized
        }
    }
}
