/*
 * Checks PlaybackModeResolver.resolveMode, which maps a declared StreamInfo, a resolved
 * StreamType2 and a boolean flag to a StreamIdsQueryBlock. The flag set gives PRELOAD, and a
 * declared RTSP stream gives LIVE. Otherwise the resolved type decides between PROGRESSIVE and,
 * for HLS, LIVE or VOD.
 */
package app.network.client

import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.timeshift.StreamType2
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaybackModeResolverTest {
    @Test
    fun fastRetryThenLiveThenProgressiveThenVod() {
        val hls = StreamInfo(url = "http://host/live.m3u8", streamType = StreamType.HLS)
        // The same HLS stream gives PRELOAD with the flag true and LIVE with it false.
        assertEquals(StreamIdsQueryBlock.PRELOAD, PlaybackModeResolver.resolveMode(hls, StreamType2.HLS, true))
        assertEquals(StreamIdsQueryBlock.LIVE, PlaybackModeResolver.resolveMode(hls, StreamType2.HLS, false))
        // A declared RTSP stream is live whatever type was resolved.
        val rtsp = StreamInfo(url = "rtsp://host/cam", streamType = StreamType.RTSP)
        assertEquals(StreamIdsQueryBlock.LIVE, PlaybackModeResolver.resolveMode(rtsp, StreamType2.CONTAINER_FILE, false))
        val file = StreamInfo(url = "http://host/movie.mp4", streamType = StreamType.PROGRESSIVE)
        assertEquals(StreamIdsQueryBlock.PROGRESSIVE, PlaybackModeResolver.resolveMode(file, StreamType2.CONTAINER_FILE, false))
        // The declared type is still HLS, but the resolved HLS_VOD type turns the answer into VOD.
        assertEquals(StreamIdsQueryBlock.VOD, PlaybackModeResolver.resolveMode(hls, StreamType2.HLS_VOD, false))
    }
}
