package app.brarevel.home

import app.brarevel.domain.model.Movie

/** A window of the movie grid as StateCollector 2 takes it: its movies, size, start and whether more follow. */
data class ModeLambda(val items: List<Movie>, val limit: Int, val offset: Int, val hasMore: Boolean)
