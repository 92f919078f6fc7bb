/*
 * Data-class equality makes all four ids, including a null epgChannelId, part of the key.
 */
package app.playback

data class EpgRequestKey(
    val providerId: Long,
    val internalChannelId: Long,
    val epgChannelId: String?,
    val streamId: Long,
)
