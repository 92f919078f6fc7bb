package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.StalkerEndpointPreference

/**
 * Who calls a Stalker portal: the portal address the user entered, the MAC address the box
 * identifies with, the user agent, time zone and language it reports (blank = the MAG defaults),
 * the device identity its profile request carries (blank = not sent) and which of the portal's
 * two API addresses it asks first.
 */
data class StalkerPortalAccount(
    val portalUrl: String,
    val macAddress: String,
    val userAgent: String = "",
    val timezone: String = "",
    val locale: String = "",
    val serialNumber: String = "",
    val deviceId: String = "",
    val deviceId2: String = "",
    val signature: String = "",
    val endpointPreference: StalkerEndpointPreference = StalkerEndpointPreference.AUTO,
) {
    companion object {
        /** The account a Stalker [provider] calls its portal with. */
        @JvmStatic
        fun of(provider: Provider): StalkerPortalAccount = StalkerPortalAccount(
            portalUrl = provider.serverUrl,
            macAddress = provider.stalkerMacAddress,
            userAgent = provider.httpUserAgent,
            timezone = provider.stalkerDeviceTimezone,
            locale = provider.stalkerDeviceLocale,
            serialNumber = provider.stalkerSerialNumber,
            deviceId = provider.stalkerDeviceId,
            deviceId2 = provider.stalkerDeviceId2,
            signature = provider.stalkerSignature,
            endpointPreference = provider.stalkerEndpointPreference,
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
}
