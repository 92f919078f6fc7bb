package app.pin

import app.brarevel.domain.model.LiveChannelObservedQuality

/**
 * Case 4 of the R8-merged [SortComparators], moved here unchanged: the live streams' quality history
 * (SaveLiveChannelQualitySuspend), by entry.
 */
class ObservedQualityComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        // Arguments are swapped, so entries with the latest lastSuccessfulAt sort first.
        compareValues(((b as Map.Entry<*, *>).value as LiveChannelObservedQuality).lastSuccessfulAt, ((a as Map.Entry<*, *>).value as LiveChannelObservedQuality).lastSuccessfulAt)
}
