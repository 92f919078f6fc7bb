package app.brarevel.domain.model

/** A rating from one outside source as that source shows it ("7.8/10", "91%", "74/100"). */
data class ExternalRatingValue(
    val value: String,
    val voteCount: String? = null,
)
