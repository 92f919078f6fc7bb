package app.playback

import app.brarevel.domain.model.Favorite
import app.pin.FavoritePositionComparator

/**
 * The favourites' order that MappingFlowCollector's mode 1 sorts by (its kind 10): the user's order, by position, as
 * the first commit's favourite comparators (app/pin/FavoritePositionComparator) and FlowTransform 18 sort them.
 */
class EntryComparator(private val kind: Int) : Comparator<Favorite> {
    override fun compare(a: Favorite, b: Favorite): Int = FavoritePositionComparator().compare(a, b)
}
