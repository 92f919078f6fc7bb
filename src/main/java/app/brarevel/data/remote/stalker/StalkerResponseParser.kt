package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Reads the answers of a Stalker (Ministra) portal, which wraps every payload in a `js` member
 * (`{"js":{"token":"..."}}`, `{"js":{"total_items":..,"data":[..]}}`).
 */
object StalkerResponseParser {
    private val json = Json { isLenient = true; ignoreUnknownKeys = true }

    /** The `js` payload of [body], the whole document when it has none, or null when [body] is not JSON. */
    fun parse(body: String?): JsonElement? {
        val text = body?.trim().orEmpty()
        if (text.isEmpty()) return null
        val root = runCatching { json.parseToJsonElement(text) }.getOrNull() ?: return null
        return if (root is JsonObject && "js" in root) root["js"] else root
    }
}
