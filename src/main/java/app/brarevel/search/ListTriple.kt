package app.brarevel.search

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

/**
 * The results of one search, by section: live [channels], [movies] and [series]. A search that
 * found nothing (or was skipped) is the empty triple.
 */
data class ListTriple(
    val channels: List<Channel> = emptyList(),
    val movies: List<Movie> = emptyList(),
    val series: List<Series> = emptyList(),
)
