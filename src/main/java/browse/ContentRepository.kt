/*
 * Implements the ContentSync preference calls by hand against the given RoomDatabase. The offset
 * read goes through performSuspending as read-only outside a transaction. The observed offset
 * comes from createFlow, given channel_preferences and the same query action. The offset upsert
 * runs its own statement in a writable transaction.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import persistence.createFlow

/** ContentSync on StreamVaultDatabase. */
class ContentRepository(
    val database: RoomDatabase,
) : ContentSync() {
    /** The database its writes run in a transaction of (SeekOffsetCoroutine). */
    val syncStatus: RoomDatabase get() = database

    override suspend fun getAudioVideoOffset(channelId: Long): Int? =
        performSuspending(database, true, false, DatabaseQueryAction(channelId, 0)) as Int?

    @Suppress("UNCHECKED_CAST")
    override fun observeAudioVideoOffset(channelId: Long): Flow<Int?> =
        createFlow(database, arrayOf("channel_preferences"), DatabaseQueryAction(channelId, 0)) as Flow<Int?>

    /**
     * The upsert touches only aspect_ratio on an existing row, so a saved offset survives:
     * updateForType(7, null) on a row with offset 120 keeps 120 and clears the ratio.
     */
    override suspend fun updateForType(channelId: Long, aspectRatio: String?) {
        database.writeRows(
            "INSERT INTO channel_preferences (channel_id, aspect_ratio) VALUES (?, ?) ON CONFLICT(channel_id) DO UPDATE SET aspect_ratio = excluded.aspect_ratio",
            channelId, aspectRatio,
        )
    }

    /**
     * When the channel has no row, this updates nothing and creates no row.
     */
    override suspend fun clearAudioVideoOffset(channelId: Long) {
        database.writeRows("UPDATE channel_preferences SET audio_video_offset_ms = NULL WHERE channel_id = ?", channelId)
    }

    override suspend fun updateForValue(channelId: Long, offsetMs: Int) {
        performSuspending(database, false, true) { connection ->
            val _stmt = connection.prepare("INSERT INTO channel_preferences (channel_id, audio_video_offset_ms) VALUES (?, ?) ON CONFLICT(channel_id) DO UPDATE SET audio_video_offset_ms = excluded.audio_video_offset_ms")
            try {
                _stmt.bindLong(1, channelId)
                _stmt.bindLong(2, offsetMs.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
