package saved

import app.brarevel.domain.model.Favorite
import app.pin.SortComparators

/** The user's order of the favourites, by position: the first commit's favourite comparator (app/pin/SortComparators 0). */
class FavoriteOrderComparator : Comparator<Favorite> {
    override fun compare(a: Favorite, b: Favorite): Int = SortComparators(0).compare(a, b)
}
