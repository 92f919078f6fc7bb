package app.brarevel.playback

import android.content.Context
import android.view.View
import app.brarevel.domain.model.PlayerSurfaceMode
import kotlinx.coroutines.flow.StateFlow

/**
 * A player the app drives: the screens, previews and the dependency graph hold an engine through
 * this interface; [Media3PlayerEngine] plays through Media3's ExoPlayer.
 */
interface PlayerEngine : PlayerEvents {
    /** Whether the player plays now (not paused, buffering or ended). */
    val isPlaying: StateFlow<Boolean>

    /** Prepares the current media again, e.g. after the engine was handed to another screen. */
    fun prepare()

    fun pause()

    /** Stops playback and drops the loaded media; the engine can be used again. */
    fun stop()

    /** A view showing this engine's video (with its subtitles), rendered on the surface [surfaceMode] asks for. */
    fun createView(context: Context, surfaceMode: PlayerSurfaceMode, scaleMode: ResizeMode?): View

    /** Brings a view made by [createView] to [surfaceMode]. */
    fun updateView(view: View, surfaceMode: PlayerSurfaceMode)

    /** Takes the player off a view made by [createView]. */
    fun releaseView(view: View)

    /** Frees the player; the engine creates a new one on its next use. */
    override fun release()
}
