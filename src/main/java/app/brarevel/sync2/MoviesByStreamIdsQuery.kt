/*
 * Loads one provider's movies whose stream IDs appear in a given list. It builds an IN query with
 * one placeholder per ID and runs it on the database that the DAO's implementation class holds.
 */
package app.brarevel.sync2

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import browse.EntityListByIdsQuery
import browse.MovieEntityDao as MovieDao_Impl
import app.brarevel.data.local.entity.MovieEntity

class MoviesByStreamIdsQuery(private val service: SyncManager,
    private val providerId: Long) {

    suspend fun invoke(streamIds: List<Long>): List<MovieEntity> {
        val movieDao = service.movieDao as MovieDao_Impl
        val m3uImported = buildString {
            append("SELECT * FROM movies WHERE provider_id = ? AND stream_id IN (")
            // Three IDs produce "IN (?,?,?)", so the placeholder count always equals
            // streamIds.size.
            appendPlaceholders(this, streamIds.size)
            append(")")
        }

        val baseUrl = EntityListByIdsQuery(m3uImported, providerId, streamIds, 1)

        // Read-only, outside a transaction.
        @Suppress("UNCHECKED_CAST")
        return performSuspending(movieDao.db, true, false, baseUrl) as List<MovieEntity>
    }
}
