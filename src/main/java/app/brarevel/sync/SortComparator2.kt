/*
 * Orders items in two levels: each compare asks the wrapped comparator first and uses a secondary
 * key chosen by kind only when it reports a tie. Kind also fixes which comparator type the
 * delegate is cast to and which element type is expected, so a mismatch throws ClassCastException.
 * A SortComparator2 delegate can be nested, stacking tie-breakers behind the innermost comparator.
 */
package app.brarevel.sync

import app.brarevel.data.local.SortableVariant
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.domain.model.Movie
import I4.BrowseMerger
import I4.ObservationComparator
import app.pin.CompositeComparator
import java.util.Comparator
import java.util.Locale

// The R8 name this class gives sync.SortComparator (FavoriteItemsBuilder hands it SortComparator(6) for case 4).
private typealias PlayerRouteBuilder = SortComparator

/**
 * Orders with [delegate] first and breaks ties with a secondary key chosen by [kind].
 */
internal class SortComparator2(
    private val delegate: Comparator<Any>,
    private val kind: Int
) : Comparator<Any> {

    // The repository argument is not used.
    constructor(delegate: Comparator<Any>, repository: LibraryBrowseRepository, kind: Int) : this(delegate, kind)

    /**
     * A nonzero delegate result passes through unchanged; items tied on both keys return 0, so a
     * stable sort keeps their input order.
     */
    override fun compare(a: Any, b: Any): Int {
        // Any kind outside 0 to 28, negatives included, falls to the last branch, which sorts by
        // Movie rating ascending behind a SortComparator2 delegate.
        return when (kind) {
            // Fewer errorCount first; compareValues places a null key before a non-null one.
            0 -> (delegate as CompositeComparator).compare(a, b)
                .let { if (it != 0) it else compareValues((a as LiveChannelVariant).errorCount, (b as LiveChannelVariant).errorCount) }
            // Shorter originalName first, e.g. 3 characters before 7.
            1 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues((a as LiveChannelVariant).originalName.length, (b as LiveChannelVariant).originalName.length) }
            // Lowercasing with Locale.ROOT makes the name comparison ignore case and the device
            // locale: "apple" sorts before "Banana".
            2 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues((a as Movie).name.lowercase(Locale.ROOT), (b as Movie).name.lowercase(Locale.ROOT)) }
            // Same name tie-break as kind 2, on each Pair's first Movie.
            3 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(((a as Pair<*, *>).first as Movie).name.lowercase(Locale.ROOT), ((b as Pair<*, *>).first as Movie).name.lowercase(Locale.ROOT)) }
            // Passing b before a puts later release timestamps first: with a at 200 and b at 100,
            // compareValues(100, 200) = -1, so a leads.
            4 -> (delegate as PlayerRouteBuilder).compare(a, b)
                .let { if (it != 0) it else compareValues(LibraryBrowseRepository.extractReleaseTimestamp(b as Movie), LibraryBrowseRepository.extractReleaseTimestamp(a as Movie)) }
            // The arguments are swapped here too, so the higher rating comes first among Pairs,
            // and a null rating, if one can occur, sorts last.
            5 -> (delegate as PlayerRouteBuilder).compare(a, b)
                .let { if (it != 0) it else compareValues(((b as Pair<*, *>).first as Movie).rating, ((a as Pair<*, *>).first as Movie).rating) }
            // Newest release first among Pairs, as in kind 4.
            6 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(LibraryBrowseRepository.extractReleaseTimestamp((b as Pair<*, *>).first as Movie), LibraryBrowseRepository.extractReleaseTimestamp((a as Pair<*, *>).first as Movie)) }
            // Same as kind 2.
            7 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues((a as Movie).name.lowercase(Locale.ROOT), (b as Movie).name.lowercase(Locale.ROOT)) }
            // Same as kind 4.
            8 -> (delegate as PlayerRouteBuilder).compare(a, b)
                .let { if (it != 0) it else compareValues(LibraryBrowseRepository.extractReleaseTimestamp(b as Movie), LibraryBrowseRepository.extractReleaseTimestamp(a as Movie)) }
            // Kind 3's Pair name tie-break, behind a CompositeComparator delegate.
            9 -> (delegate as CompositeComparator).compare(a, b)
                .let { if (it != 0) it else compareValues(((a as Pair<*, *>).first as Movie).name.lowercase(Locale.ROOT), ((b as Pair<*, *>).first as Movie).name.lowercase(Locale.ROOT)) }
            // Same as kind 5.
            10 -> (delegate as PlayerRouteBuilder).compare(a, b)
                .let { if (it != 0) it else compareValues(((b as Pair<*, *>).first as Movie).rating, ((a as Pair<*, *>).first as Movie).rating) }
            // Smaller SortableVariant sortValue first.
            11 -> (delegate as PlayerRouteBuilder).compare(a, b)
                .let { if (it != 0) it else compareValues((a as SortableVariant).sortValue, (b as SortableVariant).sortValue) }
            // Negated ids reverse the order: ids 5 and 9 give compareValues(-5, -9) = 1, so id 9
            // leads.
            12 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(-(a as Movie).id, -(b as Movie).id) }
            // BrowseMerger.rankKey ascending.
            13 -> (delegate as CompositeComparator).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.rankKey(a as Movie), BrowseMerger.rankKey(b as Movie)) }
            // Lower rating first, because the arguments are not swapped as they are in kinds 5 and
            // 10.
            14 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues((a as Movie).rating, (b as Movie).rating) }
            // Larger id first.
            15 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(-(a as Movie).id, -(b as Movie).id) }
            // ObservationComparator delegate; BrowseMerger.groupKey ascending.
            16 -> (delegate as ObservationComparator).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.groupKey(a as Movie), BrowseMerger.groupKey(b as Movie)) }
            // BrowseMerger.timestampKey ascending.
            17 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.timestampKey(a as Movie), BrowseMerger.timestampKey(b as Movie)) }
            // rankKey ascending behind a SortComparator2 delegate, unlike kind 13.
            18 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.rankKey(a as Movie), BrowseMerger.rankKey(b as Movie)) }
            // Same as kind 14.
            19 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues((a as Movie).rating, (b as Movie).rating) }
            // Larger id first.
            20 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(-(a as Movie).id, -(b as Movie).id) }
            // The only kind that accepts any Comparator as its delegate; groupKey ascending on
            // ties.
            21 -> (delegate as Comparator<Any>).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.groupKey(a as Movie), BrowseMerger.groupKey(b as Movie)) }
            // timestampKey ascending behind an ObservationComparator delegate.
            22 -> (delegate as ObservationComparator).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.timestampKey(a as Movie), BrowseMerger.timestampKey(b as Movie)) }
            // Larger id first.
            23 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(-(a as Movie).id, -(b as Movie).id) }
            // Same as kind 13.
            24 -> (delegate as CompositeComparator).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.rankKey(a as Movie), BrowseMerger.rankKey(b as Movie)) }
            // Same as kind 14.
            25 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues((a as Movie).rating, (b as Movie).rating) }
            // Larger id first.
            26 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(-(a as Movie).id, -(b as Movie).id) }
            // timestampKey ascending behind a CompositeComparator delegate.
            27 -> (delegate as CompositeComparator).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.timestampKey(a as Movie), BrowseMerger.timestampKey(b as Movie)) }
            // Same as kind 18.
            28 -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues(BrowseMerger.rankKey(a as Movie), BrowseMerger.rankKey(b as Movie)) }
            else -> (delegate as SortComparator2).compare(a, b)
                .let { if (it != 0) it else compareValues((a as Movie).rating, (b as Movie).rating) }
        }
    }
}
