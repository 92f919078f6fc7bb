package app.commands

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

/**
 * isPartialResult flags that some provider results may be absent from these lists.
 */
data class SearchContentResult(
    val channels: List<Channel>,
    val movies: List<Movie>,
    val series: List<Series>,
    val isPartialResult: Boolean,
)
