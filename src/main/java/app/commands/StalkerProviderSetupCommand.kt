package app.commands

import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.StalkerAuthMode

/**
 * A null existingProviderId sets up a new provider; a non-null one refers to an existing one.
 */
data class StalkerProviderSetupCommand(
    val portalUrl: String,
    val macAddress: String,
    val name: String,
    val authMode: StalkerAuthMode,
    val username: String,
    val password: String,
    val httpHeaders: String,
    val deviceProfile: String,
    val timezone: String,
    val locale: String,
    val serialNumber: String,
    val deviceId: String,
    val deviceId2: String,
    val signature: String,
    val stalkerAdvancedOptionsJson: String,
    val epgSyncMode: ProviderEpgSyncMode,
    val guideSourcePolicy: GuideSourcePolicy,
    val channelLogoSourcePolicy: ChannelLogoSourcePolicy,
    val existingProviderId: Long?,
) {
    // The HTTP user agent is always reported empty.
    override fun toString(): String =
        "StalkerProviderSetupCommand(portalUrl=$portalUrl, macAddress=$macAddress, name=$name, authMode=$authMode" +
            ", username=$username, password=$password, httpUserAgent=, httpHeaders=$httpHeaders" +
            ", deviceProfile=$deviceProfile, timezone=$timezone, locale=$locale, serialNumber=$serialNumber" +
            ", deviceId=$deviceId, deviceId2=$deviceId2, signature=$signature" +
            ", stalkerAdvancedOptionsJson=$stalkerAdvancedOptionsJson, epgSyncMode=$epgSyncMode" +
            ", guideSourcePolicy=$guideSourcePolicy, channelLogoSourcePolicy=$channelLogoSourcePolicy" +
            ", existingProviderId=$existingProviderId)"
}
