package app.brarevel.data.remote.jellyfin

import com.google.gson.annotations.SerializedName

/** One library item (movie, series, season or episode) as `/Users/{id}/Items` returns it. */
data class JellyfinItemDto(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Type") val type: String? = null,
    @SerializedName("Overview") val overview: String? = null,
    @SerializedName("ProviderIds") val providerIds: Map<String, String>? = null,
    @SerializedName("ProductionYear") val productionYear: Int? = null,
    @SerializedName("PremiereDate") val premiereDate: String? = null,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long? = null,
    @SerializedName("Genres") val genres: List<String>? = null,
    @SerializedName("CommunityRating") val communityRating: Float? = null,
    @SerializedName("ImageTags") val imageTags: Map<String, String>? = null,
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>? = null,
    @SerializedName("MediaSources") val mediaSources: List<JellyfinMediaSourceDto>? = null,
    @SerializedName("DateCreated") val dateCreated: String? = null,
    @SerializedName("DateLastMediaAdded") val dateLastMediaAdded: String? = null,
    @SerializedName("Path") val path: String? = null,
    @SerializedName("SeriesId") val seriesId: String? = null,
    @SerializedName("ParentIndexNumber") val parentIndexNumber: Int? = null,
    @SerializedName("IndexNumber") val indexNumber: Int? = null,
)
