package app.brarevel.sync4

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * A Stalker portal's HTTP proxy as the setup form edits it: laid into the provider's advanced options JSON under the
 * keys StalkerAdvancedOptionsParser reads (isProxyEnabled, proxyHost, proxyPort), the options' other keys kept. Text
 * that is no JSON object starts a new one; a port that is no number is left out, which the save reports.
 */
internal object StalkerProxyOptions {
    fun withProxy(optionsJson: String, enabled: Boolean? = null, host: String? = null, port: String? = null): String {
        val options = runCatching { Json.parseToJsonElement(optionsJson).jsonObject }.getOrNull().orEmpty().toMutableMap()
        enabled?.let { options["isProxyEnabled"] = JsonPrimitive(it) }
        host?.let { options["proxyHost"] = JsonPrimitive(it.trim()) }
        port?.let { options["proxyPort"] = it.trim().toIntOrNull()?.let(::JsonPrimitive) ?: JsonNull }
        return JsonObject(options).toString()
    }
}
