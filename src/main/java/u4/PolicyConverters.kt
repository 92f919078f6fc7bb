/*
 * Room calls these functions in pairs, one to write an enum column and one to read it back. The
 * class holds no state, so any instance converts the same way. Each writer stores the constant's
 * name, and each reader scans that enum's entries for an exact match. Because names rather than
 * ordinals are stored, constants can be reordered or added without touching existing rows.
 * Renaming or removing a constant makes rows that hold the old name read back as null.
 */
package u4

import androidx.room.TypeConverter
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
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
 * Type converters of StreamVaultDatabase for the enum columns of providers, categories,
 * favourites, playback history, virtual groups and the Xtream index: a value is stored as its
 * constant's name, and a NULL or a name that is no constant reads back as null.
 */
open class PolicyConverters {
    /**
     * A null ContentType is written as a SQL NULL rather than as text, so it reads back as null
     * through toContentType.
     */
    @TypeConverter
    fun contentTypeToString(value: ContentType?): String? = value?.name

    /**
     * The match is case-sensitive and does no trimming, so a column holding the name in another
     * case or with spaces around it reads as null.
     */
    @TypeConverter
    fun toContentType(value: String?): ContentType? = ContentType.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun providerTypeToString(value: ProviderType?): String? = value?.name

    /**
     * Each read walks the ProviderType constants in order until one matches, so its cost grows
     * with the number of constants, not with the stored text.
     */
    @TypeConverter
    fun toProviderType(value: String?): ProviderType? = ProviderType.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun providerStatusToString(value: ProviderStatus?): String? = value?.name

    /**
     * A status that fails to match reads back as null, and nothing here substitutes a default
     * status.
     */
    @TypeConverter
    fun toProviderStatus(value: String?): ProviderStatus? = ProviderStatus.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun providerEpgSyncModeToString(value: ProviderEpgSyncMode?): String? = value?.name

    @TypeConverter
    fun toProviderEpgSyncMode(value: String?): ProviderEpgSyncMode? = ProviderEpgSyncMode.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun providerXtreamLiveSyncModeToString(value: ProviderXtreamLiveSyncMode?): String? = value?.name

    @TypeConverter
    fun toProviderXtreamLiveSyncMode(value: String?): ProviderXtreamLiveSyncMode? = ProviderXtreamLiveSyncMode.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun guideSourcePolicyToString(value: GuideSourcePolicy?): String? = value?.name

    @TypeConverter
    fun toGuideSourcePolicy(value: String?): GuideSourcePolicy? = GuideSourcePolicy.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun channelLogoSourcePolicyToString(value: ChannelLogoSourcePolicy?): String? = value?.name

    @TypeConverter
    fun toChannelLogoSourcePolicy(value: String?): ChannelLogoSourcePolicy? = ChannelLogoSourcePolicy.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerAuthModeToString(value: StalkerAuthMode?): String? = value?.name

    @TypeConverter
    fun toStalkerAuthMode(value: String?): StalkerAuthMode? = StalkerAuthMode.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerPortalProfileToString(value: StalkerPortalProfile?): String? = value?.name

    /**
     * EntityMappers.toProviderEntity writes MAG_BASIC in place of a null profile. A null read here
     * therefore means the column holds NULL or a name that no constant has.
     */
    @TypeConverter
    fun toStalkerPortalProfile(value: String?): StalkerPortalProfile? = StalkerPortalProfile.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerPortalFingerprintToString(value: StalkerPortalFingerprint?): String? = value?.name

    /**
     * Likewise, BASIC_MAC is written for a missing fingerprint, so rows saved through that mapping
     * read back a constant unless that name was later renamed or removed.
     */
    @TypeConverter
    fun toStalkerPortalFingerprint(value: String?): StalkerPortalFingerprint? = StalkerPortalFingerprint.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerMagPresetToString(value: StalkerMagPreset?): String? = value?.name

    @TypeConverter
    fun toStalkerMagPreset(value: String?): StalkerMagPreset? = StalkerMagPreset.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerBootstrapRecipeToString(value: StalkerBootstrapRecipe?): String? = value?.name

    /**
     * GENERIC_SAFE is written for a missing recipe on save, so, as with the profile and
     * fingerprint, a null read means NULL or an unknown name.
     */
    @TypeConverter
    fun toStalkerBootstrapRecipe(value: String?): StalkerBootstrapRecipe? = StalkerBootstrapRecipe.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerEndpointPreferenceToString(value: StalkerEndpointPreference?): String? = value?.name

    @TypeConverter
    fun toStalkerEndpointPreference(value: String?): StalkerEndpointPreference? = StalkerEndpointPreference.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerCookieModeToString(value: StalkerCookieMode?): String? = value?.name

    @TypeConverter
    fun toStalkerCookieMode(value: String?): StalkerCookieMode? = StalkerCookieMode.entries.firstOrNull { it.name == value }

    @TypeConverter
    fun stalkerPlaybackBackendHintToString(value: StalkerPlaybackBackendHint?): String? = value?.name

    /**
     * The playback backend hint is the last pair. A new enum column would follow the same pattern:
     * a name writer plus a reader that matches on the name.
     */
    @TypeConverter
    fun toStalkerPlaybackBackendHint(value: String?): StalkerPlaybackBackendHint? = StalkerPlaybackBackendHint.entries.firstOrNull { it.name == value }
}
