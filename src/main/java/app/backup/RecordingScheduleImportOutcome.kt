/*
 * Records how one scheduled recording from a backup was handled on import, with times in
 * milliseconds and an optional reason.
 */
package app.backup

import app.brarevel.domain.model.RecordingRecurrence

data class RecordingScheduleImportOutcome(
    val channelName: String,
    val programTitle: String?,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val recurrence: RecordingRecurrence,
    val disposition: ImportDisposition,
    val reason: String?,
)
