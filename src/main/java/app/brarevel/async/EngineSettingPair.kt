package app.brarevel.async

import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.PlayerSubtitleStyle
import kotlin.coroutines.Continuation

/**
 * The variants 16 to 20 of the first commit's ProfileFlowTransforms, moved out unchanged: a player setting combined
 * with the engine, paired for the collector that hands the setting to the engine (app.playback.DefaultContext).
 */
internal class EngineSettingPair(private val variant: Int, completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        val firstArg = first
        val secondArg = second
        // The PlayerEvents value comes first in the result pair, although it arrives as the second flow value.
        return when (variant) {
            16 -> Pair(secondArg as PlayerEvents, firstArg as PlaybackBufferMode)
            17 -> Pair(secondArg as PlayerEvents, firstArg as AudioOutputPreference)
            18 -> Pair(secondArg as PlayerEvents, firstArg as PlayerSurfaceMode)
            19 -> Pair(secondArg as PlayerEvents, firstArg as VodHttpProtocolMode)
            else -> Pair(secondArg as PlayerEvents, firstArg as PlayerSubtitleStyle)
        }
    }
}
