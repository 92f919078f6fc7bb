package app.brarevel.domain.model

/** What to look outside ratings up by: the TMDb id when known, else the title and release date. */
data class ExternalRatingsLookup(
    val contentType: ContentType,
    val name: String,
    val releaseDate: String? = null,
    val tmdbId: Long? = null,
)
