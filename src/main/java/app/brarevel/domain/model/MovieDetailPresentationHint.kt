package app.brarevel.domain.model

/** What the list already knew of a movie when its detail screen opens, so grouped copies stay together. */
data class MovieDetailPresentationHint(
    val providerId: Long,
    val logicalGroupId: String,
    val variants: List<VodMovieVariant>,
    val duplicateConfidence: VodDuplicateConfidence,
)
