package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ProviderEntity
import u4.PolicyConverters

/**
 * Reads whole provider rows of [sql]; its placeholders take [args] in order. Enum columns go
 * through [converters], and a NULL in a non-null one fails the read as Room's own mapping does.
 */
class ProviderRowsQuery(
    private val sql: String,
    private val args: List<Any>,
    private val converters: PolicyConverters,
) : (SQLiteConnection) -> List<ProviderEntity> {
    override fun invoke(connection: SQLiteConnection): List<ProviderEntity> {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg ->
                if (arg is Long) statement.bindLong(index + 1, arg) else statement.bindText(index + 1, arg.toString())
            }
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val serverUrlIndex = getColumnIndexOrThrow(statement, "server_url")
            val usernameIndex = getColumnIndexOrThrow(statement, "username")
            val passwordIndex = getColumnIndexOrThrow(statement, "password")
            val m3uUrlIndex = getColumnIndexOrThrow(statement, "m3u_url")
            val epgUrlIndex = getColumnIndexOrThrow(statement, "epg_url")
            val httpUserAgentIndex = getColumnIndexOrThrow(statement, "http_user_agent")
            val httpHeadersIndex = getColumnIndexOrThrow(statement, "http_headers")
            val stalkerMacAddressIndex = getColumnIndexOrThrow(statement, "stalker_mac_address")
            val stalkerDeviceProfileIndex = getColumnIndexOrThrow(statement, "stalker_device_profile")
            val stalkerDeviceTimezoneIndex = getColumnIndexOrThrow(statement, "stalker_device_timezone")
            val stalkerDeviceLocaleIndex = getColumnIndexOrThrow(statement, "stalker_device_locale")
            val stalkerSerialNumberIndex = getColumnIndexOrThrow(statement, "stalker_serial_number")
            val stalkerDeviceIdIndex = getColumnIndexOrThrow(statement, "stalker_device_id")
            val stalkerDeviceId2Index = getColumnIndexOrThrow(statement, "stalker_device_id2")
            val stalkerSignatureIndex = getColumnIndexOrThrow(statement, "stalker_signature")
            val stalkerAdvancedOptionsJsonIndex = getColumnIndexOrThrow(statement, "stalker_advanced_options_json")
            val stalkerAuthModeIndex = getColumnIndexOrThrow(statement, "stalker_auth_mode")
            val stalkerPortalProfileIndex = getColumnIndexOrThrow(statement, "stalker_portal_profile")
            val stalkerPortalFingerprintIndex = getColumnIndexOrThrow(statement, "stalker_portal_fingerprint")
            val stalkerMagPresetIndex = getColumnIndexOrThrow(statement, "stalker_mag_preset")
            val stalkerLastBootstrapRecipeIndex = getColumnIndexOrThrow(statement, "stalker_last_bootstrap_recipe")
            val stalkerEndpointPreferenceIndex = getColumnIndexOrThrow(statement, "stalker_endpoint_preference")
            val stalkerCookieModeIndex = getColumnIndexOrThrow(statement, "stalker_cookie_mode")
            val stalkerPlaybackBackendHintIndex = getColumnIndexOrThrow(statement, "stalker_playback_backend_hint")
            val stalkerLastPlaybackModeIndex = getColumnIndexOrThrow(statement, "stalker_last_playback_mode")
            val stalkerCredentialsRequiredIndex = getColumnIndexOrThrow(statement, "stalker_credentials_required")
            val stalkerMacRequiredIndex = getColumnIndexOrThrow(statement, "stalker_mac_required")
            val stalkerUsesTemporaryLinksIndex = getColumnIndexOrThrow(statement, "stalker_uses_temp_links")
            val stalkerModuleRestrictedIndex = getColumnIndexOrThrow(statement, "stalker_module_restricted")
            val stalkerStrictFingerprintRequiredIndex = getColumnIndexOrThrow(statement, "stalker_strict_fingerprint_required")
            val stalkerRecipeFallbackUsedIndex = getColumnIndexOrThrow(statement, "stalker_recipe_fallback_used")
            val stalkerRecipeRediscoveryAttemptsIndex = getColumnIndexOrThrow(statement, "stalker_recipe_rediscovery_attempts")
            val isActiveIndex = getColumnIndexOrThrow(statement, "is_active")
            val maxConnectionsIndex = getColumnIndexOrThrow(statement, "max_connections")
            val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
            val apiVersionIndex = getColumnIndexOrThrow(statement, "api_version")
            val allowedOutputFormatsJsonIndex = getColumnIndexOrThrow(statement, "allowed_output_formats_json")
            val epgSyncModeIndex = getColumnIndexOrThrow(statement, "epg_sync_mode")
            val guideSourcePolicyIndex = getColumnIndexOrThrow(statement, "guide_source_policy")
            val channelLogoSourcePolicyIndex = getColumnIndexOrThrow(statement, "channel_logo_source_policy")
            val xtreamFastSyncEnabledIndex = getColumnIndexOrThrow(statement, "xtream_fast_sync_enabled")
            val xtreamLiveSyncModeIndex = getColumnIndexOrThrow(statement, "xtream_live_sync_mode")
            val m3uVodClassificationEnabledIndex = getColumnIndexOrThrow(statement, "m3u_vod_classification_enabled")
            val statusIndex = getColumnIndexOrThrow(statement, "status")
            val lastSyncedAtIndex = getColumnIndexOrThrow(statement, "last_synced_at")
            val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
            val result = mutableListOf<ProviderEntity>()
            while (statement.step()) {
                result.add(ProviderEntity(
                id = statement.getLong(idIndex),
                name = statement.getText(nameIndex),
                type = converters.toProviderType(if (statement.isNull(typeIndex)) null else statement.getText(typeIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderType', but it was NULL."),
                serverUrl = statement.getText(serverUrlIndex),
                username = statement.getText(usernameIndex),
                password = statement.getText(passwordIndex),
                m3uUrl = statement.getText(m3uUrlIndex),
                epgUrl = statement.getText(epgUrlIndex),
                httpUserAgent = statement.getText(httpUserAgentIndex),
                httpHeaders = statement.getText(httpHeadersIndex),
                stalkerMacAddress = statement.getText(stalkerMacAddressIndex),
                stalkerDeviceProfile = statement.getText(stalkerDeviceProfileIndex),
                stalkerDeviceTimezone = statement.getText(stalkerDeviceTimezoneIndex),
                stalkerDeviceLocale = statement.getText(stalkerDeviceLocaleIndex),
                stalkerSerialNumber = statement.getText(stalkerSerialNumberIndex),
                stalkerDeviceId = statement.getText(stalkerDeviceIdIndex),
                stalkerDeviceId2 = statement.getText(stalkerDeviceId2Index),
                stalkerSignature = statement.getText(stalkerSignatureIndex),
                stalkerAdvancedOptionsJson = statement.getText(stalkerAdvancedOptionsJsonIndex),
                stalkerAuthMode = converters.toStalkerAuthMode(if (statement.isNull(stalkerAuthModeIndex)) null else statement.getText(stalkerAuthModeIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerAuthMode', but it was NULL."),
                stalkerPortalProfile = converters.toStalkerPortalProfile(if (statement.isNull(stalkerPortalProfileIndex)) null else statement.getText(stalkerPortalProfileIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalProfile', but it was NULL."),
                stalkerPortalFingerprint = converters.toStalkerPortalFingerprint(if (statement.isNull(stalkerPortalFingerprintIndex)) null else statement.getText(stalkerPortalFingerprintIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalFingerprint', but it was NULL."),
                stalkerMagPreset = converters.toStalkerMagPreset(if (statement.isNull(stalkerMagPresetIndex)) null else statement.getText(stalkerMagPresetIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerMagPreset', but it was NULL."),
                stalkerLastBootstrapRecipe = converters.toStalkerBootstrapRecipe(if (statement.isNull(stalkerLastBootstrapRecipeIndex)) null else statement.getText(stalkerLastBootstrapRecipeIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerBootstrapRecipe', but it was NULL."),
                stalkerEndpointPreference = converters.toStalkerEndpointPreference(if (statement.isNull(stalkerEndpointPreferenceIndex)) null else statement.getText(stalkerEndpointPreferenceIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerEndpointPreference', but it was NULL."),
                stalkerCookieMode = converters.toStalkerCookieMode(if (statement.isNull(stalkerCookieModeIndex)) null else statement.getText(stalkerCookieModeIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerCookieMode', but it was NULL."),
                stalkerPlaybackBackendHint = converters.toStalkerPlaybackBackendHint(if (statement.isNull(stalkerPlaybackBackendHintIndex)) null else statement.getText(stalkerPlaybackBackendHintIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.StalkerPlaybackBackendHint', but it was NULL."),
                stalkerLastPlaybackMode = if (statement.isNull(stalkerLastPlaybackModeIndex)) null else statement.getText(stalkerLastPlaybackModeIndex),
                stalkerCredentialsRequired = statement.getLong(stalkerCredentialsRequiredIndex) != 0L,
                stalkerMacRequired = statement.getLong(stalkerMacRequiredIndex) != 0L,
                stalkerUsesTemporaryLinks = statement.getLong(stalkerUsesTemporaryLinksIndex) != 0L,
                stalkerModuleRestricted = statement.getLong(stalkerModuleRestrictedIndex) != 0L,
                stalkerStrictFingerprintRequired = statement.getLong(stalkerStrictFingerprintRequiredIndex) != 0L,
                stalkerRecipeFallbackUsed = statement.getLong(stalkerRecipeFallbackUsedIndex) != 0L,
                stalkerRecipeRediscoveryAttempts = statement.getLong(stalkerRecipeRediscoveryAttemptsIndex).toInt(),
                isActive = statement.getLong(isActiveIndex) != 0L,
                maxConnections = statement.getLong(maxConnectionsIndex).toInt(),
                expirationDate = if (statement.isNull(expirationDateIndex)) null else statement.getLong(expirationDateIndex),
                apiVersion = if (statement.isNull(apiVersionIndex)) null else statement.getText(apiVersionIndex),
                allowedOutputFormatsJson = statement.getText(allowedOutputFormatsJsonIndex),
                epgSyncMode = converters.toProviderEpgSyncMode(if (statement.isNull(epgSyncModeIndex)) null else statement.getText(epgSyncModeIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderEpgSyncMode', but it was NULL."),
                guideSourcePolicy = converters.toGuideSourcePolicy(if (statement.isNull(guideSourcePolicyIndex)) null else statement.getText(guideSourcePolicyIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL."),
                channelLogoSourcePolicy = converters.toChannelLogoSourcePolicy(if (statement.isNull(channelLogoSourcePolicyIndex)) null else statement.getText(channelLogoSourcePolicyIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL."),
                xtreamFastSyncEnabled = statement.getLong(xtreamFastSyncEnabledIndex) != 0L,
                xtreamLiveSyncMode = converters.toProviderXtreamLiveSyncMode(if (statement.isNull(xtreamLiveSyncModeIndex)) null else statement.getText(xtreamLiveSyncModeIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderXtreamLiveSyncMode', but it was NULL."),
                m3uVodClassificationEnabled = statement.getLong(m3uVodClassificationEnabledIndex) != 0L,
                status = converters.toProviderStatus(if (statement.isNull(statusIndex)) null else statement.getText(statusIndex))
                    ?: error("Expected NON-NULL 'app.brarevel.domain.model.ProviderStatus', but it was NULL."),
                lastSyncedAt = statement.getLong(lastSyncedAtIndex),
                createdAt = statement.getLong(createdAtIndex),
                ))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
