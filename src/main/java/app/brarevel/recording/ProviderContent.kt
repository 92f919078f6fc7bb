package app.brarevel.recording

import app.brarevel.domain.model.ProviderType
import app.brarevel.sync.SyncMetadataRepository
import browse.CategoryDao
import browse.ChannelDao
import kotlinx.coroutines.flow.first

// The content check of the R8-merged RecordingUtils, moved here; the channel count and the
// categories of a type are read through the DAOs' members.

suspend fun hasAnyContent(
    providerId: Long,
    providerType: ProviderType,
    channelRepository: ChannelDao,
    categoryRepository: CategoryDao,
    syncMetadataRepository: SyncMetadataRepository,
): Boolean {
    // Provider types other than Xtream Codes and Stalker Portal are always treated as having
    // content.
    if (providerType != ProviderType.XTREAM_CODES && providerType != ProviderType.STALKER_PORTAL) return true
    // Check channels
    val chCount = channelRepository.observeChannels(providerId).first().size
    if (chCount > 0) return true
    // Check metadata counts
    val metadata = syncMetadataRepository.loadMetadata(providerId)
    // Content counts are checked before categories; a missing metadata row counts as zero.
    if ((metadata?.movieCount ?: 0) > 0 || (metadata?.seriesCount ?: 0) > 0) return true
    // Check categories by content type
    if (categoryRepository.getByProviderAndType(providerId, "MOVIE").isNotEmpty()) return true
    if (categoryRepository.getByProviderAndType(providerId, "SERIES").isNotEmpty()) return true
    return false
}
