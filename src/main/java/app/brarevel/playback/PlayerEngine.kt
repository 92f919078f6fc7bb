package app.brarevel.playback

/**
 * A player the app drives: the screens, previews and the dependency graph hold an engine through
 * this interface; [Media3PlayerEngine] plays through Media3's ExoPlayer.
 */
interface PlayerEngine : PlayerEvents {
    /** Prepares the current media again, e.g. after the engine was handed to another screen. */
    fun prepare()

    fun pause()

    /** Stops playback and drops the loaded media; the engine can be used again. */
    fun stop()

    /** Frees the player; the engine creates a new one on its next use. */
    override fun release()
}
