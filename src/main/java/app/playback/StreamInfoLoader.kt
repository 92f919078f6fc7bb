/*
 * Waits until playback runs, then fetches fresh stream info for the owner's stream and applies it
 * to the URL, the stored info, the engine and the sleep timer. Nothing is applied once a newer
 * request has taken over, and the fetch is never repeated.
 */
package app.playback

import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.util2.StreamRefreshScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class StreamInfoLoader(
    private val owner: PlayerViewModel,
    private val startedAt: Long,
    private val requestId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(10000L)
        // Poll until playback runs and the time left is at most a minute, then reload the stream info
        while (true) {
            val isReady = (owner.engine() as app.brarevel.playback.Media3PlayerEngine).isPlaying.value
            // The value is startedAt minus now: with startedAt 90 000 ms ahead it is 90 000 and
            // polling goes on; at 60 000 or less the reload runs.
            val elapsed = startedAt - System.currentTimeMillis()
            if (isReady && elapsed <= 60000L) {
                // A request that is no longer current ends the loop without fetching.
                if (!owner.isCurrentRequest(null, requestId)) {
                    return kotlin.Unit
                }
                val url = owner.streamUrl
                val id = owner.channelId
                val catId = owner.providerId
                val type = owner.contentType
                val info = owner.fetchStreamInfo(url, id, catId, type)
                // The request is checked again after the fetch, so a result for a superseded
                // request is dropped; a null result also ends the loop with nothing applied.
                if (info != null && owner.isCurrentRequest(null, requestId)) {
                    owner.updateUrl(info.url)
                    owner.streamInfo = info
                    (owner.engine() as Media3PlayerEngine).setInfo(info)
                    StreamRefreshScheduler.scheduleSleepTimer(owner, info.expirationTime)
                }
                return kotlin.Unit
            }
            delay(10000L)
        }
    }
}
