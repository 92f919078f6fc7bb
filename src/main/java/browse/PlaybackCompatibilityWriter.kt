/*
 * Records a playback compatibility entry keyed by contentKey, either updating the existing row or
 * inserting a new one. Both methods follow the same sequence: try an update, and if no row
 * changed, insert a fresh entity; if the insert is ignored, update again. The first method creates
 * rows with success data, while the second also carries videoUrl and creates rows with failure
 * data. The update and insert calls are inherited rather than declared here.
 */
package browse

import androidx.room.Transaction
import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity

internal interface PlaybackCompatibilityWriter : PlaybackPreferenceAccess {

    /**
     * Room runs the whole method in one transaction, so the update, insert and fallback update
     * commit or roll back together.
     */
    @Transaction
    suspend fun insertPlaybackCompatibilityRecord(
        contentKey: String,
        title: String,
        type: Int,
        category: String,
        source: String,
        channel: String,
        image: String,
        link: String,
        updatedAt: Long,
    ) {
        // The update returns the number of rows it changed, which is the only signal used to
        // decide whether a row already exists.
        val updated = updateByContentKey(
            contentKey = contentKey,
            title = title,
            type = type,
            updatedAt = updatedAt,
            category = category,
            source = source,
            channel = channel,
            image = image,
            link = link,
        )
        // For example, if a row for this contentKey exists, updated is 1 and the method stops; if
        // none exists, updated is 0 and the insert runs.
        if (updated > 0) {
            return
        }

        // A new row starts with successCount = 1; the update path leaves that column to
        // updateByContentKey.
        val insertResult = insert(
            PlaybackCompatibilityRecordEntity(
                deviceFingerprint = contentKey,
                deviceModel = title,
                androidSdk = type,
                streamType = category,
                videoMimeType = source,
                resolutionBucket = channel,
                decoderName = image,
                surfaceType = link,
                lastSucceededAt = updatedAt,
                successCount = 1,
            ),
        )
        // Any row id other than -1 means the new row was stored, so the fallback update is
        // skipped.
        if (insertResult != -1L) {
            return
        }

        // The insert was ignored because the row appeared in the meantime; update it instead.
        updateByContentKey(
            contentKey = contentKey,
            title = title,
            type = type,
            updatedAt = updatedAt,
            category = category,
            source = source,
            channel = channel,
            image = image,
            link = link,
        )
    }

    /**
     * Same update-insert-update sequence, but it also writes videoUrl; a fresh row stores
     * updatedAt as lastFailedAt and starts failureCount at 1 instead of successCount.
     */
    @Transaction
    suspend fun insertPlaybackCompatibilityRecordWithLength(
        contentKey: String,
        title: String,
        type: Int,
        category: String,
        source: String,
        channel: String,
        image: String,
        link: String,
        videoUrl: String,
        updatedAt: Long,
    ) {
        // Same existence check as the first method, but videoUrl is passed through, so an existing
        // row gets it too.
        val updated = updateByContentKeyWithLength(
            contentKey = contentKey,
            title = title,
            type = type,
            videoUrl = videoUrl,
            updatedAt = updatedAt,
            category = category,
            source = source,
            channel = channel,
            image = image,
            link = link,
        )
        if (updated > 0) {
            return
        }

        // videoUrl is stored as failureType; the columns not named here, such as successCount,
        // take the entity's default values.
        val insertResult = insert(
            PlaybackCompatibilityRecordEntity(
                deviceFingerprint = contentKey,
                deviceModel = title,
                androidSdk = type,
                streamType = category,
                videoMimeType = source,
                resolutionBucket = channel,
                decoderName = image,
                surfaceType = link,
                failureType = videoUrl,
                lastFailedAt = updatedAt,
                failureCount = 1,
            ),
        )
        // A row id of -1 is the only outcome that reaches the fallback update below; its return
        // value is not checked.
        if (insertResult != -1L) {
            return
        }

        // The insert was ignored because the row appeared in the meantime; update it instead.
        updateByContentKeyWithLength(
            contentKey = contentKey,
            title = title,
            type = type,
            videoUrl = videoUrl,
            updatedAt = updatedAt,
            category = category,
            source = source,
            channel = channel,
            image = image,
            link = link,
        )
    }
}
