package F4

import androidx.sqlite.SQLiteConnection

/**
 * Empties one import-stage table of [providerId]'s rows, whatever their generation (the catalogue
 * staging's clearProviderStages): [kind] 10 the categories', 11 the channels', 12 the movies', 13
 * the series' staged rows.
 */
class ProviderStatement(private val providerId: Long, private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val table = when (kind) {
            10 -> "category_import_stage"
            11 -> "channel_import_stage"
            12 -> "movie_import_stage"
            else -> "series_import_stage"
        }
        connection.prepare("DELETE FROM $table WHERE provider_id = ?").use { statement ->
            statement.bindLong(1, providerId)
            statement.step()
        }
    }
}
