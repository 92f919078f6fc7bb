/*
 * Records a decision per media item, stream type and audio MIME types, with a timestamp.
 */
package app.brarevel.playback

import java.util.ArrayList

data class LearnedAudioCompatibility(
    val mediaId: String,
    val streamType: String,
    val audioMimeTypes: ArrayList<String>,
    val decision: String,
    val detail: String?,
    val updatedAtMs: Long
)
