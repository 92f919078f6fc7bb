package app.brarevel.data.remote.jellyfin

import com.google.gson.annotations.SerializedName

/**
 * A Quick Connect session as the server reports it, both when it is started and when it is polled:
 * the code the user enters on another device, the secret this client keeps, and whether the user
 * has approved it yet.
 */
data class QuickConnectStatus(
    @SerializedName("Authenticated") val authenticated: Boolean = false,
    @SerializedName("Secret") val secret: String? = null,
    @SerializedName("Code") val code: String? = null,
    @SerializedName("DeviceId") val deviceId: String? = null,
    @SerializedName("DateAdded") val dateAdded: String? = null,
)
