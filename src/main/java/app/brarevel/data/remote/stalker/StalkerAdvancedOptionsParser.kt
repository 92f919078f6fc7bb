package app.brarevel.data.remote.stalker

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The advanced options of a Stalker provider, stored as JSON beside it: an HTTP proxy, the user
 * agent and headers the player sends, and the request rules. Missing keys take their empty value.
 */
@Serializable
internal class StalkerAdvancedOptions(
    val isProxyEnabled: Boolean = false,
    private val proxyHost: String = "",
    private val proxyPort: Int? = null,
    private val playerUserAgent: String = "",
    private val playerHeaders: String = "",
    private val requestRules: List<StalkerRequestRule> = emptyList(),
) {
    fun proxyHost(): String = proxyHost

    /** The proxy port, or null when none was given. */
    fun proxyPort(): Int? = proxyPort

    fun playerUserAgent(): String = playerUserAgent

    fun playerHeaders(): String = playerHeaders

    fun requestRules(): List<StalkerRequestRule> = requestRules
}

/** The action whose portal requests [this] rule applies to. */
internal fun StalkerRequestRule.actionName(): String = action

/** The parameters [this] rule adds to (or overrides in) its requests. */
internal fun StalkerRequestRule.parameters(): List<StalkerParamOverride> = paramOverrides

/** Reads [StalkerAdvancedOptions] from their stored JSON; text that is not such an object throws. */
internal object StalkerAdvancedOptionsParser {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    @JvmStatic
    fun parse(optionsJson: String): StalkerAdvancedOptions =
        json.decodeFromString(StalkerAdvancedOptions.serializer(), optionsJson)
}
