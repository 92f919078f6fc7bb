/*
 * LruCache of bitmaps keyed by string, with size counted in kilobytes of pixel data.
 */
package app.playback

import android.graphics.Bitmap
import android.util.LruCache

class FrameBitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
}
