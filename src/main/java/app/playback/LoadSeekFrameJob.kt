/*
 * Pulls one video frame near a given position for ThumbnailCache, shrinks it with downscale,
 * stores the result in bitmapCache under the caller's key and returns it. Any exception while
 * opening or decoding yields null, and the retriever is released on every path.
 */
package app.playback

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.util.Locale

internal suspend fun ThumbnailCache.loadFrame(url: String, positionMs: Long, cacheKey: String): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        // content:// and file:// sources need a Context; everything else is opened by its URL
        if (scheme != "content" && scheme != "file") {
            retriever.setDataSource(url, emptyMap())
        } else {
            retriever.setDataSource(context, uri)
        }
        // The position is in milliseconds but the retriever takes microseconds, e.g. 2500 ms
        // becomes 2,500,000 us.
        val timeUs = positionMs * 1000
        val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            ?: retriever.getFrameAtTime(timeUs)
        if (frame != null) {
            val scaled = downscale(frame)
            bitmapCache.put(cacheKey, scaled)
            scaled
        } else null
    } catch (e: Exception) {
        null
    } finally {
        // Errors from release are swallowed so they cannot replace the frame or null already being
        // returned.
        try {
            retriever.release()
        } catch (e: Throwable) {
        }
    }
}
