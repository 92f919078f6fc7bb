package app.brarevel.sync

import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

/** The series repository as LoadSeriesSuspend names it. */
typealias SeriesSyncRepository = LibraryRepository

/** [movies] by name while the sort switch is on, else as they are listed (loadMoviesSuspend). */
internal fun sortMovies(movies: List<Movie>, byName: Boolean): List<Movie> =
    if (byName) movies.sortedBy { it.name.lowercase() } else movies

/** [series] by name while the sort switch is on, else as they are listed (loadSeriesSuspend). */
internal fun sortSeries(series: List<Series>, byName: Boolean): List<Series> =
    if (byName) series.sortedBy { it.name.lowercase() } else series
