package saved

import app.brarevel.domain.model.Favorite

/** The user's order of the favourites: by position, the one added first where two share a position. */
class FavoriteOrderComparator : Comparator<Favorite> {
    override fun compare(a: Favorite, b: Favorite): Int = compareValuesBy(a, b, { it.position }, { it.addedAt })
}
