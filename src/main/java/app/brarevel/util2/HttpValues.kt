package app.brarevel.util2

import app.brarevel.sync.PlaybackHistoryFilter
import java.net.URI

/**
 * An HTTP token check and the expiry of a signed stream URL, moved out of the R8-merged [AppUtils]
 * companion (same members, same behaviour).
 */
object HttpValues {
    /** Validación de token HTTP: no vacío, solo alfanuméricos y los símbolos permitidos. */
    @JvmStatic
    fun isHttpToken(str: String): Boolean {
        // An empty or whitespace-only string is rejected. Only ASCII letters and digits
        // are accepted besides the listed symbols.
        if (str.isBlank()) return false
        val set = setOf(
            '!', '#', '$', '%', '&', '\'', '*', '+',
            '.', '^', '_', '`', '|', '~', '-'
        )
        val chars = str
        val size = chars.length
        for (i in 0 until size) {
            val c = chars[i]
            if (!(c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9')) {
                if (c !in set) return false
            }
        }
        return true
    }

    /** Parsea expiración epoch de URL firmada. null si no hay query o no hay expire key. */
    @JvmStatic
    fun parseExpiryFromUrl(url: String): Long? {
        // A URI that cannot be parsed gives a Failure, and the safe cast turns that into null.
        // The raw text after '?' is then used as the query.
        val rawQuery: String? = try {
            val uri = URI(url)
            uri.rawQuery
        } catch (e: Throwable) {
            Result.failure<String>(e)
        } as? String

        val query = rawQuery
            ?: url.substringAfter('?', "").takeIf { it.isNotBlank() }
            ?: return null

        val expireKeys = setOf(
            "expire", "expires", "expiry", "expiration", "expires_at",
            "exp", "token_exp", "token_expires", "token_expiry"
        )
        // Only the first matching pair counts; later expire keys are ignored.
        val chain = query.split('&').asSequence()
        val parsed = chain.mapNotNull(PlaybackHistoryFilter(1, expireKeys))
        val firstExpire = parsed.firstOrNull() as Long?
        return firstExpire
    }
}
