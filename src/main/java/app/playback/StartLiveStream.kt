/*
 * Resolves the channel's live stream and starts it for the given session, then resets the engine
 * and waits for the first value derived from its playback events. Each failed step ends the call
 * silently.
 */
package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class StartLiveStream(
    private val owner: PlayerViewModel,
    private val channel: Channel,
    private val sessionId: Long
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val channel = this.channel
        val streamInfo: StreamInfo = owner.resolveStreamInfo(
            channel.streamUrl,
            channel.id,
            channel.providerId,
            ContentType.LIVE
        ) ?: return
        // Stops here if this URL and session are no longer the current stream, so a stale request
        // does not start playback.
        if (!owner.isCurrentStream(this.channel.streamUrl, sessionId)) {
            return
        }
        if (!owner.startPlayback(streamInfo, sessionId)) {
            return
        }
        (owner.playerEngine() as Media3PlayerEngine).reset()
        val events = (owner.playerEngine() as Media3PlayerEngine).playbackEvents
        ChannelFlowCollector2(events, owner, sessionId, this.channel).first()
    }
}
