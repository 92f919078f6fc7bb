/*
 * Stores the content index in xtream_content_index for the CatalogStore contract. Bulk inserts go
 * through a multi-entity insert adapter inside a write transaction. The other methods each run one
 * SQL statement, matched by provider, content type and, where given, remote id. Stale marking,
 * detail failure and hydration update rows in place rather than replacing them, so a row keeps its
 * other columns across these calls.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.XtreamContentIndexEntity
import u4.PolicyConverters

/** CatalogStore on StreamVaultDatabase: index rows are written by the insert adapter's last kind. */
class RecordingSessionStore(
    val database: RoomDatabase,
) : CatalogStore() {
    val converters: PolicyConverters = PolicyConverters()
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(9, this)

    override suspend fun insertAll(rows: List<XtreamContentIndexEntity>) {
        // The adapter runs on a writable connection inside one transaction, so if any row throws,
        // the whole batch is rolled back.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, rows)
        }
    }

    override suspend fun clearByType(providerId: Long, contentType: String) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare("DELETE FROM xtream_content_index WHERE provider_id = ? AND content_type = ?")
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws; a single step runs the delete, and matching no rows is not an error.
            try {
                statement.bindLong(1, providerId)
                statement.bindText(2, contentType)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Only the provider's MOVIE and SERIES rows are flagged; rows of other content types keep
     * their stale_state.
     */
    override suspend fun markStale(providerId: Long): Int =
        database.writeRows(
            "UPDATE xtream_content_index SET stale_state = 'STALE_REMOTE' WHERE provider_id = ? AND content_type IN ('MOVIE', 'SERIES')",
            providerId,
        )

    override suspend fun markDetailFailed(providerId: Long, contentType: String, remoteId: String, errorState: String) {
        database.writeRows(
            "UPDATE xtream_content_index SET error_state = ? WHERE provider_id = ? AND content_type = ? AND remote_id = ?",
            errorState, providerId, contentType, remoteId,
        )
    }

    /**
     * COALESCE keeps the stored image_url when imageUrl is null, so a hydration without an image
     * does not erase one; error_state is reset to NULL, which clears anything markDetailFailed
     * wrote for that row.
     */
    override suspend fun markHydrated(providerId: Long, contentType: String, remoteId: String, localContentId: Long, imageUrl: String?, hydratedAt: Long) {
        database.writeRows(
            "UPDATE xtream_content_index SET local_content_id = ?, image_url = COALESCE(?, image_url), detail_hydrated_at = ?, error_state = NULL " +
                "WHERE provider_id = ? AND content_type = ? AND remote_id = ?",
            localContentId, imageUrl, hydratedAt, providerId, contentType, remoteId,
        )
    }
}
