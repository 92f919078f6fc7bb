package app.commands

import app.brarevel.domain.model.ContentType

/** Which kinds of history a continue-watching shelf takes. */
enum class ContentCategory {
    /** Movies, series and episodes; live channels never resume. */
    ALL_VOD,
    MOVIES,
    SERIES;

    fun matches(contentType: ContentType): Boolean = when (this) {
        ALL_VOD -> contentType != ContentType.LIVE
        MOVIES -> contentType == ContentType.MOVIE
        SERIES -> contentType == ContentType.SERIES || contentType == ContentType.SERIES_EPISODE
    }
}
