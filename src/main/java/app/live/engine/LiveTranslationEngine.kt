package app.live.engine

import app.brarevel.playback.LiveAudioPcmBuffer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A live translation's intake of the audio being played: the player's sink ([app.network.client.AudioSinkWrapper])
 * hands the 16-bit PCM it plays to [audioChunks] while the engine's `liveTranslationSession` is set; at most 120
 * chunks wait, the oldest dropped when the reader falls behind.
 */
class LiveTranslationEngine {
    val audioChunks = Channel<LiveAudioPcmBuffer>(capacity = 120, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
