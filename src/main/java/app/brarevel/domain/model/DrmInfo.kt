package app.brarevel.domain.model

/** The DRM a stream needs: its scheme, licence server and request headers. */
data class DrmInfo(
    val scheme: DrmScheme,
    val licenseUrl: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val multiSession: Boolean = false,
    val forceDefaultLicenseUrl: Boolean = false,
    val playClearContentWithoutKey: Boolean = false,
)
