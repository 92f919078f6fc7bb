/*
 * Audio output setting: automatic, prefer passthrough, or turn passthrough off.
 */
package app.brarevel.domain.model

enum class AudioOutputPreference {
    AUTO,
    PREFER_PASSTHROUGH,
    DISABLE_PASSTHROUGH,
}
