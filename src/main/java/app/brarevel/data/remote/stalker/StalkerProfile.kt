package app.brarevel.data.remote.stalker

import app.brarevel.data.remote.text
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.util.StalkerPortalSetup

/**
 * Who calls a Stalker portal: the portal address the user entered, the MAC address the box
 * identifies with, the user agent, time zone and language it reports (blank = the MAG defaults),
 * the device identity its profile request carries (blank = not sent), which of the portal's
 * two API addresses it asks first, the custom headers ("Name: value" a line) every request
 * carries, and the account's sign-in.
 */
data class StalkerProfile(
    val portalUrl: String,
    val macAddress: String,
    val userAgent: String = StalkerApi.DEFAULT_USER_AGENT,
    val timezone: String = "",
    val locale: String = "",
    val serialNumber: String = "",
    val deviceId: String = "",
    val deviceId2: String = "",
    val signature: String = "",
    val endpointPreference: StalkerEndpointPreference = StalkerEndpointPreference.AUTO,
    val headers: String = "",
    val username: String = "",
    val password: String = "",
    /** The MAG box the account reports itself as ([StalkerPortalSetup.presetConfig]). */
    val magPreset: StalkerMagPreset = StalkerMagPreset.GENERIC_SAFE,
) {
    /** The values of the MAG box the account reports. */
    val presetConfig: StalkerMagPresetConfig get() = StalkerPortalSetup.presetConfig(magPreset)

    /** The box model the portal reads beside the user agent. */
    val xUserAgent: String get() = "Model: ${presetConfig.model}; Link: WiFi"

    /** The custom headers every request of the account carries ([StalkerAuthHeaders]). */
    val authConfig: String get() = headers

    val credentials: Credentials get() = Credentials(username, password)

    data class Credentials(val username: String, val password: String)

    companion object {
        /** The account a Stalker [provider] calls its portal with. */
        @JvmStatic
        fun of(provider: Provider): StalkerProfile = StalkerProfile(
            portalUrl = provider.serverUrl,
            macAddress = provider.stalkerMacAddress,
            userAgent = provider.httpUserAgent.ifBlank { StalkerApi.DEFAULT_USER_AGENT },
            timezone = provider.stalkerDeviceTimezone,
            locale = provider.stalkerDeviceLocale,
            serialNumber = provider.stalkerSerialNumber,
            deviceId = provider.stalkerDeviceId,
            deviceId2 = provider.stalkerDeviceId2,
            signature = provider.stalkerSignature,
            endpointPreference = provider.stalkerEndpointPreference,
            headers = provider.httpHeaders,
            username = provider.username,
            password = provider.password,
            magPreset = provider.stalkerMagPreset,
        )
    }
}

/** One page of a portal's item list, with the totals the portal reports for paging. */
data class StalkerPortalPage(
    val items: List<kotlinx.serialization.json.JsonObject>,
    val totalItems: Int,
    val maxPageItems: Int,
) {
    /** Whether a page after [page] holds more items. */
    fun hasMoreAfter(page: Int): Boolean = maxPageItems > 0 && page * maxPageItems < totalItems

    companion object {
        /** The page the portal answered ([js], its `data` items and counters); an empty page when it is none. */
        fun of(js: kotlinx.serialization.json.JsonObject?): StalkerPortalPage {
            js ?: return StalkerPortalPage(emptyList(), 0, 0)
            val items = (js["data"] as? kotlinx.serialization.json.JsonArray)?.filterIsInstance<kotlinx.serialization.json.JsonObject>().orEmpty()
            return StalkerPortalPage(
                items = items,
                totalItems = js.text("total_items")?.toIntOrNull() ?: items.size,
                maxPageItems = js.text("max_page_items")?.toIntOrNull() ?: items.size,
            )
        }
    }
}

/** A page of a Stalker category's items, as the portal lists them. */
typealias StalkerCategoryPage = StalkerPortalPage
