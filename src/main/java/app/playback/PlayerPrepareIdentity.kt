/*
 * Bundles stream URL, channel, category, provider, combined-profile, content-type and
 * archive-window fields into one value compared by data-class equality.
 */
package app.playback

data class PlayerPrepareIdentity(
    val streamUrl: String,
    val epgChannelId: String?,
    val internalChannelId: Long,
    val categoryId: Long,
    val providerId: Long,
    val isVirtual: Boolean,
    val combinedProfileId: Long?,
    val combinedSourceFilterProviderId: Long?,
    val contentType: String,
    val archiveStartMs: Long?,
    val archiveEndMs: Long?
)
