/*
 * Player buffer size setting: automatic, small, medium, or large.
 */
package app.brarevel.domain.model

enum class PlaybackBufferMode {
    AUTO,
    SMALL,
    MEDIUM,
    LARGE,
}
