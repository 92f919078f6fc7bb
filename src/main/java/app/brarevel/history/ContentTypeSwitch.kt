package app.brarevel.history

import app.brarevel.domain.model.ContentType

/** The branch of each content type's ordinal in the saved history's labels: live 1, movie 2, episode 3, series 4. */
object ContentTypeSwitch {
    @JvmField
    val mapping: IntArray = IntArray(ContentType.values().size).also {
        it[ContentType.LIVE.ordinal] = 1
        it[ContentType.MOVIE.ordinal] = 2
        it[ContentType.SERIES_EPISODE.ordinal] = 3
        it[ContentType.SERIES.ordinal] = 4
    }
}
