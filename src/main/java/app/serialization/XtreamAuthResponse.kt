package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

// Auth response
@Serializable(with = XtreamAuthResponseSerializer::class)
data class XtreamAuthResponse(
    @SerialName("user_info") val userInfo: XtreamUserInfo,
    @SerialName("server_info") val serverInfo: XtreamServerInfo
){ companion object {
    /**
     * Both fields are written every time; they have no default and so are never skipped.
     */
    @JvmStatic
    fun writeSelf(self: XtreamAuthResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        output.encodeSerializableElement(serialDesc, 0, XtreamUserInfoSerializer, self.userInfo)
        output.encodeSerializableElement(serialDesc, 1, XtreamServerInfoSerializer, self.serverInfo)
    }
} }
