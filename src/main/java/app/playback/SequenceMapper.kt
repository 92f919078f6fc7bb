package app.playback

import app.brarevel.domain.model.Favorite

/**
 * The favourites' comparator that `ui2/ProfileFlowMapper` kinds 15 to 17 sort with (arguments 6, 8 and 9), lost
 * wholly: favourites keep the user's order, their position, as ui2's SortComparator orders them.
 */
class SequenceMapper(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues((a as Favorite).position, (b as Favorite).position)
}
