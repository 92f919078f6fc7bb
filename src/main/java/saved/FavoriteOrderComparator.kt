package saved

import app.brarevel.domain.model.Favorite
import app.pin.FavoritePositionComparator

/** The user's order of the favourites, by position: the first commit's favourite comparator (app/pin/FavoritePositionComparator). */
class FavoriteOrderComparator : Comparator<Favorite> {
    override fun compare(a: Favorite, b: Favorite): Int = FavoritePositionComparator().compare(a, b)
}
