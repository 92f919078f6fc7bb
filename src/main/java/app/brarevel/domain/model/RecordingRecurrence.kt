/*
 * Repeat rule of a recording; RecordingRequest defaults its recurrence to NONE.
 */
package app.brarevel.domain.model

enum class RecordingRecurrence {
    NONE,
    DAILY,
    WEEKLY,
}
