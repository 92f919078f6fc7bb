package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.EpgSourceEntity

/** External XMLTV guide sources with their channels and programmes. */
@Dao
abstract class EpgDao {
    @Query("SELECT * FROM epg_sources WHERE id = :id")
    abstract suspend fun getSource(id: Long): EpgSourceEntity?

    @Query("DELETE FROM epg_sources WHERE id = :id")
    abstract suspend fun deleteSource(id: Long)

    @Query("DELETE FROM epg_channels WHERE epg_source_id = :sourceId")
    abstract suspend fun deleteChannelsForSource(sourceId: Long)

    @Query("DELETE FROM epg_programmes WHERE epg_source_id = :sourceId")
    abstract suspend fun deleteProgrammesForSource(sourceId: Long)
}
