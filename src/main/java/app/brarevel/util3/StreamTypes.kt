package app.brarevel.util3

import app.timeshift.StreamType2

/** The adaptive kinds of resolved stream, moved out of the R8-merged [FontFileMapper] bundle (same member, same behaviour). */
object StreamTypes {
    @JvmStatic
    fun isAdaptiveStreamType(streamType: StreamType2): Boolean {
        return streamType == StreamType2.HLS || streamType == StreamType2.SMOOTH_STREAMING || streamType == StreamType2.MPEG_TS_LIVE || streamType == StreamType2.RTSP
    }
}
