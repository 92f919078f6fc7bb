/*
 * Implements the playback history DAO by hand on a Room database. Writes run through
 * performSuspending as non-read-only calls inside a transaction. One-shot reads are read-only
 * calls outside a transaction. The observing methods wrap their row readers in createFlow on
 * playback_history, so they emit again after that table changes. getHistoryLite and
 * observeHistoryLite build the same EntityLoader for a provider, so the one-shot list and the
 * observed list are read the same way.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
import app.brarevel.data.remote.jellyfin.PlaybackHistoryRowsLambda
import kotlinx.coroutines.flow.Flow
import u4.PolicyConverters

/** PlaybackHistoryDao on StreamVaultDatabase: rows are written by insert adapter kind 3. */
@Suppress("UNCHECKED_CAST")
class PlaybackHistoryStore(
    val database: RoomDatabase,
) : PlaybackHistoryDao() {
    val converters: PolicyConverters = PolicyConverters()
    /**
     * Built once with this store and reused by every upsert.
     */
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(3, this)

    override suspend fun upsert(entity: PlaybackHistoryEntity) {
        // Room does not apply the REPLACE strategy declared on the abstract method to this
        // override; insertAdapter decides how the row is written.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, entity)
        }
    }

    /**
     * EntityLoader returns an untyped result, hence the unchecked cast to the lite list.
     */
    override suspend fun getHistoryLite(providerId: Long): List<PlaybackHistoryLiteEntity> =
        performSuspending(database, true, false, EntityLoader(providerId, this, 0)) as List<PlaybackHistoryLiteEntity>

    /**
     * createFlow runs the loader again each time playback_history is invalidated.
     */
    override fun observeHistoryLite(providerId: Long): Flow<List<PlaybackHistoryLiteEntity>> =
        createFlow(database, false, arrayOf("playback_history")) { connection: SQLiteConnection ->
            EntityLoader(providerId, this, 0).invoke(connection) as List<PlaybackHistoryLiteEntity>
        }

    // Every row newest first, through the first commit's query (jellyfin/PlaybackHistoryRowsLambda, a case of its MultiCaseLambda).
    override fun observeAll(): Flow<List<PlaybackHistoryEntity>> =
        createFlow(database, false, arrayOf("playback_history"), PlaybackHistoryRowsLambda(this) as (SQLiteConnection) -> List<PlaybackHistoryEntity>)

    override suspend fun clearPlaybackHistory() {
        // DaoStatementCases(4) runs as a write in a transaction and returns nothing.
        performSuspending(database, false, true, DaoStatementCases(4))
    }

    /**
     * The cast to a nullable entity lets a null result through as null.
     */
    override suspend fun getHistory(contentId: Long, contentType: String, providerId: Long): PlaybackHistoryEntity? =
        performSuspending(database, true, false, DaoTransactionWrapper(contentId, contentType, providerId, this)) as PlaybackHistoryEntity?
}
