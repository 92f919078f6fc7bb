/*
 * Maps a stream to a StreamIdsQueryBlock mode using its declared StreamInfo type, its resolved
 * type and a fast-retry flag.
 */
package app.network.client

import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.timeshift.StreamType2 as PrefetchEffect

object PlaybackModeResolver {
    fun resolveMode(streamInfo: StreamInfo, resolvedStreamType: PrefetchEffect, fastRetry: Boolean): StreamIdsQueryBlock {
        // The branches are tried in order, and the first match wins. fastRetry always gives
        // PRELOAD, and a declared RTSP type gives LIVE before the resolved type is checked.
        // Example: a stream declared PROGRESSIVE but resolved as HLS gives LIVE, and anything
        // unmatched gives VOD.
        return when {
            fastRetry -> StreamIdsQueryBlock.PRELOAD
            streamInfo.streamType == StreamType.RTSP -> StreamIdsQueryBlock.LIVE
            resolvedStreamType == PrefetchEffect.HLS -> StreamIdsQueryBlock.LIVE
            resolvedStreamType == PrefetchEffect.SMOOTH_STREAMING -> StreamIdsQueryBlock.LIVE
            resolvedStreamType == PrefetchEffect.MPEG_TS_LIVE -> StreamIdsQueryBlock.LIVE
            resolvedStreamType == PrefetchEffect.RTSP -> StreamIdsQueryBlock.LIVE
            resolvedStreamType == PrefetchEffect.PROGRESSIVE -> StreamIdsQueryBlock.PROGRESSIVE
            streamInfo.streamType == StreamType.PROGRESSIVE -> StreamIdsQueryBlock.PROGRESSIVE
            else -> StreamIdsQueryBlock.VOD
        }
    }
}
