/*
 * Orders many unrelated record types with one Comparator, choosing the rule by the integer kind
 * given at construction. Each call casts both arguments to the type that kind expects, so passing
 * the wrong type throws ClassCastException. Kinds 9 and 13 build on kind 12 and on themselves by
 * creating new MultiComparator instances, so the meaning of kinds 12 and 13 must stay stable for
 * kind 9 to keep working. Any kind outside 0–22 falls through to key comparison.
 */
package app.sort

import comparison.CompareChain
import comparison.CompareChains
import core.CategoryGroup
import entries.NamedEntry
import events.EventHolder
import events.TimedEvent
import keys.KeyedItem
import layout.IndexedItem
import layout.LayoutSlot
import nodes.TreeNode
import ranking.WeightedItem
import samples.Sample
import scoring.ScoredOption
import selection.SelectionItem
import selection.SelectionOrder
import slots.StateSlot
import tracks.GroupedTrack
import tracks.LabeledTrack
import tracks.ScoredTrack
import tracks.SizedTrack
import tracks.TrackOrderings
import java.util.Collections
import java.util.Comparator

/**
 * The kind is fixed for the instance's lifetime, and each call reads it to pick a branch.
 */
public final class MultiComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            // Sorts by count descending, then name and detail ascending as tie-breakers.
            0 -> {
                val x = a as RankedEntry
                val y = b as RankedEntry
                var result = y.count.compareTo(x.count)
                if (result == 0) {
                    result = x.name.compareTo(y.name)
                    if (result == 0) {
                        result = x.detail.compareTo(y.detail)
                    }
                }
                return result
            }
            // Unlike kind 0, every step here is reversed: higher score first, and name and detail
            // also in descending order.
            1 -> {
                val x = a as RankedEntry
                val y = b as RankedEntry
                var result = y.score.compareTo(x.score)
                if (result == 0) {
                    result = y.name.compareTo(x.name)
                    if (result == 0) {
                        result = y.detail.compareTo(x.detail)
                    }
                }
                return result
            }
            // Shorter arrays sort first, whatever their contents; e.g. sizes 3 and 5 give -2.
            // Equal-length arrays are compared byte by byte as signed values, so -128 versus 127
            // gives -255.
            2 -> {
                val arr1 = a as ByteArray
                val arr2 = b as ByteArray
                if (arr1.size != arr2.size) return arr1.size - arr2.size
                for ((i, e1) in arr1.withIndex()) {
                    val e2 = arr2[i]
                    if (e1 != e2) return e1 - e2
                }
                return 0
            }
            // Delegates to SelectionOrder using each item's entry position.
            3 -> {
                val s1 = a as SelectionItem
                val s2 = b as SelectionItem
                return SelectionOrder.compare(s1.entry.position, s2.entry.position)
            }
            // Operands are swapped, so a larger order sorts first.
            4 -> {
                val info1 = a as LayoutSlot
                val info2 = b as LayoutSlot
                return info2.order.compareTo(info1.order)
            }
            5 -> {
                val font1 = a as IndexedItem
                val font2 = b as IndexedItem
                return font1.index.compareTo(font2.index)
            }
            // Swapped subtraction puts a heavier weight first.
            6 -> {
                val f1 = a as WeightedItem
                val f2 = b as WeightedItem
                return f2.weight - f1.weight
            }
            // A value of -1 sorts before every other value, and two -1s are equal. For example,
            // (-1, 5) gives -1, (3, -1) gives 1, and (3, 5) gives -2.
            7 -> {
                val i1 = a as Int
                val i2 = b as Int
                if (i1 == -1) return if (i2 == -1) 0 else -1
                if (i2 == -1) return 1
                return i1 - i2
            }
            // Only each list's first element is read, so both lists must be non-empty.
            8 -> {
                val list1 = a as List<Any>
                val list2 = b as List<Any>
                val group1 = list1[0] as GroupedTrack
                val group2 = list2[0] as GroupedTrack
                return group1.rank.compareTo(group2.rank)
            }
            // Each list is represented by its maximum under kind 12, and those basics form the
            // primary result. List sizes come next, then each list's maximum under kind 13.
            // Collections.max throws on an empty list.
            9 -> {
                val list1 = a as List<Any>
                val list2 = b as List<Any>
                val representativeTrim1 = Collections.max(list1, MultiComparator(12)) as SizedTrack
                val representativeTrim2 = Collections.max(list2, MultiComparator(12)) as SizedTrack
                val comparator = SizedTrack.compareBasics(representativeTrim1, representativeTrim2)
                val max1 = Collections.max(list1, MultiComparator(13)) as SizedTrack
                val max2 = Collections.max(list2, MultiComparator(13)) as SizedTrack
                return CompareChain
                    .startWith(comparator)
                    .compareCounts(list1.size, list2.size)
                    .compareBy(max1, max2, MultiComparator(13))
                    .result()
            }
            // Collections.max here uses natural ordering, so ScoredTrack must be Comparable. The
            // two groups' top elements are then compared by score.
            10 -> {
                val group1 = a as List<ScoredTrack>
                val group2 = b as List<ScoredTrack>
                val format1 = Collections.max(group1) as ScoredTrack
                val format2 = Collections.max(group2) as ScoredTrack
                return format1.compareScore(format2)
            }
            11 -> {
                val group1 = a as List<Any>
                val group2 = b as List<Any>
                val layoutInfo1 = group1[0] as LabeledTrack
                val layoutInfo2 = group2[0] as LabeledTrack
                return layoutInfo1.compareRank(layoutInfo2)
            }
            // Forwards straight to SizedTrack.compareBasics and is reused by kind 9.
            12 -> return SizedTrack.compareBasics(a as SizedTrack, b as SizedTrack)
            // The direction for size and rate is taken from the first operand alone: VALUE_ORDER
            // when it meets both limits and capabilities, otherwise its reverse. When preferRate
            // is set, rate is compared first in reversed VALUE_ORDER, before size.
            13 -> {
                val layoutInfo1 = a as SizedTrack
                val layoutInfo2 = b as SizedTrack
                val allCorner =
                    if (layoutInfo1.meetsLimits && layoutInfo1.meetsCapabilities) TrackOrderings.VALUE_ORDER else TrackOrderings.VALUE_ORDER.reverse()
                val comparatorChain = CompareChains.START
                val comparatorChain1 =
                    if (layoutInfo1.settings.preferRate)
                        comparatorChain.compareBy(
                            layoutInfo1.rate,
                            layoutInfo2.rate,
                            TrackOrderings.VALUE_ORDER.reverse()
                        )
                    else comparatorChain
                return comparatorChain1
                    .compareBy(layoutInfo1.size, layoutInfo2.size, allCorner)
                    .compareBy(layoutInfo1.rate, layoutInfo2.rate, allCorner)
                    .result()
            }
            // Sorts by position ascending, using the difference.
            14 -> {
                val sample1 = a as Sample
                val sample2 = b as Sample
                return sample1.position - sample2.position
            }
            15 -> {
                val sample1 = a as Sample
                val sample2 = b as Sample
                // Sorts by weight ascending.
                return sample1.weight.compareTo(sample2.weight)
            }
            // Sorts by zOrder first; nodes with equal zOrder fall back to placeOrder.
            16 -> {
                val b1 = a as TreeNode
                val b2 = b as TreeNode
                val type1 = b1.layoutState.passState.zOrder
                val type2 = b2.layoutState.passState.zOrder
                if (type1 == type2) return b1.placeOrder().compareTo(b2.placeOrder())
                return type1.compareTo(type2)
            }
            17 -> {
                val slot1 = a as StateSlot
                val slot2 = b as StateSlot
                return slot1.position.compareTo(slot2.position)
            }
            // Sorts by span length, end minus start, so shorter spans come first. For example,
            // [2,7] against [0,3] gives 5 - 3 = 2.
            18 -> {
                val specialized1 = a as CategoryGroup<*, *>
                val specialized2 = b as CategoryGroup<*, *>
                return ((specialized1.end as Number).toInt() - (specialized1.start as Number).toInt()) - ((specialized2.end as Number).toInt() - (specialized2.start as Number).toInt())
            }
            // Higher score first.
            19 -> {
                val b1 = a as ScoredOption
                val b2 = b as ScoredOption
                return b2.score.compareTo(b1.score)
            }
            // Sorts by order, with label as the tie-breaker.
            20 -> {
                val h1 = a as NamedEntry
                val h2 = b as NamedEntry
                val result = h1.order.compareTo(h2.order)
                if (result != 0) return result
                return h1.label.compareTo(h2.label)
            }
            // Sorts by the held event's priority ascending.
            21 -> {
                val c1 = a as EventHolder
                val c2 = b as EventHolder
                return c1.event.priority.compareTo(c2.event.priority)
            }
            22 -> {
                val s1 = a as TimedEvent
                val s2 = b as TimedEvent
                return s1.time.compareTo(s2.time)
            }
            else -> {
                val c1 = a as KeyedItem
                val c2 = b as KeyedItem
                return c1.key.compareTo(c2.key)
            }
        }
    }
}
