/*
 * Runs one query on the connection it is given. It binds each id as a long to the placeholders in
 * order and turns every result row into a FavoriteEntity. Column positions are looked up once by
 * name before the rows are read. The content type text is converted through the DAO's converters.
 * The statement is closed whether reading finishes or throws.
 */
package app.brarevel.playback3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.FavoriteEntity
import browse.FavoriteConverterHolder as FavoriteDaoImpl

/**
 * Case 21 of the first commit's R8-merged [ActionDispatchLambda], moved here unchanged: the favourite rows of the
 * query [captureA], its placeholders bound in order to the ids [captureB], their content type through the converters
 * of the favourites DAO [captureC]. The DAO (`browse/FavoriteConverterHolder`) reads a favourite by id and a group's
 * favourites in order through it.
 */
class FavoriteRowsLambda(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val ids = captureB as List<*>
        val dao = captureC as FavoriteDaoImpl
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(captureA as String)
        val rows: ArrayList<FavoriteEntity>
        try {
            var argIndex = 1
            for (value in ids) {
                // Placeholders start at 1, so ids [7, 9] bind 7 to the first and 9 to the second;
                // an id that is not a Number fails the cast.
                statement.bindLong(argIndex, (value as Number).toLong())
                argIndex++
            }
            // Every column must be present in the result, or the lookup throws before any row is
            // read.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val providerIdIndex = getColumnIndexOrThrow(statement, "provider_id")
            val contentIdIndex = getColumnIndexOrThrow(statement, "content_id")
            val contentTypeIndex = getColumnIndexOrThrow(statement, "content_type")
            val positionIndex = getColumnIndexOrThrow(statement, "position")
            val groupIdIndex = getColumnIndexOrThrow(statement, "group_id")
            val groupKeyIndex = getColumnIndexOrThrow(statement, "group_key")
            val addedAtIndex = getColumnIndexOrThrow(statement, "added_at")
            rows = ArrayList()
            // step returns false once the rows run out, so a query with no rows returns an empty
            // list.
            while (statement.step()) {
                val id = statement.getLong(idIndex)
                val providerId = statement.getLong(providerIdIndex)
                val contentId = statement.getLong(contentIdIndex)
                // A SQL NULL reaches the converter as null rather than as text.
                val contentTypeText = if (statement.isNull(contentTypeIndex)) null else statement.getText(contentTypeIndex)
                // A content type that converts to null stops the whole read with an exception, and
                // no partial list is returned.
                val contentType = dao.converters.toContentType(contentTypeText)
                    ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
                // The stored long is narrowed to Int, so a value beyond Int range wraps around.
                val position = statement.getLong(positionIndex).toInt()
                // group_id is the only column read as nullable.
                val groupId = if (statement.isNull(groupIdIndex)) null else statement.getLong(groupIdIndex)
                val groupKey = statement.getLong(groupKeyIndex)
                val addedAt = statement.getLong(addedAtIndex)
                rows.add(FavoriteEntity(id, providerId, contentId, contentType, position, groupId, groupKey, addedAt))
            }
        } finally {
            // Closing in finally releases the statement even when binding, a column lookup or a
            // conversion throws.
            statement.close()
        }
        return rows
    }
}
