/*
 * Comparator that switches on kind to order one of many element types, from favorites, strings and
 * map entries to entities, movies, series, recycler rows, files and priority entries. Each branch
 * casts both arguments, so kind must match the elements or a ClassCastException follows. Nearly
 * every branch delegates to AppUtils.compareNullable, and where b is passed before a the order is
 * the reverse of whatever compareNullable gives. Kinds 13 and 16 build a weighted sum key, and
 * kind 17 chains four rules.
 */
package app.pin

import common.BuilderUtils
import I4.BrowseMerger
import I4.qualityScore
import I4.recencyKey
import prefetch.RecyclerRow
import app.timeshift.RepresentationInfo
import grouping.CategoryGroup
import ranking.PriorityEntry
import ranking.RankedItem
import sorting.SortableEntry
import text.StringUtils
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.LiveChannelObservedQuality
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodVariantObservation
import app.brarevel.util2.ValueUtils as AppUtils
import java.io.File
import java.util.Locale

class SortComparators(
    private val kind: Int,
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                // Kinds 0, 1 and 3 are identical: a's position and the whole b go to
                // BuilderUtils.compareByPosition, which decides the order.
                val position = (a as Favorite).position
                BuilderUtils.compareByPosition(b as Favorite, position)
            }
            1 -> {
                val position = (a as Favorite).position
                BuilderUtils.compareByPosition(b as Favorite, position)
            }
            // Locale.ROOT lowercasing ignores case the same way on every device locale.
            2 -> AppUtils.compareNullable((a as String).lowercase(Locale.ROOT), (b as String).lowercase(Locale.ROOT))
            3 -> {
                val position = (a as Favorite).position
                BuilderUtils.compareByPosition(b as Favorite, position)
            }
            // b is passed first, so entries order by their LiveChannelObservedQuality
            // lastSuccessfulAt in reverse.
            4 -> AppUtils.compareNullable(((b as Map.Entry<*, *>).value as LiveChannelObservedQuality).lastSuccessfulAt, ((a as Map.Entry<*, *>).value as LiveChannelObservedQuality).lastSuccessfulAt)
            5 -> AppUtils.compareNullable((a as Map.Entry<*, *>).key as String?, (b as Map.Entry<*, *>).key as String?)
            6 -> {
                val entryB = b as Map.Entry<*, *>
                // Each observation is keyed by the later of lastSuccessfulAt and lastFailedAt,
                // e.g. success 100 and failure 250 give 250; b goes first, reversing the order.
                val latestB = maxOf((entryB.value as VodVariantObservation).lastSuccessfulAt, (entryB.value as VodVariantObservation).lastFailedAt)
                val entryA = a as Map.Entry<*, *>
                AppUtils.compareNullable(latestB, maxOf((entryA.value as VodVariantObservation).lastSuccessfulAt, (entryA.value as VodVariantObservation).lastFailedAt))
            }
            7 -> AppUtils.compareNullable((a as Map.Entry<*, *>).key as String?, (b as Map.Entry<*, *>).key as String?)
            8 -> AppUtils.compareNullable((a as CategoryEntity).categoryId, (b as CategoryEntity).categoryId)
            9 -> AppUtils.compareNullable((a as CategoryEntity).categoryId, (b as CategoryEntity).categoryId)
            10 -> AppUtils.compareNullable((a as ChannelEntity).number, (b as ChannelEntity).number)
            11 -> AppUtils.compareNullable(BrowseMerger.releaseTimestamp(a as Movie), BrowseMerger.releaseTimestamp(b as Movie))
            12 -> AppUtils.compareNullable(BrowseMerger.releaseYear(a as Movie), BrowseMerger.releaseYear(b as Movie))
            13 -> {
                // Key is releaseTimestamp plus ten times releaseYear, so a year difference
                // outweighs any timestamp gap below 10; e.g. timestamp 3 with year 4 gives 43,
                // while timestamp 9 with year 3 gives the smaller 39.
                val a1 = BrowseMerger.releaseTimestamp(a as Movie) + BrowseMerger.releaseYear(a) * 10L
                val b1 = b as Movie
                AppUtils.compareNullable(a1, BrowseMerger.releaseTimestamp(b1) + BrowseMerger.releaseYear(b1) * 10L)
            }
            14 -> AppUtils.compareNullable(recencyKey(a as Series), recencyKey(b as Series))
            15 -> AppUtils.compareNullable(qualityScore(a as Series), qualityScore(b as Series))
            16 -> {
                // Same weighting as kind 13: qualityScore decides whenever recency keys differ by
                // less than 10.
                val a1 = recencyKey(a as Series) + qualityScore(a) * 10L
                val b1 = b as Series
                AppUtils.compareNullable(a1, recencyKey(b1) + qualityScore(b1) * 10L)
            }
            17 -> {
                val a1 = a as RecyclerRow
                val b1 = b as RecyclerRow
                // Rules apply in order: rows with a view first, then pinned rows, then higher
                // priority, then lower index; e.g. priorities 5 and 2 give 2 - 5 = -3, placing the
                // priority-5 row first.
                when {
                    (a1.view == null) != (b1.view == null) -> if (a1.view == null) 1 else -1
                    a1.pinned != b1.pinned -> if (a1.pinned) -1 else 1
                    a1.priority != b1.priority -> b1.priority - a1.priority
                    else -> a1.index - b1.index
                }
            }
            18 -> AppUtils.compareNullable((a as RepresentationInfo).bandwidth, (b as RepresentationInfo).bandwidth)
            19 -> AppUtils.compareNullable((a as CategoryGroup).first as Int?, (b as CategoryGroup).first as Int?)
            // File.lastModified returns 0 for a missing file, so such files rank as if modified at
            // 0; kind 24 passes b first for the reverse order.
            20 -> AppUtils.compareNullable((a as File).lastModified(), (b as File).lastModified())
            // Both arguments are the constant 2, so the result does not depend on a or b.
            21 -> AppUtils.compareNullable(2, 2)
            // This kind throws whatever StringUtils.illegalArgument builds from b instead of
            // comparing.
            22 -> throw StringUtils.illegalArgument(b)
            // Swapped arguments reverse the length order, as in kinds 4, 6 and 24.
            23 -> AppUtils.compareNullable((b as String).length, (a as String).length)
            24 -> AppUtils.compareNullable((b as File).lastModified(), (a as File).lastModified())
            25 -> AppUtils.compareNullable((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)
            26 -> AppUtils.compareNullable((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)
            // Kinds 27, 28 and the else branch each read a priority field; any kind above 28 or
            // below 0 lands in the else branch.
            27 -> AppUtils.compareNullable((a as RankedItem).priority, (b as RankedItem).priority)
            28 -> AppUtils.compareNullable((a as PriorityEntry).priority, (b as PriorityEntry).priority)
            else -> AppUtils.compareNullable((a as SortableEntry).priority, (b as SortableEntry).priority)
        }
    }
}
