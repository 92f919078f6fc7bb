/*
 * Lists the five states a recording can be in.
 */
package app.brarevel.domain.model

enum class RecordingStatus {
    SCHEDULED,
    RECORDING,
    COMPLETED,
    FAILED,
    CANCELLED,
}
