package providers

import app.brarevel.data.local.entity.ProviderEntity
import kotlinx.serialization.json.Json

/** The Xtream settings a provider row keeps: the output formats its account allows (allowed_output_formats). */
class XtreamSettings(val allowedOutputFormats: List<String>)

/** The Xtream settings of [provider]; a missing or unreadable format list is empty. */
fun xtreamSettings(provider: ProviderEntity): XtreamSettings =
    XtreamSettings(runCatching { Json.decodeFromString<List<String>>(provider.allowedOutputFormatsJson) }.getOrDefault(emptyList()))
