package app.brarevel.domain.model

/** One provider copy of a movie that duplicate grouping folded into another. */
data class VodMovieVariant(
    val rawMovieId: Long,
    val name: String,
    val streamUrl: String = "",
    val containerExtension: String? = null,
    val rating: Float = 0f,
    val addedAt: Long = 0L,
    val qualityScore: Int = 0,
    val label: String = "",
)
