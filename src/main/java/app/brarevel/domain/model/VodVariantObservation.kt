package app.brarevel.domain.model

/** How playback of one VOD variant went so far. */
data class VodVariantObservation(
    val successCount: Int = 0,
    val failureCount: Int = 0,
    val lastSuccessfulAt: Long = 0L,
    val lastFailedAt: Long = 0L,
)
