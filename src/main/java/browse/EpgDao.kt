/*
 * Declares Room queries for external guide sources, their channels and their programmes, with
 * channel and programme rows keyed by epg_source_id. Rows are removed by separate deletes, one per
 * table.
 */
package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.brarevel.data.local.entity.EpgChannelEntity
import app.brarevel.data.local.entity.EpgSourceEntity

/** External XMLTV guide sources with their channels and programmes. */
@Dao
abstract class EpgDao {
    /**
     * Returns null when no source has this id.
     */
    @Query("SELECT * FROM epg_sources WHERE id = :id")
    abstract suspend fun getSource(id: Long): EpgSourceEntity?

    @Query("DELETE FROM epg_sources WHERE id = :id")
    abstract suspend fun deleteSource(id: Long)

    @Query("DELETE FROM epg_channels WHERE epg_source_id = :sourceId")
    abstract suspend fun deleteChannelsForSource(sourceId: Long)

    @Query("DELETE FROM epg_programmes WHERE epg_source_id = :sourceId")
    abstract suspend fun deleteProgrammesForSource(sourceId: Long)

    /**
     * Returns the row id SQLite gives the new source, which the channel and programme rows then
     * carry as epg_source_id.
     */
    @Insert
    abstract suspend fun insertSource(source: EpgSourceEntity): Long

    /** Records the outcome of a refresh of source [id]: when it ran, when it last succeeded, its error. */
    @Query("UPDATE epg_sources SET last_refresh_at = :refreshedAt, last_success_at = :lastSuccessAt, last_error = :lastError, updated_at = :refreshedAt WHERE id = :id")
    abstract suspend fun updateRefreshResult(id: Long, refreshedAt: Long, lastSuccessAt: Long, lastError: String?)

    @Insert
    abstract suspend fun insertChannels(channels: List<EpgChannelEntity>)

    @Query("SELECT * FROM epg_channels WHERE epg_source_id = :sourceId")
    abstract suspend fun getChannelsForSource(sourceId: Long): List<EpgChannelEntity>
}
