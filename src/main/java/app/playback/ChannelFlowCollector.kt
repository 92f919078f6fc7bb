package app.playback

import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Runs one engine flow chosen by index: 0 state, 1 whether the A/V sync sink shifts the audio, 2 live rewind state, 3 track info,
 * 4 audio, 5 subtitles, and any other index errors.
 */
internal class ChannelFlowCollector(private val index: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {

    /** The compiled lambda's form (arity, index, completion), as its callers build it. */
    constructor(arity: Int, index: Int, completion: Any?) : this(index)

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, any: Any?) {
        // The receiver must be a Media3PlayerEngine, or the cast throws ClassCastException.
        val engine = any as Media3PlayerEngine
        when (index) {
            0 -> flowCollector.emitAll(engine.playbackState)
            1 -> flowCollector.emitAll(engine.channelUpdates)
            2 -> flowCollector.emitAll(engine.timeshiftState)
            3 -> flowCollector.emitAll(engine.trackInfo)
            4 -> flowCollector.emitAll(engine.audioTracks)
            5 -> flowCollector.emitAll(engine.subtitleTracks)
            else -> flowCollector.emitAll(engine.errors)
        }
    }
}
