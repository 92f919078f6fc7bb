package app.playback

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The lenient text and list readers of the first commit's Preconditions bundle (an R8-merged class that stays out),
 * moved here unchanged; the `app/serialization/Lenient*Serializer`s read a panel's loosely typed values through them.
 */
object LenientStringDecoders {
        fun asStringList(element: JsonElement?): List<String>? {
            // A JSON null yields null, but a null nested in an array or object adds nothing.
            if (element == JsonNull) return null
            // Arrays and objects flatten recursively before cleaning: ["a, b", null, " 'c' "]
            // gives [a, b, c]. A Kotlin null reaches the else branch.
            return when (element) {
                is JsonPrimitive -> asStringOrNull(element)?.let { parseStringArray(it) }
                is JsonArray -> cleanStringList(element.flatMapTo(ArrayList()) { asStringList(it) ?: emptyList() })
                is JsonObject -> cleanStringList(element.values.flatMapTo(ArrayList()) { asStringList(it) ?: emptyList() })
                else -> null
            }
        }

        fun asStringOrNull(element: JsonElement?): String? {
            if (element == JsonNull) return null
            return if (element is JsonPrimitive) {
                // Strings yield their content without quotes. Numbers and booleans yield their
                // literal text, so 5 gives "5".
                if (element.isString) element.content else element.toString()
            } else {
                null
            }
        }

        fun cleanStringList(values: ArrayList<String>): ArrayList<String> {
            // Trims spaces and then surrounding quote characters. Empty entries and the literal
            // "null" in any case are dropped.
            return values
                .map { it.trim().trim('"', '\'') }
                .filterTo(ArrayList()) { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        fun parseStringArray(raw: String): List<String> {
            val cleaned = raw.trim()
            if (cleaned.isEmpty() || cleaned.equals("null", ignoreCase = true)) return emptyList()
            // One pair of brackets is stripped, then the text splits on commas or pipes, dropping
            // the spaces around them: "[\"Drama\" | Comedy, 'Action']" gives [Drama, Comedy,
            // Action].
            val normalized = cleaned.removePrefix("[").removeSuffix("]")
            return normalized.split(Regex("\\s*(?:,|\\|)\\s*"))
                .map { it.trim().trim('"', '\'') }
                .filter { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                .ifEmpty { if (normalized != cleaned) emptyList() else listOf(cleaned.trim('"', '\'')) }
        }

        fun decodeStringOrNull(decoder: Decoder): String? {
            // A JSON decoder accepts any element here, so numbers become strings and objects or
            // arrays become null instead of failing the whole decode.
            if (decoder is JsonDecoder) return asStringOrNull(decoder.decodeJsonElement())
            // Other decoders read a plain string, and any failure becomes null.
            return runCatching { decoder.decodeString() }.getOrNull()
        }

        fun decodeStringListOrNull(decoder: Decoder): List<String>? {
            if (decoder is JsonDecoder) return asStringList(decoder.decodeJsonElement())
            val raw = runCatching { decoder.decodeString() }.getOrNull()
            return if (raw != null) parseStringArray(raw) else null
        }
}
