/*
 * Six Stalker playback backend hints, from AUTO to TEMP_LINK_STRICT.
 */
package app.brarevel.domain.model

enum class StalkerPlaybackBackendHint {
    AUTO,
    DIRECT,
    PLAY_LIVE,
    PLAY_MOVIE,
    TEMP_LINK,
    TEMP_LINK_STRICT,
}
