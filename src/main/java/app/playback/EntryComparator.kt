package app.playback

import app.brarevel.domain.model.Favorite
import app.pin.SortComparators

/**
 * The favourites' order that MappingFlowCollector's mode 1 sorts by (its kind 10): the user's order, by position, as
 * the first commit's favourite comparators (app/pin/SortComparators 0) and FlowTransform 18 sort them.
 */
class EntryComparator(private val kind: Int) : Comparator<Favorite> {
    override fun compare(a: Favorite, b: Favorite): Int = SortComparators(0).compare(a, b)
}
