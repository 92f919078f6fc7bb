package app.brarevel.domain.model

/** An episode of a series; [watchProgress] is the resume position in milliseconds. */
data class Episode(
    val id: Long,
    val title: String,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val streamUrl: String = "",
    val containerExtension: String? = null,
    val coverUrl: String? = null,
    val plot: String? = null,
    val duration: String? = null,
    val durationSeconds: Int = 0,
    val rating: Float = 0f,
    val releaseDate: String? = null,
    val seriesId: Long = 0L,
    val providerId: Long = 0L,
    val episodeId: Long = 0L,
    val watchProgress: Long = 0L,
    val lastWatchedAt: Long = 0L,
)
