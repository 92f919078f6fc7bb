package browse

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** Per-channel playback preferences (channel_preferences). */
@Dao
abstract class ContentSync {
    @Query("SELECT audio_video_offset_ms FROM channel_preferences WHERE channel_id = :channelId LIMIT 1")
    abstract suspend fun getAudioVideoOffset(channelId: Long): Int?

    /** The channel's own A/V offset, again on each change of channel_preferences (null: none). */
    @Query("SELECT audio_video_offset_ms FROM channel_preferences WHERE channel_id = :channelId LIMIT 1")
    abstract fun observeAudioVideoOffset(channelId: Long): Flow<Int?>

    @Query("INSERT INTO channel_preferences (channel_id, audio_video_offset_ms) VALUES (:channelId, :offsetMs) ON CONFLICT(channel_id) DO UPDATE SET audio_video_offset_ms = excluded.audio_video_offset_ms")
    abstract suspend fun updateForValue(channelId: Long, offsetMs: Int)

    /** The channel's own A/V offset goes (it plays with the global one). */
    @Query("UPDATE channel_preferences SET audio_video_offset_ms = NULL WHERE channel_id = :channelId")
    abstract suspend fun clearAudioVideoOffset(channelId: Long)

    /** Saves the channel's aspect ratio (null: none). */
    @Query("INSERT INTO channel_preferences (channel_id, aspect_ratio) VALUES (:channelId, :aspectRatio) ON CONFLICT(channel_id) DO UPDATE SET aspect_ratio = excluded.aspect_ratio")
    abstract suspend fun updateForType(channelId: Long, aspectRatio: String?)

    companion object {
        /** The channel's aspect ratio saved, in the form the store's transaction bodies (sync2.syncStep 2) call it. */
        suspend fun updateForType(dao: ContentSync, channelId: Long, aspectRatio: String?) = dao.updateForType(channelId, aspectRatio)

        /** The channel's A/V offset saved, in the form the store's transaction bodies (sync2.syncStep) call it. */
        suspend fun updateForValue(dao: ContentSync, channelId: Long, offsetMs: Int) = dao.updateForValue(channelId, offsetMs)
    }
}
