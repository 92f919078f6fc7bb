/*
 * Loads one thumbnail for a URL and time: it rejects URLs that can't give a frame, returns the
 * cached frame for the time bucket, or else extracts one on the IO dispatcher.
 */
package app.playback

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class ThumbnailLoader(
        val cache: ThumbnailCache,
        val streamUrl: String,
        val timeMs: Long
) {
    suspend fun load(): Bitmap? {
        if (!cache.canExtractFrame(streamUrl)) return null
        val safeTime = if (timeMs < 0) 0L else timeMs
        // Snap to 10-second buckets so nearby seeks share one cached frame
        val quantizedMs = (safeTime / 10_000L) * 10_000L
        // For example, 25400 ms becomes 20000 and the key ends in "#20000"; negative times count
        // as 0.
        val cacheKey = "$streamUrl#$quantizedMs"
        val cached = cache.bitmapCache.get(cacheKey)
        if (cached != null) return cached
        // Gives null if extraction takes longer than 8 seconds.
        return withTimeoutOrNull(8000L) { withContext(Dispatchers.IO) { cache.loadFrame(streamUrl, quantizedMs, cacheKey) } }
    }
}
