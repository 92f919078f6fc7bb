/*
 * Deletes the programmes whose provider id matches no provider, by running the SQL directly on the
 * database.
 */
package browse

import androidx.room.RoomDatabase

/** SlotDao on StreamVaultDatabase. */
class SlotStore(
    val database: RoomDatabase,
) : SlotDao() {
    override suspend fun deleteForgottenProgrammes(): Int =
        database.writeRows("DELETE FROM programs WHERE provider_id NOT IN (SELECT id FROM providers)")
}
