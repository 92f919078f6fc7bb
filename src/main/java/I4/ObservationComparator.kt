package I4

import app.brarevel.domain.model.Movie

/** Orders movies by a score drawn from their playback observations, lowest first (the base of SortComparator2's cases 16 and 22). */
class ObservationComparator(private val score: (Movie) -> Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = compareValues(score(a as Movie), score(b as Movie))
}
