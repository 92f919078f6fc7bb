package app.brarevel.playback

import app.brarevel.domain.model.PlaybackCompatibilityKey
import app.brarevel.domain.model.PlaybackCompatibilityRecord

/**
 * The history of which decoder and surface combinations played or failed on this device, kept by
 * the database; the engine reads the known-bad ones for a stream and records each outcome.
 */
interface PlaybackCompatibilityStore {
    suspend fun findKnownBadRecords(
        deviceFingerprint: String,
        sinkProfile: String,
        mediaUrl: String,
        mediaType: String,
    ): List<PlaybackCompatibilityRecord>

    suspend fun recordFailure(key: PlaybackCompatibilityKey, failureType: String, now: Long)

    suspend fun recordSuccess(key: PlaybackCompatibilityKey)

    suspend fun pruneStaleRecords(maxRecords: Int, oldestAllowed: Long)
}
