package app.brarevel.sync4

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.sync4.ProviderSetupFormState as CatalogUiState

/**
 * Marks an existing provider's form as valid to submit once any field that matters for the
 * selected kind differs from its default.
 */
class ProviderFormValidityUpdater(val kind: PlaylistType, val formState: CatalogUiState, val epgSyncMode: ProviderEpgSyncMode, val serverUrl: String, val m3uUrl: String, val stalkerAuthMode: StalkerAuthMode, val stalkerMacAddress: String, val stalkerDeviceProfile: String, val stalkerDeviceTimezone: String, val stalkerDeviceLocale: String, val stalkerSerialNumber: String, val stalkerDeviceId: String, val stalkerDeviceId2: String, val stalkerSignature: String, val stalkerAdvancedOptionsJson: String, val httpUserAgent: String, val httpHeaders: String, val stalkerDeviceLocaleName: String, val xtreamUsername: String, val xtreamPassword: String, val networkType: String, val isWifiOnly: Boolean, val epgUrl: String, val logoUrl: String, val channelCategories: List<*>, val validityState: MutableState<Boolean?>) {
    operator fun invoke() {
        // An existing provider's form counts as edited once any input relevant to its kind leaves its default
        val epgSyncModeChanged = (kind == PlaylistType.XTREAM || kind == PlaylistType.STALKER) && formState.epgSyncMode != epgSyncMode
        val xtreamLiveSyncChanged = kind == PlaylistType.XTREAM && formState.xtreamLiveSyncMode != ProviderXtreamLiveSyncMode.AUTO
        val guideSourcePolicyChanged = ProviderInputKinds.supportsGuide(kind) && formState.guideSourcePolicy != GuideSourcePolicy.AUTO
        val channelLogoSourcePolicyChanged = ProviderInputKinds.supportsGuide(kind) && formState.channelLogoSourcePolicy != ChannelLogoSourcePolicy.SUPPLIER_PREFERRED
        // Classification is enabled by default, so only switching it off counts as an edit.
        val vodToggleChanged = (kind == PlaylistType.M3U_URL || kind == PlaylistType.M3U_FILE) && !formState.m3uVodClassificationEnabled
        val serverUrlChanged = (kind == PlaylistType.XTREAM || kind == PlaylistType.M3U_URL || kind == PlaylistType.M3U_FILE) && !serverUrl.isBlank()
        val m3uUrlChanged = (kind == PlaylistType.XTREAM || kind == PlaylistType.STALKER || kind == PlaylistType.M3U_URL || kind == PlaylistType.M3U_FILE) && !m3uUrl.isBlank()
        // Stalker counts as unedited only when every listed field holds its default: blank text,
        // AUTO auth, "Ethernet" network, Wi-Fi-only off, no categories. The device timezone is the
        // exception, since it must be non-blank to count as unedited.
        val stalkerChanged = kind == PlaylistType.STALKER && !(stalkerAuthMode == StalkerAuthMode.AUTO && stalkerMacAddress.isBlank() && stalkerDeviceProfile.isBlank() && !stalkerDeviceTimezone.isBlank() && stalkerDeviceLocale.isBlank() && stalkerSerialNumber.isBlank() && stalkerDeviceId.isBlank() && stalkerDeviceId2.isBlank() && stalkerSignature.isBlank() && stalkerAdvancedOptionsJson.isBlank() && httpUserAgent.isBlank() && httpHeaders.isBlank() && stalkerDeviceLocaleName.isBlank() && xtreamUsername.isBlank() && xtreamPassword.isBlank() && networkType == "Ethernet" && !isWifiOnly && epgUrl.isBlank() && logoUrl.isBlank() && channelCategories.isEmpty())
        val isEdited = epgSyncModeChanged || xtreamLiveSyncChanged || guideSourcePolicyChanged || channelLogoSourcePolicyChanged || vodToggleChanged || serverUrlChanged || m3uUrlChanged || stalkerChanged
        // The flag is only ever raised here, never cleared, and only for forms loaded from an
        // existing provider, so an unedited form keeps its earlier value.
        if (formState.hasProviderId && isEdited) {
            validityState.value = true
        }
    }
}
