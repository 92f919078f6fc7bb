/*
 * Identifies a playback entry by content id, content type and provider together.
 */
package app.brarevel.sync

import app.brarevel.domain.model.ContentType

data class PlaybackKey(
    val contentId: Long,
    val contentType: ContentType,
    val providerId: Long,
)
