package p4

import app.brarevel.util2.WorkInfoState

/**
 * Pairs a work id with its current state as one mutable record.
 */
data class IdAndState(
    @JvmField var id: String,
    @JvmField var state: WorkInfoState,
)
