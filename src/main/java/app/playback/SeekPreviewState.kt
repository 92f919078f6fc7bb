/*
 * Seek preview UI state; the defaults describe a hidden, empty preview that is not loading.
 */
package app.playback

import android.graphics.Bitmap

data class SeekPreviewState(
    val visible: Boolean = false,
    val positionMs: Long = 0,
    val frameBitmap: Bitmap? = null,
    val artworkUrl: String? = null,
    val title: String = "",
    val isLoading: Boolean = false
)
