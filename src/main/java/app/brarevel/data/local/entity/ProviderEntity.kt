package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile

/**
 * One IPTV provider account (Xtream, M3U, Stalker portal, Jellyfin/Emby) with its connection and sync settings.
 */
@Entity(tableName = "providers")
data class ProviderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val type: ProviderType,
    @ColumnInfo(name = "server_url") val serverUrl: String = "",
    val username: String = "",
    val password: String = "",
    @ColumnInfo(name = "m3u_url") val m3uUrl: String = "",
    @ColumnInfo(name = "epg_url") val epgUrl: String = "",
    @ColumnInfo(name = "http_user_agent") val httpUserAgent: String = "",
    @ColumnInfo(name = "http_headers") val httpHeaders: String = "",
    @ColumnInfo(name = "stalker_mac_address") val stalkerMacAddress: String = "",
    @ColumnInfo(name = "stalker_device_profile") val stalkerDeviceProfile: String = "",
    @ColumnInfo(name = "stalker_device_timezone") val stalkerDeviceTimezone: String = "",
    @ColumnInfo(name = "stalker_device_locale") val stalkerDeviceLocale: String = "",
    @ColumnInfo(name = "stalker_serial_number") val stalkerSerialNumber: String = "",
    @ColumnInfo(name = "stalker_device_id") val stalkerDeviceId: String = "",
    @ColumnInfo(name = "stalker_device_id2") val stalkerDeviceId2: String = "",
    @ColumnInfo(name = "stalker_signature") val stalkerSignature: String = "",
    @ColumnInfo(name = "stalker_advanced_options_json") val stalkerAdvancedOptionsJson: String = "",
    @ColumnInfo(name = "stalker_auth_mode") val stalkerAuthMode: StalkerAuthMode,
    @ColumnInfo(name = "stalker_portal_profile") val stalkerPortalProfile: StalkerPortalProfile,
    @ColumnInfo(name = "stalker_portal_fingerprint") val stalkerPortalFingerprint: StalkerPortalFingerprint,
    @ColumnInfo(name = "stalker_mag_preset") val stalkerMagPreset: StalkerMagPreset,
    @ColumnInfo(name = "stalker_last_bootstrap_recipe") val stalkerLastBootstrapRecipe: StalkerBootstrapRecipe,
    @ColumnInfo(name = "stalker_endpoint_preference") val stalkerEndpointPreference: StalkerEndpointPreference,
    @ColumnInfo(name = "stalker_cookie_mode") val stalkerCookieMode: StalkerCookieMode,
    @ColumnInfo(name = "stalker_playback_backend_hint") val stalkerPlaybackBackendHint: StalkerPlaybackBackendHint,
    @ColumnInfo(name = "stalker_last_playback_mode") val stalkerLastPlaybackMode: String? = null,
    @ColumnInfo(name = "stalker_credentials_required") val stalkerCredentialsRequired: Boolean = false,
    @ColumnInfo(name = "stalker_mac_required") val stalkerMacRequired: Boolean = false,
    @ColumnInfo(name = "stalker_uses_temp_links") val stalkerUsesTemporaryLinks: Boolean = false,
    @ColumnInfo(name = "stalker_module_restricted") val stalkerModuleRestricted: Boolean = false,
    @ColumnInfo(name = "stalker_strict_fingerprint_required") val stalkerStrictFingerprintRequired: Boolean = false,
    @ColumnInfo(name = "stalker_recipe_fallback_used") val stalkerRecipeFallbackUsed: Boolean = false,
    @ColumnInfo(name = "stalker_recipe_rediscovery_attempts") val stalkerRecipeRediscoveryAttempts: Int = 0,
    @ColumnInfo(name = "is_active") val isActive: Boolean = true,
    @ColumnInfo(name = "max_connections") val maxConnections: Int = 1,
    @ColumnInfo(name = "expiration_date") val expirationDate: Long? = null,
    @ColumnInfo(name = "api_version") val apiVersion: String? = null,
    @ColumnInfo(name = "allowed_output_formats_json") val allowedOutputFormatsJson: String = "[]",
    @ColumnInfo(name = "epg_sync_mode") val epgSyncMode: ProviderEpgSyncMode,
    @ColumnInfo(name = "guide_source_policy") val guideSourcePolicy: GuideSourcePolicy,
    @ColumnInfo(name = "channel_logo_source_policy") val channelLogoSourcePolicy: ChannelLogoSourcePolicy,
    @ColumnInfo(name = "xtream_fast_sync_enabled") val xtreamFastSyncEnabled: Boolean = false,
    @ColumnInfo(name = "xtream_live_sync_mode") val xtreamLiveSyncMode: ProviderXtreamLiveSyncMode,
    @ColumnInfo(name = "m3u_vod_classification_enabled") val m3uVodClassificationEnabled: Boolean = false,
    val status: ProviderStatus,
    @ColumnInfo(name = "last_synced_at") val lastSyncedAt: Long = 0L,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
)
