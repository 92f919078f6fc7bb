package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.data.remote.stalker.StalkerLinkStrategy as StalkerPlaybackMode

/**
 * Everything needed to open one stream. allowInvalidSsl defaults to false, so callers must pass
 * true explicitly to skip certificate checks; proxyPort may be null.
 */
data class StalkerPlaybackInfo(
    val url: String,
    val headers: Map<String, String>,
    val userAgent: String?,
    val allowInvalidSsl: Boolean = false,
    val proxyHost: String,
    val proxyPort: Int?,
    val playbackMode: StalkerPlaybackMode,
    val endpointPreference: StalkerEndpointPreference,
    val cookieMode: StalkerCookieMode,
    val backendHint: StalkerPlaybackBackendHint,
)
