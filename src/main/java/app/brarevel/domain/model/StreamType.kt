package app.brarevel.domain.model

/** The delivery format of a stream, which picks the Media3 media source. */
enum class StreamType {
    HLS,
    DASH,
    SMOOTH_STREAMING,
    RTSP,
    MPEG_TS,
    PROGRESSIVE,
    UNKNOWN;

    companion object {
        /** The type for a VOD container extension such as "m3u8", "mpd", "ts" or "mp4" (case and dot ignored). */
        @JvmStatic
        fun fromContainerExtension(extension: String?): StreamType =
            when (extension?.trim()?.removePrefix(".")?.lowercase()) {
                null, "" -> UNKNOWN
                "m3u8", "m3u", "hls" -> HLS
                "mpd", "dash" -> DASH
                "ism", "isml" -> SMOOTH_STREAMING
                "ts", "m2ts", "mts" -> MPEG_TS
                "rtsp", "sdp" -> RTSP
                "mp4", "m4v", "mkv", "avi", "mov", "webm", "flv", "wmv", "mpg", "mpeg", "3gp", "ogv", "divx", "mp3", "aac" -> PROGRESSIVE
                else -> UNKNOWN
            }
    }
}
