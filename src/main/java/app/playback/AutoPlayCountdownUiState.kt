/*
 * Pairs the episode an auto-play countdown targets with its remaining seconds.
 */
package app.playback

import app.brarevel.domain.model.Episode

data class AutoPlayCountdownUiState(
    val episode: Episode,
    val secondsRemaining: Int,
)
