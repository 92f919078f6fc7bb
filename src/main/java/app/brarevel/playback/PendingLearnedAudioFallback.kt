/*
 * Holds a fallback awaiting recording: media, stream type, MIME types, detail.
 */
package app.brarevel.playback

import java.util.ArrayList

data class PendingLearnedAudioFallback(
    val mediaId: String,
    val streamType: String,
    val audioMimeTypes: ArrayList<String>,
    val detail: String?
)
