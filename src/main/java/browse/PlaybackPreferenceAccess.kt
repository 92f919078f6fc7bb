package browse

import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity

/**
 * The playback compatibility table's writes that the first commit's [PlaybackCompatibilityWriter] runs (in no file;
 * [TableStore] gives them over the table). A record's key is the writer's content key, title, type, category, source,
 * channel, image and link: the device fingerprint and model, Android SDK, stream type, video MIME type, resolution
 * bucket, decoder and surface.
 */
internal interface PlaybackPreferenceAccess {
    /** One more success of the record of this key, at [updatedAt]; the number of rows changed. */
    suspend fun updateByContentKey(
        contentKey: String, title: String, type: Int, updatedAt: Long, category: String, source: String, channel: String,
        image: String, link: String,
    ): Int

    /** One more failure of the record of this key, of the type [videoUrl], at [updatedAt]; the number of rows changed. */
    suspend fun updateByContentKeyWithLength(
        contentKey: String, title: String, type: Int, videoUrl: String, updatedAt: Long, category: String, source: String,
        channel: String, image: String, link: String,
    ): Int

    /** [record] added: its row id, or -1 when no row was added. */
    suspend fun insert(record: PlaybackCompatibilityRecordEntity): Long
}
