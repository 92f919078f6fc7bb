package app.playback

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.SyncState
import app.brarevel.recording.hasAnyContent
import app.brarevel.sync.SyncMetadataRepository as ContentFetcher
import app.brarevel.sync2.SyncManager
import browse.CategoryDao
import browse.ChannelDao
import browse.ProviderRepository

/**
 * A provider's status after a sync: the case of the R8-merged AppUtils, moved here (the provider row
 * keeps no content flag; its sync time is lastSyncedAt).
 */
object ProviderStatusUpdater {
    suspend fun updateProviderStatus(
        repository: ProviderRepository,
        channelDao: ChannelDao,
        categoryDao: CategoryDao,
        contentFetcher: ContentFetcher,
        syncManager: SyncManager,
        provider: ProviderEntity,
        result: Result<Unit>,
        nowMs: Long
    ) {
        when (result) {
            is Result.Error -> {
                // A provider already marked PARTIAL keeps its status and content flag on
                // error. lastSyncAt is never changed on error.
                if (provider.status != ProviderStatus.PARTIAL) {
                    repository.updateProvider(provider.copy(status = ProviderStatus.ERROR))
                }
            }
            is Result.Loading -> {}
            is Result.Success -> {
                // The sync state is read before the content check, so PARTIAL from the sync
                // manager survives only when content exists.
                val syncState = syncManager.getSyncState(provider.id)
                val snapshot = if (syncState is SyncState.Partial)
                    ProviderStatus.PARTIAL else ProviderStatus.ACTIVE
                // A successful sync that left no content marks the provider as PARTIAL.
                val hasContent = hasAnyContent(provider.id, provider.type, channelDao, categoryDao, contentFetcher)
                if (!hasContent) {
                    repository.updateProvider(
                        provider.copy(status = ProviderStatus.PARTIAL, lastSyncedAt = nowMs)
                    )
                } else {
                    repository.updateProvider(
                        provider.copy(status = snapshot, lastSyncedAt = nowMs)
                    )
                }
            }
        }
    }
}
