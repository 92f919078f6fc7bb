/*
 * Stores favourites on a Room database through a mix of hand-prepared statements, shared query
 * blocks and Room flows. Writes run through performSuspending in write transactions;
 * insertFavorite and upsert both go through the one insert adapter of kind 2. Whole rows are read
 * either by FavoriteRowsQuery, which converts content_type with the shared PolicyConverters, or by
 * FavoriteRowsLambda, which is handed this object. Each observing method is built with createFlow
 * on the favorites table, so it emits again when that table changes. The prune methods delete
 * episodes, history and favourites whose parent row is gone and return how many rows they removed.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.playback3.FavoriteRowsLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import u4.PolicyConverters

/**
 * FavoriteDao on StreamVaultDatabase: favourites are written by insert adapter kind 2; a favourite by id and a group's
 * favourites are read by the first commit's reader (playback3/FavoriteRowsLambda, a case of its ActionDispatchLambda).
 */
@Suppress("UNCHECKED_CAST")
class FavoriteConverterHolder(
    val database: RoomDatabase,
) : FavoriteDao() {
    /**
     * Shared by every FavoriteRowsQuery built here to turn stored content_type text back into a
     * ContentType.
     */
    val converters: PolicyConverters = PolicyConverters()
    /**
     * Built once, so insertFavorite and upsert write through the same adapter and behave the same
     * on a conflicting row.
     */
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(2, this)

    override suspend fun insertFavorite(favorite: FavoriteEntity) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, favorite)
        }
    }

    /**
     * Removal is delegated to a DaoTransactionWrapper with the code 1 and all four keys, groupId
     * possibly null.
     */
    override suspend fun removeFavoriteByContentId(providerId: Long, contentId: Long, type: String, groupId: Long?) {
        performSuspending(database, false, true, DaoTransactionWrapper(1, providerId, contentId, groupId, type))
    }

    /**
     * Same rows as observeFavorites(type, providerId) but without ORDER BY, so SQLite promises no
     * order.
     */
    override fun favoritesFlow(type: String, providerId: Long): Flow<List<FavoriteEntity>> =
        createFlow(database, false, arrayOf("favorites"), FavoriteRowsQuery("SELECT * FROM favorites WHERE content_type = ? AND provider_id = ?", listOf(type, providerId), converters))

    override suspend fun updateFavoriteGroup(groupId: Long?, id: Long) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare("UPDATE favorites SET group_id = ? WHERE id = ?")
            try {
                // A null groupId has to go through bindNull, since bindLong takes a non-null
                // value; binding null moves the favourite out of every group.
                if (groupId == null) statement.bindNull(1) else statement.bindLong(1, groupId)
                statement.bindLong(2, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Cast to FavoriteGroupConstraint?, so a missing group comes back as null.
     */
    override suspend fun queryGroup(groupId: Long): FavoriteGroupConstraint? =
        performSuspending(database, true, false, DatabaseQueryAction(groupId, 15)) as FavoriteGroupConstraint?

    override suspend fun queryFavorite(id: Long): FavoriteEntity? =
        (performSuspending(database, true, false, FavoriteRowsLambda("SELECT * FROM favorites WHERE id = ?", listOf(id), this)) as List<FavoriteEntity>).firstOrNull()

    /**
     * groupId is bound twice; AND binds tighter than OR. With null, the first part keeps ungrouped
     * rows and group_id = NULL is never true; with 7, the first part is false and only group 7
     * matches. LIMIT 1 with firstOrNull yields one row or null.
     */
    override suspend fun findExisting(providerId: Long, contentId: Long, type: String, groupId: Long?): FavoriteEntity? =
        performSuspending(
            database, true, false,
            FavoriteRowsQuery(
                "SELECT * FROM favorites WHERE provider_id = ? AND content_id = ? AND content_type = ? AND (? IS NULL AND group_id IS NULL OR group_id = ?) LIMIT 1",
                listOf(providerId, contentId, type, groupId, groupId), converters,
            ),
        ).firstOrNull()

    /**
     * The same FavoriteGroupAssign class serves moveToGroup with its arguments in another order;
     * here it runs read-only and its result is cast to Int?, with null allowed.
     */
    override suspend fun maxPosition(providerId: Long, groupId: Long?): Int? =
        performSuspending(database, true, false, FavoriteGroupAssign(providerId, groupId)) as Int?

    override suspend fun upsert(favorite: FavoriteEntity) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, favorite)
        }
    }

    /**
     * Rows of one group come in position order.
     */
    override fun observeFavorites(groupId: Long): Flow<List<FavoriteEntity>> =
        createFlow(database, false, arrayOf("favorites"), FavoriteRowsLambda("SELECT * FROM favorites WHERE group_id = ? ORDER BY position ASC", listOf(groupId), this)) as Flow<List<FavoriteEntity>>

    override fun observeFavorites(type: String, providerId: Long): Flow<List<FavoriteEntity>> =
        createFlow(database, false, arrayOf("favorites"), FavoriteRowsQuery("SELECT * FROM favorites WHERE content_type = ? AND provider_id = ? ORDER BY position ASC", listOf(type, providerId), converters))

    /**
     * Column 0 is content_id; the group is not filtered, so content kept in two groups appears
     * twice in the list.
     */
    override fun observeFavoriteKeysForType(type: String, providerId: Long): Flow<List<Long>> =
        database.observeRows(arrayOf("favorites"), "SELECT content_id FROM favorites WHERE content_type = ? AND provider_id = ?", listOf(type, providerId)) { statement ->
            statement.getLong(0)
        }

    /**
     * EXISTS yields one row of 0 or 1; map keeps that single value, and false covers an empty
     * list. Only ungrouped favourites count, and no provider is filtered.
     */
    override fun observeFavoriteState(type: String, contentId: Long): Flow<Boolean> =
        database.observeRows(arrayOf("favorites"), "SELECT EXISTS(SELECT 1 FROM favorites WHERE content_type = ? AND content_id = ? AND group_id IS NULL)", listOf(type, contentId)) { statement ->
            statement.getLong(0) != 0L
        }.map { it.firstOrNull() ?: false }

    /**
     * group_id = ? never matches a NULL group_id, so this call leaves ungrouped favourites alone.
     */
    override suspend fun deleteFavorite(providerId: Long, contentId: Long, groupId: Long, type: String) {
        database.writeRows("DELETE FROM favorites WHERE provider_id = ? AND content_id = ? AND group_id = ? AND content_type = ?", providerId, contentId, groupId, type)
    }

    override suspend fun moveToGroup(id: Long, groupId: Long?) {
        // Runs in a write transaction, with groupId first and id second.
        performSuspending(database, false, true, FavoriteGroupAssign(groupId, id))
    }

    /**
     * The count comes from writeRows; an episode whose series_id matches no series row is removed.
     */
    override suspend fun pruneInvalidEpisodes(): Int =
        database.writeRows("DELETE FROM episodes WHERE NOT EXISTS (SELECT 1 FROM series WHERE series.id = episodes.series_id)")

    override suspend fun pruneOrphanPlaybackHistory(): Int =
        database.writeRows("DELETE FROM playback_history WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = playback_history.provider_id)")

    override suspend fun pruneOrphanFavorites(): Int =
        database.writeRows("DELETE FROM favorites WHERE NOT EXISTS (SELECT 1 FROM providers WHERE providers.id = favorites.provider_id)")
}

/** Reads whole favourite rows of [sql], whose placeholders take [args] in order. */
private class FavoriteRowsQuery(
    private val sql: String,
    private val args: List<Any?>,
    private val converters: PolicyConverters,
) : (SQLiteConnection) -> List<FavoriteEntity> {
    /**
     * Column indexes are looked up by name once before stepping; getColumnIndexOrThrow throws when
     * the SQL leaves out any of the eight columns, so every query given to this class selects
     * whole rows.
     */
    override fun invoke(connection: SQLiteConnection): List<FavoriteEntity> {
        val statement = connection.prepare(sql)
        try {
            bindArgs(statement, args)
            val id = getColumnIndexOrThrow(statement, "id")
            val providerId = getColumnIndexOrThrow(statement, "provider_id")
            val contentId = getColumnIndexOrThrow(statement, "content_id")
            val contentType = getColumnIndexOrThrow(statement, "content_type")
            val position = getColumnIndexOrThrow(statement, "position")
            val groupId = getColumnIndexOrThrow(statement, "group_id")
            val groupKey = getColumnIndexOrThrow(statement, "group_key")
            val addedAt = getColumnIndexOrThrow(statement, "added_at")
            val result = mutableListOf<FavoriteEntity>()
            while (statement.step()) {
                // A NULL content_type, or text the converter maps to null, ends the read with an
                // error; group_id is the only column read as nullable, and position is narrowed to
                // Int.
                result.add(
                    FavoriteEntity(
                        id = statement.getLong(id),
                        providerId = statement.getLong(providerId),
                        contentId = statement.getLong(contentId),
                        contentType = converters.toContentType(if (statement.isNull(contentType)) null else statement.getText(contentType))
                            ?: error("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL."),
                        position = statement.getLong(position).toInt(),
                        groupId = if (statement.isNull(groupId)) null else statement.getLong(groupId),
                        groupKey = statement.getLong(groupKey),
                        addedAt = statement.getLong(addedAt),
                    ),
                )
            }
            return result
        } finally {
            // Closed in finally, so the statement is released even when the mapping above throws.
            statement.close()
        }
    }
}
