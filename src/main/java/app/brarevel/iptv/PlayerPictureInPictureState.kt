package app.brarevel.iptv

import android.util.Rational

/**
 * Picture-in-picture state of the player.
 */
data class PlayerPictureInPictureState(
    val enabled: Boolean = false,
    val isPlaying: Boolean = false,
    val aspectRatio: Rational? = null
)
