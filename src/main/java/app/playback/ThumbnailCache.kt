/*
 * Decides whether a stream URL can yield a still frame, scales frames down to at most 480 pixels
 * wide, and holds the memory cache that ThumbnailLoader reads by URL and time bucket.
 */
package app.playback

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.util.Locale
import kotlin.math.roundToInt

class ThumbnailCache(context: Context) {
    fun canExtractFrame(streamUrl: String): Boolean {
        if (!streamUrl.isBlank()) {
            val lowerUrl = streamUrl.lowercase(Locale.ROOT)
            // Null when parsing throws or the URL has no scheme.
            val scheme = runCatching { Uri.parse(streamUrl).scheme?.lowercase(Locale.ROOT) }.getOrNull()

            // Adaptive playlists cannot be decoded frame by frame
            if (!lowerUrl.endsWith(".m3u8") &&
                !lowerUrl.endsWith(".mpd")) {

                val allowedSchemes = setOf("http", "https", "file", "content")
                // A URL with no readable scheme still passes; any scheme outside the four listed
                // fails.
                if (scheme == null || allowedSchemes.contains(scheme)) {
                    return true
                }
            }
        }
        return false
    }

    /** The frame of [streamUrl] near [timeMs] (ThumbnailLoader), or null when it can't be had. */
    suspend fun loadThumbnail(streamUrl: String, timeMs: Long): Bitmap? = ThumbnailLoader(this, streamUrl, timeMs).load()

    fun downscale(bitmap: Bitmap): Bitmap {
        // A 1920x1080 frame gives a ratio of 0.25 and becomes 480x270; frames 480 wide or less are
        // returned as they are, and the height never drops below 1.
        if (bitmap.width > 480 && bitmap.width > 0 && bitmap.height > 0) {
            val ratio = 480.0f / bitmap.width.toFloat()
            val targetHeight = (bitmap.height.toFloat() * ratio).roundToInt()
            val scaledHeight = if (targetHeight < 1) 1 else targetHeight
            return Bitmap.createScaledBitmap(bitmap, 480, scaledHeight, true)
        }
        return bitmap
    }

    val context: Context = context

    // One twenty-fourth of the maximum heap, in kilobytes
    val bitmapCache: FrameBitmapCache =
            FrameBitmapCache(((Runtime.getRuntime().maxMemory() / 1024L / 24L).toInt()))
}
