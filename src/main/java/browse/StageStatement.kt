package browse

import androidx.sqlite.SQLiteConnection

/**
 * The catalogue staging's statements over the rows of a provider staged under a generation. Empties one import-stage
 * table (cleanUpStages): [kind] 1 the channels', 2 the movies', 4 the series', 13 the categories' staged rows. Reads
 * the live stage against the stored channels (loadLiveCategorySnapshot): 6 how many of the provider's channels the
 * stage lacks, 7 how many staged channels the provider already has, 10 the categories the staged channels name
 * ([CategoryRow], in the order first staged; a channel's category without a name is "Category N"), 11 how many
 * channels are staged. Commits the movie stage (commitMovieStages): 5 rewrites the stored movies whose staged row
 * changed, 9 adds the staged movies the provider lacks (their details not read yet, SUMMARY_ONLY), 8 removes the provider's movies the stage lacks. The first
 * commit passes the generation first to 0, 3, 5 and 9 (the constructor's [providerId] then holds the generation).
 */
class StageStatement(private val kind: Int, private val providerId: Long, private val generation: Long) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val (provider, session) = if (kind == 5 || kind == 9) generation to providerId else providerId to generation
        val sql = when (kind) {
            1 -> "DELETE FROM channel_import_stage WHERE provider_id = ?1 AND session_id = ?2"
            2 -> "DELETE FROM movie_import_stage WHERE provider_id = ?1 AND session_id = ?2"
            4 -> "DELETE FROM series_import_stage WHERE provider_id = ?1 AND session_id = ?2"
            5 -> "UPDATE movies SET (name, poster_url, category_id, category_name, stream_url, container_extension, rating, " +
                "is_adult, sync_fingerprint) = (SELECT s.name, s.poster_url, s.category_id, s.category_name, s.stream_url, " +
                "s.container_extension, s.rating, s.is_adult, s.sync_fingerprint FROM movie_import_stage s WHERE s.provider_id = ?1 " +
                "AND s.session_id = ?2 AND s.stream_id = movies.stream_id) WHERE provider_id = ?1 AND EXISTS (SELECT 1 FROM " +
                "movie_import_stage s WHERE s.provider_id = ?1 AND s.session_id = ?2 AND s.stream_id = movies.stream_id " +
                "AND s.sync_fingerprint != movies.sync_fingerprint)"
            6 -> "SELECT COUNT(*) FROM channels WHERE provider_id = ?1 AND stream_id NOT IN " +
                "(SELECT stream_id FROM channel_import_stage WHERE provider_id = ?1 AND session_id = ?2)"
            7 -> "SELECT COUNT(*) FROM channel_import_stage s WHERE s.provider_id = ?1 AND s.session_id = ?2 AND EXISTS " +
                "(SELECT 1 FROM channels c WHERE c.provider_id = s.provider_id AND c.stream_id = s.stream_id)"
            8 -> "DELETE FROM movies WHERE provider_id = ?1 AND stream_id NOT IN " +
                "(SELECT stream_id FROM movie_import_stage WHERE provider_id = ?1 AND session_id = ?2)"
            9 -> "INSERT INTO movies (stream_id, name, poster_url, category_id, category_name, stream_url, container_extension, " +
                "duration_seconds, rating, provider_id, watch_progress, watch_count, last_watched_at, is_adult, is_user_protected, " +
                "sync_fingerprint, added_at, cache_state, detail_hydrated_at, remote_stale_at) SELECT s.stream_id, s.name, " +
                "s.poster_url, s.category_id, s.category_name, s.stream_url, s.container_extension, 0, s.rating, s.provider_id, " +
                "0, 0, 0, s.is_adult, 0, s.sync_fingerprint, s.added_at, 'SUMMARY_ONLY', 0, 0 FROM movie_import_stage s WHERE " +
                "s.provider_id = ?1 AND s.session_id = ?2 AND NOT EXISTS (SELECT 1 FROM movies m WHERE " +
                "m.provider_id = s.provider_id AND m.stream_id = s.stream_id) ORDER BY s.rowid"
            10 -> "SELECT category_id, MAX(category_name), MAX(is_adult) FROM channel_import_stage WHERE provider_id = ?1 " +
                "AND session_id = ?2 AND category_id IS NOT NULL GROUP BY category_id ORDER BY MIN(rowid)"
            11 -> "SELECT COUNT(*) FROM channel_import_stage WHERE provider_id = ?1 AND session_id = ?2"
            else -> "DELETE FROM category_import_stage WHERE provider_id = ?1 AND session_id = ?2"
        }
        return connection.prepare(sql).use { statement ->
            statement.bindLong(1, provider)
            statement.bindLong(2, session)
            when (kind) {
                6, 7, 11 -> { statement.step(); statement.getLong(0).toInt() }
                10 -> buildList {
                    while (statement.step()) {
                        val id = statement.getLong(0)
                        val name = if (statement.isNull(1)) "" else statement.getText(1)
                        add(CategoryRow(id, name.ifBlank { "Category $id" }, statement.getLong(2) != 0L))
                    }
                }
                else -> { statement.step(); Unit }
            }
        }
    }
}

/** A live category as the staged channels name it (StageStatement 10). */
data class CategoryRow(val id: Long, val name: String, val isAdult: Boolean)
