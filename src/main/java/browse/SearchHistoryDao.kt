/*
 * Declares how search history is counted and stored. recordSearch combines an increment-first
 * update with an insert-if-absent so that one call records a search either way.
 */
package browse

import app.brarevel.data.local.entity.SearchHistoryEntity

interface SearchHistoryDao {
    suspend fun incrementSearchCount(
        sourceId: Long,
        query: String,
        category: String,
        timestamp: Long,
    ): Int

    suspend fun insertIfAbsent(entity: SearchHistoryEntity): Long

    suspend fun recordSearch(
        query: String,
        category: String,
        timestamp: Long,
        sourceId: Long,
    ) {
        // Bump an existing entry first; insert only when none matched, and bump again
        // when the insert was ignored.
        val rows =
            incrementSearchCount(
                sourceId = sourceId,
                query = query,
                category = category,
                timestamp = timestamp,
            )
        if (rows > 0) return

        val inserted =
            insertIfAbsent(
                SearchHistoryEntity(0L, query, category, timestamp, sourceId, 1, 1, null),
            )
        // The code treats -1 from insertIfAbsent as an ignored insert. Any other value means a new
        // row was written, and the method stops.
        if (inserted != -1L) return

        // An ignored insert means a conflicting row already exists, so this increment counts the
        // search against that row; its returned count is not checked.
        incrementSearchCount(
            sourceId = sourceId,
            query = query,
            category = category,
            timestamp = timestamp,
        )
    }
}
