/*
 * Holds shared FlowCollector instances, each applying one player setting to the playback engine.
 * The collect functions combine a preferences flow with the engine flow into (engine, value) pairs
 * and hand them to one of these collectors. Each collector casts the engine to Media3PlayerEngine,
 * so every pair must carry a non-null engine of that type.
 */
package app.playback

import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.VodHttpProtocolMode
import kotlinx.coroutines.flow.FlowCollector
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.PlayerSubtitleStyle

object DefaultContext {
    val setTunnelingEnabled
    = FlowCollector<Pair<PlayerEvents?, Boolean>> { (engine, value) -> (engine as Media3PlayerEngine).setTunnelingEnabled(value) }
    val setMuted
    = FlowCollector<Pair<PlayerEvents?, Boolean>> { (engine, value) -> (engine as Media3PlayerEngine).setMuted(value) }
    val setBufferMode
    = FlowCollector<Pair<PlayerEvents?, PlaybackBufferMode>> {(engine, value) -> (engine as Media3PlayerEngine).setBufferMode(value) }
    /**
     * Unlike the other collectors, this one assigns a property instead of calling a setter method.
     */
    val setAudioOutputPreference
    = FlowCollector<Pair<PlayerEvents?, AudioOutputPreference>> {(engine, value) -> (engine as Media3PlayerEngine).audioOutputPreference = value }
    val setAutoRetryEnabled
    = FlowCollector<Pair<PlayerEvents?, Boolean>> { (engine, value) -> (engine as Media3PlayerEngine).setAutoRetryEnabled(value) }
    val setProtocolMode
    = FlowCollector<Pair<PlayerEvents?, VodHttpProtocolMode>> { (engine, value) -> (engine as Media3PlayerEngine).setProtocolMode(value) }
    val setPlaybackStyle
    = FlowCollector<Pair<PlayerEvents?, PlayerSubtitleStyle>> { (engine, style) -> (engine as Media3PlayerEngine).setPlaybackStyle(style) }
}
