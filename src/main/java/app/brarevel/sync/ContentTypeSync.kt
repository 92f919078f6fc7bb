/*
 * Clears the stored state for one content type before it syncs, and finishes a live-channel import
 * afterwards. ContentTypeSync first resets the section's sync state and then clears the matching
 * channel, movie or series rows. LiveSectionFinish marks the live section as synced, closes either
 * the full or the incremental refresh, and then rebuilds category counts, in that order.
 */
package app.brarevel.sync

import app.brarevel.domain.model.ContentType
import live.LiveImportSession

public final class ContentTypeSync(
    private val syncRepository: SectionSyncRepository,
    private val providerId: Long,
    private val syncStartedAt: Long,
    private val contentType: ContentType,
    private val isFullRefresh: Boolean,
) {
    public suspend fun invoke() {
        syncRepository.syncStateDao.resetSection(providerId, syncStartedAt, contentType.name, isFullRefresh)
        when (contentType) {
            ContentType.LIVE ->
                syncRepository.liveChannelDao.clearSection(providerId, syncStartedAt, isFullRefresh)
            ContentType.MOVIE ->
                syncRepository.movieDao.clearSection(providerId, syncStartedAt, isFullRefresh)
            ContentType.SERIES ->
                syncRepository.seriesDao.clearSection(providerId, syncStartedAt, isFullRefresh)
            // Episodes only get the sync-state reset above, and no rows are cleared for them.
            ContentType.SERIES_EPISODE -> {}
        }
    }
}

public final class LiveSectionFinish(
    private val channels: List<*>?,
    private val isFullRefresh: Boolean,
    private val importSession: LiveImportSession,
    private val providerId: Long,
    private val syncStartedAt: Long,
) {
    public suspend fun invoke() {
        if (channels != null) {
            // The last flag is the inverse of isFullRefresh, so an incremental run passes true.
            importSession.markSectionSynced(providerId, syncStartedAt, "LIVE", !isFullRefresh)
        }
        if (isFullRefresh) {
            importSession.finishFullRefresh(providerId, syncStartedAt)
        } else {
            importSession.finishIncremental(providerId, syncStartedAt)
        }
        importSession.categoryDao.rebuildCounts()
    }
}
