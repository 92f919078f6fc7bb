package browse

import androidx.room.Dao
import androidx.room.Query

/** Per-channel playback preferences (channel_preferences). */
@Dao
abstract class ContentSync {
    @Query("SELECT audio_video_offset_ms FROM channel_preferences WHERE channel_id = :channelId LIMIT 1")
    abstract suspend fun getAudioVideoOffset(channelId: Long): Int?
}
