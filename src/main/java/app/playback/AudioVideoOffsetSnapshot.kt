/*
 * Holds one set of audio-video offsets in milliseconds: global, optional channel override,
 * optional preview and effective.
 */
package app.playback

import app.brarevel.playback.PlayerEvents

data class AudioVideoOffsetSnapshot(
    val globalOffsetMs: Int,
    val channelOverrideMs: Int?,
    val previewOffsetMs: Int?,
    val effectiveOffsetMs: Int,
    val engine: PlayerEvents,
    val enabled: Boolean,
)
