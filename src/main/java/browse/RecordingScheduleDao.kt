package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.brarevel.data.local.entity.TmdbIdentityEntity

/**
 * The canonical provider of each TMDB title (tmdb_identity); StreamVaultDatabase hands it out as
 * recordingScheduleDao().
 */
@Dao
abstract class RecordingScheduleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertIdentities(identities: List<TmdbIdentityEntity>)
}
