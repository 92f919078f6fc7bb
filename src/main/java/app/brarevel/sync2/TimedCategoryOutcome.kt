/*
 * Pairs an XtreamCategory with a SyncObserver and an elapsed time in milliseconds.
 */
package app.brarevel.sync2

import app.serialization.XtreamCategory

data class TimedCategoryOutcome(
    val category: XtreamCategory,
    val outcome: SyncObserver,
    val elapsedMs: Long,
)
