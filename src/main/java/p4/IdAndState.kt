/*
 * Pairs a work id with its WorkInfo state in a mutable holder.
 */
package p4

import androidx.work.WorkInfo

data class IdAndState(
    @JvmField var id: String,
    @JvmField var state: WorkInfo.State,
)
