// Stand-in for the Google Cast media types (play-services-cast is not on Maven Central): the receiver device,
// the media description and the load request the app hands to a cast session. Plain data, no network.
package com.google.android.gms.cast

/** A cast receiver on the local network, known by its id and the name it announces. */
class CastDevice(val deviceId: String, val friendlyName: String)

/** Title and artwork shown by the receiver. */
class MediaMetadata(val mediaType: Int) {
    private val strings = LinkedHashMap<String, String>()
    val images = ArrayList<String>()

    fun putString(key: String, value: String) {
        strings[key] = value
    }

    fun getString(key: String): String? = strings[key]

    fun addImage(url: String) {
        images.add(url)
    }

    companion object {
        const val MEDIA_TYPE_GENERIC = 0
        const val MEDIA_TYPE_MOVIE = 1
        const val MEDIA_TYPE_TV_SHOW = 2
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
        const val KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE"
    }
}

/** What the receiver plays: the stream's url, its MIME type and whether it is live or buffered. */
class MediaInfo private constructor(
    val contentId: String,
    val streamType: Int,
    val contentType: String?,
    val metadata: MediaMetadata?,
) {
    class Builder(private val contentId: String) {
        private var streamType = STREAM_TYPE_BUFFERED
        private var contentType: String? = null
        private var metadata: MediaMetadata? = null

        fun setStreamType(streamType: Int) = apply { this.streamType = streamType }
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setMetadata(metadata: MediaMetadata?) = apply { this.metadata = metadata }
        fun build() = MediaInfo(contentId, streamType, contentType, metadata)
    }

    companion object {
        const val STREAM_TYPE_NONE = 0
        const val STREAM_TYPE_BUFFERED = 1
        const val STREAM_TYPE_LIVE = 2
    }
}

/** A load of [mediaInfo] on the receiver, from [currentTime] ms, playing at once when [autoplay]. */
class MediaLoadRequestData private constructor(
    val mediaInfo: MediaInfo?,
    val autoplay: Boolean,
    val currentTime: Long,
) {
    class Builder {
        private var mediaInfo: MediaInfo? = null
        private var autoplay = true
        private var currentTime = 0L

        fun setMediaInfo(mediaInfo: MediaInfo?) = apply { this.mediaInfo = mediaInfo }
        fun setAutoplay(autoplay: Boolean) = apply { this.autoplay = autoplay }
        fun setCurrentTime(currentTime: Long) = apply { this.currentTime = currentTime }
        fun build() = MediaLoadRequestData(mediaInfo, autoplay, currentTime)
    }
}
