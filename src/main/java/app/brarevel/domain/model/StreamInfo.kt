package app.brarevel.domain.model

import app.brarevel.util2.HttpValues

/** Everything the player needs to open a stream: the URL, request headers, format, DRM and network options. */
data class StreamInfo(
    val url: String,
    val title: String? = null,
    val posterUrl: String? = null,
    val refererUrl: String? = null,
    val cookieHeader: String? = null,
    val userAgent: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val streamType: StreamType = StreamType.UNKNOWN,
    val containerExtension: String? = null,
    val videoBackEnd: String? = null,
    val drmInfo: DrmInfo? = null,
    val allowInvalidSsl: Boolean = false,
    val proxyHost: String = "",
    val proxyPort: Int = 0,
    /** When the signed address stops being served (epoch ms, from its expiry parameter), or null. */
    val expirationTime: Long? = HttpValues.parseExpiryFromUrl(url),
)
