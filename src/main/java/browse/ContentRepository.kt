package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** ContentSync on StreamVaultDatabase. */
class ContentRepository(
    val database: RoomDatabase,
) : ContentSync() {
    override suspend fun getAudioVideoOffset(channelId: Long): Int? =
        performSuspending(database, true, false, DatabaseQueryAction(channelId, 0)) as Int?
}
