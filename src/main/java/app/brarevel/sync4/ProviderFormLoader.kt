package app.brarevel.sync4

import app.brarevel.domain.model.ProviderType
import kotlinx.coroutines.flow.update

/**
 * Loads a stored provider into the form state so the setup screen opens in edit mode for that
 * provider.
 */
class ProviderFormLoader(val viewModel: ProviderSetupViewModel, val providerId: Long) {
    suspend operator fun invoke() {
        val provider = viewModel.repository.findProvider(providerId)
        // An unknown id leaves the form untouched, so it keeps its defaults and hasProviderId
        // stays as it was.
        if (provider == null) return
        viewModel.formState.update { current ->
            // Position of the provider type among the form's type choices
            val selectedTypeIndex = when (provider.type) {
                // The when has no else branch, so adding a ProviderType fails to compile until it
                // is given an index here.
                ProviderType.XTREAM_CODES -> 0
                ProviderType.STALKER_PORTAL -> 1
                ProviderType.M3U -> 2
                ProviderType.JELLYFIN -> 3
            }
            // Local playlists are stored as file:// URLs
            val m3uSourceIndex = if (provider.m3uUrl.startsWith("file://")) 1 else 0
            // The secret fields are not copied, so password inputs keep whatever the form already
            // held.
            current.copy(
                hasProviderId = true,
                providerId = providerId,
                selectedTypeIndex = selectedTypeIndex,
                m3uSourceIndex = m3uSourceIndex,
                epgSyncMode = provider.epgSyncMode,
                xtreamLiveSyncMode = provider.xtreamLiveSyncMode,
                guideSourcePolicy = provider.guideSourcePolicy,
                channelLogoSourcePolicy = provider.channelLogoSourcePolicy,
                m3uVodClassificationEnabled = provider.m3uVodClassificationEnabled,
                stalkerAuthMode = provider.stalkerAuthMode,
                name = provider.name,
                serverUrl = provider.serverUrl,
                username = provider.username,
                m3uUrl = provider.m3uUrl,
                httpUserAgent = provider.httpUserAgent,
                httpHeaders = provider.httpHeaders,
                stalkerMacAddress = provider.stalkerMacAddress,
                stalkerDeviceProfile = provider.stalkerDeviceProfile,
                stalkerDeviceTimezone = provider.stalkerDeviceTimezone,
                stalkerDeviceLocale = provider.stalkerDeviceLocale,
                stalkerSerialNumber = provider.stalkerSerialNumber,
                stalkerDeviceId = provider.stalkerDeviceId,
                stalkerDeviceId2 = provider.stalkerDeviceId2,
                stalkerSignature = provider.stalkerSignature,
                stalkerAdvancedOptionsJson = provider.stalkerAdvancedOptionsJson,
            )
        }
    }
}
