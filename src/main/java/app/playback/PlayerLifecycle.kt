package app.playback

import app.brarevel.playback.Media3PlayerEngine

/** The player's stop, in no file, as `PlayerControlReference` 0 calls it before the engine's release: the engine stops. */
object PlayerLifecycle {
    fun stopPlayback(viewModel: PlayerViewModel) = (viewModel.playerEngine() as Media3PlayerEngine).stopPlayback()
}
