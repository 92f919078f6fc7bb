/*
 * Describes one track: id, name, language, ErrorState type, selection flag.
 */
package app.brarevel.playback

data class PlayerTrack(
    val trackId: String,
    val trackName: String,
    val language: String?,
    val type: ErrorState,
    val isSelected: Boolean
)
