package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.SearchResultEntity

/**
 * Full-text search of one provider's channels (mode 2), movies (mode 0) or series (any other
 * mode). [match] goes to MATCH; [exactName] and [namePattern] (a LIKE pattern escaped with
 * backslash) rank the hits. User-protected rows come too: the parental level decides (AdultContentFilter).
 */
class ModeLambda(
    val exactName: String,
    val namePattern: String,
    val providerId: Long,
    val match: String,
    val mode: Int,
) : (SQLiteConnection) -> List<SearchResultEntity> {
    override fun invoke(connection: SQLiteConnection): List<SearchResultEntity> {
        val select = when (mode) {
            2 -> searchSelect("LIVE", "channels", "logo_url")
            0 -> searchSelect("MOVIE", "movies", "poster_url")
            else -> searchSelect("SERIES", "series", "poster_url")
        }
        return queryRows(connection, "$select ORDER BY sort_key ASC, name ASC", listOf(exactName, namePattern, providerId, match), ::readSearchResult)
    }

    companion object {
        /** The hits of one content table joined back from its full-text table; takes exact name, name pattern, provider id and match. */
        fun searchSelect(type: String, table: String, imageColumn: String): String =
            "SELECT '$type' AS content_type, t.id AS id, t.provider_id AS provider_id, t.name AS name, t.$imageColumn AS image_url, " +
                "CASE WHEN LOWER(t.name) = LOWER(?) THEN 0 WHEN LOWER(t.name) LIKE LOWER(?) ESCAPE '\\' THEN 1 ELSE 2 END AS sort_key " +
                "FROM $table t JOIN ${table}_fts ON t.id = ${table}_fts.rowid " +
                "WHERE t.provider_id = ? AND ${table}_fts MATCH ?"

        fun readSearchResult(statement: androidx.sqlite.SQLiteStatement): SearchResultEntity {
            val image = getColumnIndexOrThrow(statement, "image_url")
            return SearchResultEntity(
                type = statement.getText(getColumnIndexOrThrow(statement, "content_type")),
                id = statement.getLong(getColumnIndexOrThrow(statement, "id")),
                providerId = statement.getLong(getColumnIndexOrThrow(statement, "provider_id")),
                name = statement.getText(getColumnIndexOrThrow(statement, "name")),
                imageUrl = if (statement.isNull(image)) null else statement.getText(image),
                sortKey = statement.getLong(getColumnIndexOrThrow(statement, "sort_key")).toInt(),
            )
        }
    }
}
