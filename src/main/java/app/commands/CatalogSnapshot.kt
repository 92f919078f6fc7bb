package app.commands

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

/**
 * One emission of a catalogue search across live channels, movies and series; [hasError] is set
 * when one of the sources failed, the others' items are still there.
 */
data class CatalogSnapshot(
    val channels: List<Channel> = emptyList(),
    val movies: List<Movie> = emptyList(),
    val series: List<Series> = emptyList(),
    val hasError: Boolean = false,
)
