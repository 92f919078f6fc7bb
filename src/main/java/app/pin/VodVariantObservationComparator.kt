package app.pin

import app.brarevel.domain.model.VodVariantObservation

/**
 * Case 6 of the R8-merged [SortComparators], moved here unchanged: the VOD variants' observation history
 * (SaveVodVariantObservationSuspend), by entry.
 */
class VodVariantObservationComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val entryB = b as Map.Entry<*, *>
        // The later of the last success and the last failure counts, and b comes before a,
        // so the most recent observation sorts first.
        val latestB = maxOf((entryB.value as VodVariantObservation).lastSuccessfulAt, (entryB.value as VodVariantObservation).lastFailedAt)
        val entryA = a as Map.Entry<*, *>
        return compareValues(latestB, maxOf((entryA.value as VodVariantObservation).lastSuccessfulAt, (entryA.value as VodVariantObservation).lastFailedAt))
    }
}
