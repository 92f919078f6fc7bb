package app.serialization

import kotlinx.serialization.Serializable

/**
 * auth and allowedOutputFormats use lenient serializers; all other fields fall back to defaults
 * when keys are missing.
 */
@Serializable
data class XtreamUserInfo(
    val username: String = "",
    val password: String = "",
    val message: String = "",
    @Serializable(with = LenientIntSerializer::class)
    val auth: Int = 0,
    val status: String = "",
    val expDate: String? = null,
    val isTrial: String = "0",
    val activeConnections: String = "0",
    val createdAt: String = "",
    val maxConnections: String = "1",
    @Serializable(with = LenientStringListSerializer::class)
    val allowedOutputFormats: List<String> = emptyList()
)
