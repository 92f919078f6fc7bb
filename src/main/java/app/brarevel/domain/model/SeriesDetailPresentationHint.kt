package app.brarevel.domain.model

/** What the list already knew of a series when its detail screen opens, so grouped copies stay together. */
data class SeriesDetailPresentationHint(
    val providerId: Long,
    val logicalGroupId: String,
    val variants: List<VodSeriesVariant>,
    val duplicateConfidence: VodDuplicateConfidence,
)
