package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** SettingsDao on StreamVaultDatabase. */
class EntryStore(
    val database: RoomDatabase,
) : SettingsDao() {
    override suspend fun deleteExternalProgrammesBefore(cutoff: Long): Int =
        performSuspending(database, false, true, DatabaseQueryAction(cutoff, 6)) as Int
}
