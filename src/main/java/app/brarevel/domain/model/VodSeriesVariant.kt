package app.brarevel.domain.model

/** One provider copy of a series that duplicate grouping folded into another. */
data class VodSeriesVariant(
    val rawSeriesId: Long,
    val name: String,
    val seriesId: Long = 0L,
    val providerSeriesId: String? = null,
    val releaseDate: String? = null,
    val tmdbId: Long? = null,
    val episodeRunTime: String? = null,
    val rating: Float = 0f,
    val lastModified: Long = 0L,
    val qualityScore: Int = 0,
    val recencyScore: Long = 0L,
    val reliabilityScore: Int = 0,
    val label: String = "",
)
