/*
 * Extends a base ordering with one tiebreak key, chosen by an integer mode, for series,
 * categories, movie variants or Compose semantics nodes. Every branch asks the delegate first and
 * uses its own key only when the delegate returns 0, so the delegate's order is never overturned.
 * The mode picks both the key and the type each element is cast to. The file-wide suppression lets
 * mode 18 use Compose members that are normally out of reach, reached through the renamed node
 * imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package I4

import androidx.compose.ui.node.LayoutNode as SortKey

import androidx.compose.ui.semantics.SemanticsNode as SortItem

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodMovieVariant

import app.brarevel.util3.qualityRankFromName

import kotlin.comparisons.compareValues as compareNullable

import java.util.Comparator
import java.util.Locale

/** Breaks ties left by [delegate] with one further key, chosen by [mode]. */
class VariantComparator @JvmOverloads constructor(val delegate: Comparator<Any?>, val mode: Int = 18) : Comparator<Any?> {
    /**
     * compareNullable is Kotlin's compareValues, which ranks null below any non-null value and
     * otherwise uses compareTo. A key passed as (a, b) ascends; one passed as (b, a) descends.
     * Each mode casts both arguments to the type it expects, so an element of another type, or a
     * null, throws instead of comparing.
     */
    override fun compare(a: Any?, b: Any?): Int =
        when (mode) {
            0 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Negating both ids puts the higher id first: ids 5 and 9 give -5 against -9,
                    // a positive result, so the series with id 9 sorts ahead.
                    compareNullable(-(a as Series).id, -(b as Series).id)
                }
            }
            1 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Ascends by countFilledFields, so the series with the smaller result comes
                    // first among delegate ties.
                    compareNullable(countFilledFields(a as Series), countFilledFields(b as Series))
                }
            }
            2 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Ascending rating, so the lower rating sorts first; if ratings can be null, a
                    // null one comes before any value.
                    compareNullable((a as Series).rating, (b as Series).rating)
                }
            }
            3 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(-(a as Series).id, -(b as Series).id)
                }
            }
            4 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Ascends by qualityScore, so the lower score comes first.
                    compareNullable(qualityScore(a as Series), qualityScore(b as Series))
                }
            }
            5 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Ascends by recencyKey, so the smaller key comes first.
                    compareNullable(recencyKey(a as Series), recencyKey(b as Series))
                }
            }
            6 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(countFilledFields(a as Series), countFilledFields(b as Series))
                }
            }
            7 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable((a as Series).rating, (b as Series).rating)
                }
            }
            8 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(-(a as Series).id, -(b as Series).id)
                }
            }
            9 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(qualityScore(a as Series), qualityScore(b as Series))
                }
            }
            10 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(recencyKey(a as Series), recencyKey(b as Series))
                }
            }
            11 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(-(a as Series).id, -(b as Series).id)
                }
            }
            12 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(countFilledFields(a as Series), countFilledFields(b as Series))
                }
            }
            13 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable((a as Series).rating, (b as Series).rating)
                }
            }
            14 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(-(a as Series).id, -(b as Series).id)
                }
            }
            15 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(recencyKey(a as Series), recencyKey(b as Series))
                }
            }
            16 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable(countFilledFields(a as Series), countFilledFields(b as Series))
                }
            }
            17 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable((a as Series).rating, (b as Series).rating)
                }
            }
            // This is the constructor's default mode. Because of @JvmOverloads, a Java caller
            // using the one-argument constructor gets it too. Both arguments must be semantics
            // nodes.
            18 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // This is the default mode. It orders semantics-node ties by their layout
                    // nodes' z-index and placement order instead of compareNullable.
                    SortKey.ZComparator.compare((a as SortItem).layoutNode, (b as SortItem).layoutNode)
                }
            }
            19 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Ties fall back to ascending semantics node id.
                    compareNullable((a as SortItem).id, (b as SortItem).id)
                }
            }
            20 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Lowercasing with Locale.ROOT makes the tiebreak ignore case the same way
                    // under every device locale, so "Drama" and "drama" compare equal and return
                    // 0.
                    compareNullable((a as Category).name.lowercase(Locale.ROOT), (b as Category).name.lowercase(Locale.ROOT))
                }
            }
            21 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable((a as Category).name.lowercase(Locale.ROOT), (b as Category).name.lowercase(Locale.ROOT))
                }
            }
            22 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // The arguments are swapped so the larger count wins: a count of 3 for a and 7
                    // for b gives compareValues(7, 3) > 0, which places b first.
                    compareNullable((b as Category).count, (a as Category).count)
                }
            }
            23 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Case-insensitive, locale-independent name order for movie variants, as in
                    // the category modes.
                    compareNullable(
                        (a as VodMovieVariant).name.lowercase(Locale.ROOT),
                        (b as VodMovieVariant).name.lowercase(Locale.ROOT),
                    )
                }
            }
            24 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Ascending rawMovieId among delegate ties.
                    compareNullable((a as VodMovieVariant).rawMovieId, (b as VodMovieVariant).rawMovieId)
                }
            }
            25 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Swapped arguments make the variant whose name yields the higher
                    // qualityRankFromName sort first.
                    compareNullable(qualityRankFromName((b as VodMovieVariant).name), qualityRankFromName((a as VodMovieVariant).name))
                }
            }
            26 -> {
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    // Swapped arguments put the larger addedAt first.
                    compareNullable((b as VodMovieVariant).addedAt, (a as VodMovieVariant).addedAt)
                }
            }
            else -> {
                // Any mode outside 0 to 26, negative ones included, lands here and orders variants
                // by descending rating.
                val first = delegate.compare(a, b)
                if (first != 0) {
                    first
                } else {
                    compareNullable((b as VodMovieVariant).rating, (a as VodMovieVariant).rating)
                }
            }
        }
}
