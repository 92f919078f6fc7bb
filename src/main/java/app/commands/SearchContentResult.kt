package app.commands

/**
 * isPartialResult flags that some provider results may be absent from these lists.
 */
data class SearchContentResult(
    val channels: List<Channel>,
    val movies: List<Movie>,
    val series: List<Series>,
    val isPartialResult: Boolean,
)
