package app.brarevel.domain.model

/** The video format the player is rendering; all zero before the first frame. */
data class VideoFormat(
    val width: Int = 0,
    val height: Int = 0,
    val bitrate: Int = 0,
    val frameRate: Float = 0f,
    val pixelWidthHeightRatio: Float = 1f,
) {
    fun isEmpty(): Boolean = width <= 0 || height <= 0

    /** "2160p", "1080p", "720p" ... from the height; blank while empty. */
    val resolutionLabel: String
        get() = if (isEmpty()) "" else "${height}p"
}
