package app.brarevel.async

import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.PlayerSubtitleStyle
import kotlin.coroutines.Continuation

/**
 * The variants 14 to 20 of the first commit's ProfileFlowTransforms, moved out unchanged: a player setting combined
 * with the engine, paired for the collector that hands the setting to the engine (app.playback.DefaultContext; the
 * decoder modes, 14 paired and 15 with the engine, to PlayerStateHandler case 13 through CombineStreamsCoroutine).
 */
internal class EngineSettingPair(private val variant: Int, completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        val firstArg = first
        val secondArg = second
        return when (variant) {
            14 -> Pair(first = firstArg as DecoderMode, second = secondArg as DecoderMode)
            // In variants 15 to 20 the PlayerEvents value comes first in the result pair, although
            // it arrives as the second flow value.
            15 -> Pair(secondArg as PlayerEvents, firstArg as Pair<String, Number>)
            16 -> Pair(secondArg as PlayerEvents, firstArg as PlaybackBufferMode)
            17 -> Pair(secondArg as PlayerEvents, firstArg as AudioOutputPreference)
            18 -> Pair(secondArg as PlayerEvents, firstArg as PlayerSurfaceMode)
            19 -> Pair(secondArg as PlayerEvents, firstArg as VodHttpProtocolMode)
            else -> Pair(secondArg as PlayerEvents, firstArg as PlayerSubtitleStyle)
        }
    }
}
