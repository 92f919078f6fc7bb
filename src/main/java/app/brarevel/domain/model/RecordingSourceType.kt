/*
 * Lists four recording source formats: TS, HLS, DASH and UNKNOWN.
 */
package app.brarevel.domain.model

enum class RecordingSourceType {
    TS,
    HLS,
    DASH,
    UNKNOWN,
}
