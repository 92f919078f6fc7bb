package app.brarevel.player

import app.brarevel.domain.model.StreamInfo

/** Launches a detail screen's streams: its [player] prepares each one for the app's own player. */
class ProviderManager {
    val player: ProviderManager get() = this

    /** The mode [stream] plays in: the app's player, the one the detail screens open. */
    fun prepare(stream: StreamInfo): PlaybackMode = PlaybackMode.PLAYER
}
