package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint

/**
 * How one login to a Stalker portal is carried out: which bootstrap steps run after the handshake
 * (credential `do_auth`, device identity, signed profile request, module list), which endpoint is
 * preferred, and how stream links are created and played.
 */
data class StalkerLoginRecipe(
    val bootstrapRecipe: StalkerBootstrapRecipe,
    val magPreset: StalkerMagPreset,
    val authMode: StalkerAuthMode,
    val authenticateCredentials: Boolean,
    val sendDeviceIdentity: Boolean,
    val sendSignature: Boolean,
    val loadModules: Boolean,
    val endpointPreference: StalkerEndpointPreference = StalkerEndpointPreference.AUTO,
    val sendWatchdog: Boolean = false,
    val cookieMode: StalkerCookieMode = StalkerCookieMode.NONE,
    val playbackBackendHint: StalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO,
)
