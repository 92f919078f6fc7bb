/*
 * Implements the playback compatibility store on top of a DAO. Lookups map stored entities to
 * records and keep only those flagged as known bad. Failures are written and then trigger pruning,
 * and successes pass straight to the DAO.
 */
package app.brarevel.sync

import app.brarevel.domain.model.PlaybackCompatibilityKey
import app.brarevel.domain.model.PlaybackCompatibilityRecord
import dao.PlaybackCompatibilityDao
import app.brarevel.playback.PlaybackCompatibilityStore as CompatibilityHistoryRepository

class PlaybackCompatibilityRepository(
    private val dao: PlaybackCompatibilityDao,
) : CompatibilityHistoryRepository {
    /**
     * The four arguments reach the query unchanged. The isKnownBad filter then runs in memory
     * after mapping, so rows the DAO returns can still be dropped here.
     */
    override suspend fun findKnownBadRecords(
        osVersion: String,
        appVersion: String,
        phoneModel: String,
        driver: String,
    ): List<PlaybackCompatibilityRecord> =
        dao.getKnownBad(osVersion, appVersion, phoneModel, driver).map { entity ->
            PlaybackCompatibilityRecord(
                key = PlaybackCompatibilityKey(
                    entity.deviceFingerprint,
                    entity.deviceModel,
                    entity.androidSdk,
                    entity.streamType,
                    entity.videoMimeType,
                    entity.resolutionBucket,
                    entity.decoderName,
                    entity.surfaceType,
                ),
                failureType = entity.failureType,
                lastFailedAt = entity.lastFailedAt,
                lastSucceededAt = entity.lastSucceededAt,
                failureCount = entity.failureCount,
                successCount = entity.successCount,
            )
        }.filter { it.isKnownBad }

    override suspend fun recordFailure(
        key: PlaybackCompatibilityKey,
        failureType: String,
        now: Long,
    ) {
        // now stamps the failure row, while the age cutoff below is taken from the system clock
        // rather than from now.
        dao.recordFailure(
            deviceFingerprint = key.deviceFingerprint,
            deviceModel = key.deviceModel,
            androidSdk = key.androidSdk,
            streamType = key.streamType,
            videoMimeType = key.videoMimeType,
            resolutionBucket = key.resolutionBucket,
            decoderName = key.decoderName,
            surfaceType = key.surfaceType,
            failureType = failureType,
            failedAt = now,
        )
        // Keep at most 250 records and drop those older than 90 days.
        pruneStaleRecords(
            maxRecords = 250,
            oldestAllowed = System.currentTimeMillis() - 90L * 24L * 60L * 60L * 1000L,
        )
    }

    override suspend fun recordSuccess(key: PlaybackCompatibilityKey) {
        dao.recordSuccess(key)
    }

    /**
     * Age-based deletion runs first, so the count cap applies only to what remains. For example,
     * 300 rows with 80 too old leaves 220, which is already under a cap of 250.
     */
    override suspend fun pruneStaleRecords(maxRecords: Int, oldestAllowed: Long) {
        dao.deleteOlderThan(oldestAllowed)
        dao.pruneToAtMost(maxRecords)
    }
}
