package app.brarevel.data.remote.stalker

/**
 * A Stalker account a portal's options list, as the first commit's sync4/LoadStalkerAccountJob reads it: its name,
 * whether it is the one in use, and its details.
 */
data class StalkerAccountInfo(
    val name: String = "",
    val isActive: Boolean = false,
    val details: List<String> = emptyList(),
)

/**
 * The options of a Stalker portal that LoadStalkerAccountJob lays into the setup fields: the device values, the
 * player's user agent, the proxy and the accounts. A value not given is empty (null for the user agent and the port).
 */
data class StalkerPortalOptions(
    val deviceType: String = "",
    val deviceSerial: String = "",
    val hardwareVersion: String = "",
    val softwareVersion: String = "",
    val userAgent: String? = null,
    val proxyEnabled: Boolean = false,
    val proxyHost: String = "",
    val proxyPort: Int? = null,
    val accounts: List<StalkerAccountInfo> = emptyList(),
)

/** The values a field takes when a portal's options give none (LoadStalkerAccountJob's fallbacks). */
data class StalkerDeviceDefaults(
    val login: String = "",
    val accountPassword: String = "",
    val macKey: String = "",
    val secretValue: String = "",
    val deviceType: String = "",
    val deviceSerial: String = "",
    val hardwareVersion: String = "",
    val softwareVersion: String = "",
    val userAgent: String = "",
    val proxyEnabled: Boolean = false,
    val proxyHost: String = "",
    val proxyPort: Int? = null,
)

/** What LoadStalkerAccountJob reads of a provider's stored portal options (its advanced options JSON). */
object StalkerPortalParser {
    /**
     * The options stored as [portal], read as the provider's advanced options ([StalkerAdvancedOptionsParser]): the
     * proxy and the player's user agent; those options hold no device values or accounts. Blank or unreadable
     * text gives no options.
     */
    @JvmStatic
    fun parseOptions(portal: String?): StalkerPortalOptions {
        if (portal.isNullOrBlank()) return StalkerPortalOptions()
        val options = runCatching { StalkerAdvancedOptionsParser.parse(portal) }.getOrNull() ?: return StalkerPortalOptions()
        return StalkerPortalOptions(
            userAgent = options.playerUserAgent().ifBlank { null },
            proxyEnabled = options.isProxyEnabled,
            proxyHost = options.proxyHost(),
            proxyPort = options.proxyPort(),
        )
    }

    /** The defaults of a portal's fields: no file says more than that they exist, so every one is empty. */
    @JvmStatic
    fun defaultsFor(portal: String?): StalkerDeviceDefaults = StalkerDeviceDefaults()
}
