package browse

import androidx.room.Dao
import androidx.room.Query

/** Clean-up of programmes whose provider no longer exists. */
@Dao
abstract class SlotDao {
    @Query("DELETE FROM programs WHERE provider_id NOT IN (SELECT id FROM providers)")
    abstract suspend fun deleteForgottenProgrammes(): Int
}
