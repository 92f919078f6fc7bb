package storage

import app.brarevel.sync2.saveChannelOffset
import browse.ContentSync

/**
 * The transaction body of a channel preference write, in the lambda's (store, channel id, value,
 * completion, kind) form; kind 3, the one its caller (SeekOffsetCoroutine) builds, saves the
 * channel's A/V offset through sync2.syncStep's case 3, moved unchanged to sync2.saveChannelOffset (that bundle stays out).
 */
class SeekOffsetWrite(
    private val store: ContentSync,
    private val channelId: Long,
    private val offsetMs: Int,
    completion: Any?,
    kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = saveChannelOffset(store, channelId, offsetMs)
}
