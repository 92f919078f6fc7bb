package app.brarevel.data.remote.jellyfin

import com.google.gson.annotations.SerializedName

/**
 * Media source entry with its id and container.
 */
data class JellyfinMediaSourceDto(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Container") val container: String? = null,
)
