package app.brarevel.data.remote.jellyfin

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper holding the returned items.
 */
internal data class JellyfinItemsResponseDto(
    @SerializedName("Items") val items: List<JellyfinItemDto>? = emptyList(),
)
