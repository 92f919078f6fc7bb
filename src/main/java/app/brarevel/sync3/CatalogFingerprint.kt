package app.brarevel.sync3

import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ChannelImportStageEntity
import app.brarevel.data.remote.xtream.XtreamStreamKind
import app.brarevel.data.remote.xtream.XtreamUrlParser
import app.brarevel.sync2.Sha256ThreadLocal
import java.net.URI
import java.security.MessageDigest

/**
 * The catalogue rows' sync fingerprints, from [CatalogSyncStore] (an R8 bundle): the fields of a row
 * hashed with the thread's SHA-256 digest ([keyset], a [Sha256ThreadLocal]), and the normalising of
 * names and links that the fingerprints of staged rows use; a batch of channels staged with theirs
 * ([buildChannelStages]).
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

    fun buildChannelStages(providerId: Long, generation: Long, channels: List<ChannelEntity>): ArrayList<ChannelImportStageEntity> {
        // distinctBy keeps the first channel for each streamId, so later duplicates in the list
        // are dropped before staging and before counting.
        return channels.distinctBy { it.streamId }.mapTo(ArrayList()) { channel ->
            val live = XtreamUrlParser.parse(channel.streamUrl)?.takeIf { it.kind == XtreamStreamKind.LIVE }
            // Live streams are fingerprinted without the credential-bearing stream URL
            val hash = if (live != null) {
                // The live fingerprint uses streamId and the parsed streamKey in place of the full
                // stream URL. It also leaves out categoryName and catchUpSource, so changes to
                // those alone do not mark a live channel as changed.
                hashFields(
                    channel.streamId.toString(),
                    normalizeWhitespace(channel.name),
                    normalizeUrl(channel.logoUrl),
                    normalizeWhitespace(channel.groupTitle),
                    channel.categoryId?.toString().orEmpty(),
                    normalizeWhitespace(channel.epgChannelId),
                    channel.channelNumber.toString(),
                    channel.catchUpSupported.toString(),
                    channel.catchUpDays.toString(),
                    channel.isAdult.toString(),
                    normalizeWhitespace(live.streamKey)
                )
            } else {
                // Non-live channels are fingerprinted on the normalized stream URL. Credential
                // query parameters are dropped there, so a password change alone does not change
                // the hash.
                hashFields(
                    normalizeWhitespace(channel.name),
                    normalizeUrl(channel.logoUrl),
                    normalizeWhitespace(channel.groupTitle),
                    channel.categoryId?.toString().orEmpty(),
                    normalizeWhitespace(channel.categoryName),
                    normalizeUrl(channel.streamUrl),
                    normalizeWhitespace(channel.epgChannelId),
                    channel.channelNumber.toString(),
                    channel.catchUpSupported.toString(),
                    channel.catchUpDays.toString(),
                    normalizeUrl(channel.catchUpSource),
                    channel.isAdult.toString()
                )
            }
            ChannelImportStageEntity(
                generation,
                providerId,
                channel.streamId,
                channel.name,
                channel.logoUrl,
                channel.groupTitle,
                channel.categoryId,
                channel.categoryName,
                channel.streamUrl,
                channel.epgChannelId,
                channel.channelNumber,
                channel.catchUpSupported,
                channel.catchUpDays,
                channel.catchUpSource,
                channel.isAdult,
                channel.logicalGroupId,
                channel.errorCount,
                hash
            )
        }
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
            return if (normalized.replace("|", "").isBlank()) rawValue.lowercase() else normalized
        }
    }
}
