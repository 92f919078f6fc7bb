package app.brarevel.util

import app.brarevel.data.remote.stalker.StalkerLoginRecipe
import app.brarevel.data.remote.stalker.StalkerMagPresetConfig
import app.brarevel.data.remote.stalker.StalkerProfile2
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile

/**
 * A Stalker portal's profile, fingerprint, sign-in recipe and MAG preset values, moved out of the
 * R8-merged [StalkerUtils] bundle (same members, same behaviour).
 */
object StalkerPortalSetup {
    @JvmStatic
    fun toPortalProfile(fingerprint: StalkerPortalFingerprint): StalkerPortalProfile =
        when (fingerprint) {
            StalkerPortalFingerprint.BASIC_MAC -> StalkerPortalProfile.MAG_BASIC
            StalkerPortalFingerprint.STRICT_MAG,
            StalkerPortalFingerprint.TEMP_LINK_STRICT,
            -> StalkerPortalProfile.MAG_STRICT
            StalkerPortalFingerprint.AUTH_ONLY -> StalkerPortalProfile.AUTH_REQUIRED
            StalkerPortalFingerprint.AUTH_STRICT_MAG -> StalkerPortalProfile.AUTH_PLUS_MAG
            StalkerPortalFingerprint.MODULE_GATED -> StalkerPortalProfile.MODULE_GATED
        }

    @JvmStatic
    fun resolveFingerprint(
        profile: StalkerProfile2,
        effectiveAuthMode: StalkerAuthMode,
        selectedPreset: StalkerMagPreset,
        selectedRecipe: StalkerBootstrapRecipe,
    ): StalkerPortalFingerprint {
        val handshakeToken = profile.handshakeToken
        if (handshakeToken.isNotEmpty() || profile.capabilities.moduleGated) return StalkerPortalFingerprint.MODULE_GATED
        if ((profile.capabilities.tempLink || profile.capabilities.strictLink) &&
            selectedPreset != StalkerMagPreset.GENERIC_SAFE
        ) {
            return StalkerPortalFingerprint.TEMP_LINK_STRICT
        }

        return when {
            effectiveAuthMode == StalkerAuthMode.CREDENTIALS_ONLY -> StalkerPortalFingerprint.AUTH_ONLY
            effectiveAuthMode == StalkerAuthMode.MAC_PLUS_CREDENTIALS &&
                selectedRecipe == StalkerBootstrapRecipe.AUTH_STRICT_MAG
            -> StalkerPortalFingerprint.AUTH_STRICT_MAG
            selectedPreset == StalkerMagPreset.MAG254_STRICT ||
                selectedPreset == StalkerMagPreset.MINISTRA_MODERN
            -> StalkerPortalFingerprint.STRICT_MAG
            else -> StalkerPortalFingerprint.BASIC_MAC
        }
    }

    @JvmStatic
    fun buildBootstrapConfig(
        authMode: StalkerAuthMode,
        fingerprintHint: StalkerPortalFingerprint,
        presetHint: StalkerMagPreset,
    ): StalkerLoginRecipe {
        if (fingerprintHint == StalkerPortalFingerprint.MODULE_GATED) {
            return StalkerLoginRecipe(
                StalkerBootstrapRecipe.MODULE_GATED,
                presetHint.takeUnless { it == StalkerMagPreset.GENERIC_SAFE } ?: StalkerMagPreset.MINISTRA_MODERN,
                authMode,
                true,
                true,
                true,
                true,
                StalkerEndpointPreference.PORTAL,
                true,
                StalkerCookieMode.CREATE_LINK,
                StalkerPlaybackBackendHint.TEMP_LINK_STRICT,
            )
        }
        return when (authMode) {
            StalkerAuthMode.CREDENTIALS_ONLY -> StalkerLoginRecipe(
                StalkerBootstrapRecipe.AUTH_ONLY,
                presetHint,
                authMode,
                true,
                false,
                false,
                false,
                cookieMode = StalkerCookieMode.CREATE_LINK,
            )
            StalkerAuthMode.MAC_PLUS_CREDENTIALS -> StalkerLoginRecipe(
                StalkerBootstrapRecipe.AUTH_STRICT_MAG,
                presetHint.takeUnless { it == StalkerMagPreset.GENERIC_SAFE } ?: StalkerMagPreset.MAG254_STRICT,
                authMode,
                true,
                true,
                true,
                false,
                cookieMode = StalkerCookieMode.CREATE_LINK,
                playbackBackendHint = StalkerPlaybackBackendHint.TEMP_LINK_STRICT,
            )
            else -> StalkerLoginRecipe(
                StalkerBootstrapRecipe.GENERIC_SAFE,
                presetHint,
                authMode,
                false,
                false,
                false,
                false,
                cookieMode = StalkerCookieMode.CREATE_LINK,
            )
        }
    }

    /** Firmware and device values sent for each MAG preset. */
    @JvmStatic
    fun presetConfig(preset: StalkerMagPreset): StalkerMagPresetConfig =
        when (preset) {
            StalkerMagPreset.GENERIC_SAFE -> StalkerMagPresetConfig(
                "ImageDescription: 0.2.18-r19-pub-250; ImageDate: Mon Jun 12 11:04:49 EEST 2017; PORTAL version: 5.6.10; API Version: JS API version: 343; STB API version: 146; Player Engine version: 0x23",
                "218",
                "262",
                "{}",
                "en_US.utf8",
            )
            StalkerMagPreset.MAG250_LEGACY -> StalkerMagPresetConfig(
                "ImageDescription: 0.2.16-r17-250; ImageDate: Thu Sep 13 12:08:56 EEST 2017; PORTAL version: 5.3.0; API Version: JS API version: 331; STB API version: 141; Player Engine version: 0x572",
                "216",
                "254",
                "{\"mac\":\"legacy\",\"sn\":\"legacy\"}",
                "en_GB.utf8",
            )
            StalkerMagPreset.MAG254_STRICT -> StalkerMagPresetConfig(
                "MAG254",
                "ImageDescription: 0.2.18-r23-254; ImageDate: Thu Nov 1 11:14:12 EET 2018; PORTAL version: 5.6.8; API Version: JS API version: 343; STB API version: 146; Player Engine version: 0x58c",
                "218",
                "2.6-IB-00",
                "263",
                "{\"hw\":\"strict\",\"video_out\":\"hdmi\"}",
                "en_US.utf8",
                true,
            )
            StalkerMagPreset.MINISTRA_MODERN -> StalkerMagPresetConfig(
                "MAG322",
                "ImageDescription: 0.2.21-r14-254; ImageDate: Wed Apr 24 13:42:11 EEST 2019; PORTAL version: 5.6.8; API Version: JS API version: 343; STB API version: 146; Player Engine version: 0x5a1",
                "221",
                "2.6-IB-00",
                "270",
                "{\"platform\":\"ministra\",\"video_out\":\"hdmi\",\"num_banks\":2}",
                "en_US.utf8",
                true,
            )
        }
}
