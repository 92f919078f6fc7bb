package browse

import androidx.sqlite.SQLiteConnection

/**
 * Empties one import-stage table of the rows of [providerId] staged under [generation] (the
 * catalogue staging's cleanUpStages): [kind] 1 the channels', 2 the movies', 4 the series', 13 the
 * categories' staged rows.
 */
class StageStatement(private val kind: Int, private val providerId: Long, private val generation: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val table = when (kind) {
            1 -> "channel_import_stage"
            2 -> "movie_import_stage"
            4 -> "series_import_stage"
            else -> "category_import_stage"
        }
        connection.prepare("DELETE FROM $table WHERE provider_id = ? AND session_id = ?").use { statement ->
            statement.bindLong(1, providerId)
            statement.bindLong(2, generation)
            statement.step()
        }
    }
}
