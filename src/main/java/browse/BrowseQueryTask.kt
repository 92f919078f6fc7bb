/*
 * Runs one of three SQL statements on a Room SQLite connection, picked by the kind value: a
 * keyset-paged read of movies, a progress update of a recording run, or a keyset-paged read of
 * series. An instance is built through one of the two secondary constructors and then applied to a
 * connection as a one-argument function. invoke prepares the statement, binds the stored long, int
 * and text fields by fixed positions, steps it and closes it. The read paths return an ArrayList
 * of entities and the update returns Unit, both typed as Any, so the caller must know which kind
 * it requested.
 */
package browse

import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

/**
 * Statement task run on a Room connection, chosen by [kind]:
 * 0 pages movies of a provider category by (added_at DESC, name, id) keyset,
 * 1 updates the progress of a recording run,
 * any other value pages series of a provider category by (last_modified DESC, name, id) keyset.
 */
class BrowseQueryTask private constructor(
    val kind: Int,
    val firstLong: Long,
    val secondLong: Long,
    val limit: Int,
    val addedAtCursor: Long,
    val idCursor: Long,
    val nameCursor: String
) : kotlin.jvm.functions.Function1<SQLiteConnection, Any?> {
    /**
     * Fixes kind at 1, so an instance built this way always runs the recording-run update. The
     * parameter names are shared with the paging kinds and only mark which bind slot each value
     * fills.
     */
    constructor(
        firstLong: Long,
        secondLong: Long,
        limit: Int,
        addedAtCursor: Long,
        idCursor: Long,
        nameCursor: String
    ) : this(
        1,
        firstLong,
        secondLong,
        limit,
        addedAtCursor,
        idCursor,
        nameCursor
    )

    /**
     * Takes kind explicitly, in a different parameter order from the primary constructor, with
     * limit and kind last. Passing 0 gives the movie page, 1 the update, and any other value the
     * series page.
     */
    constructor(
        firstLong: Long,
        secondLong: Long,
        addedAtCursor: Long,
        nameCursor: String,
        idCursor: Long,
        limit: Int,
        kind: Int
    ) : this(
        kind,
        firstLong,
        secondLong,
        limit,
        addedAtCursor,
        idCursor,
        nameCursor
    )

    /**
     * Each branch opens its statement with use, so it is closed even when binding or stepping
     * throws. Nothing here begins or commits a transaction.
     */
    override fun invoke(p1: SQLiteConnection): Any? {
        // The cursor values are bound twice: once for the ordering column and once for the
        // equality tie-break on (name, id).
        return when (kind) {
            // Rows with added_at 0 or below are never returned. For example, with the cursor at
            // added_at 1000, name B, id 7, the page holds rows added before 1000, rows at 1000
            // named after B, and rows at 1000 named B with id above 7. That is exactly the sort
            // order following the last row of the previous page. A cursor added_at larger than any
            // stored value lets the first clause match every dated row, which gives the first
            // page.
            0 -> p1.prepare(
                    "SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n" +
                    "        SELECT * FROM movies\n" +
                    "        WHERE provider_id = ?\n" +
                    "          AND category_id = ?\n" +
                    "          AND added_at > 0\n" +
                    "          AND (\n" +
                    "              added_at < ?\n" +
                    "              OR (\n" +
                    "                  added_at = ?\n" +
                    "                  AND (name > ? OR (name = ? AND id > ?))\n" +
                    "              )\n" +
                    "          )\n" +
                    "        ORDER BY added_at DESC, name ASC, id ASC\n" +
                    "        LIMIT ?\n" +
                    "        )"
            ).use { st ->
                st.bindLong(1, firstLong)
                st.bindLong(2, secondLong)
                st.bindLong(3, addedAtCursor)
                st.bindLong(4, addedAtCursor)
                st.bindText(5, nameCursor)
                st.bindText(6, nameCursor)
                st.bindLong(7, idCursor)
                // SQLite treats a negative LIMIT as no limit, so the page size must be positive to
                // bound the result.
                st.bindLong(8, limit.toLong())
                val result = ArrayList<MovieBrowseEntity>()
                // Columns are read by position. The outer SELECT names them explicitly, so the
                // indexes below follow that list rather than the table's column order.
                while (st.step()) {
                    // Nullable columns are checked with isNull before reading. durationSeconds is
                    // narrowed with toInt, rating is narrowed to Float, and both flags are true
                    // for any nonzero stored value.
                    result.add(
                        MovieBrowseEntity(
                            id = st.getLong(0),
                            streamId = st.getLong(1),
                            name = st.getText(2),
                            posterUrl = if (st.isNull(3)) null else st.getText(3),
                            categoryId = if (st.isNull(4)) null else st.getLong(4),
                            categoryName = if (st.isNull(5)) null else st.getText(5),
                            streamUrl = st.getText(6),
                            containerExtension = if (st.isNull(7)) null else st.getText(7),
                            genre = if (st.isNull(8)) null else st.getText(8),
                            releaseDate = if (st.isNull(9)) null else st.getText(9),
                            durationSeconds = st.getLong(10).toInt(),
                            rating = st.getDouble(11).toFloat(),
                            year = if (st.isNull(12)) null else st.getText(12),
                            providerId = st.getLong(13),
                            watchProgress = st.getLong(14),
                            lastWatchedAt = st.getLong(15),
                            isAdult = st.getLong(16).toInt() != 0,
                            isUserProtected = st.getLong(17).toInt() != 0,
                            addedAt = st.getLong(18)
                        )
                    )
                }
                // An empty page comes back as an empty list, not null.
                result as Any
            }
            1 -> p1.prepare(
                    """
        UPDATE recording_runs
        SET bytes_written = ?,
            average_throughput_bps = ?,
            retry_count = MAX(retry_count, ?),
            last_progress_at_ms = ?,
            updated_at = ?
        WHERE id = ?
        """
            ).use { st ->
                st.bindLong(1, firstLong)
                st.bindLong(2, secondLong)
                // MAX keeps the stored retry count from going down: with 3 stored and 1 passed, it
                // stays 3.
                st.bindLong(3, limit.toLong())
                st.bindLong(4, addedAtCursor)
                st.bindLong(5, idCursor)
                st.bindText(6, nameCursor)
                // A single step runs the UPDATE. Whether any row matched is not read, and the
                // branch returns Unit either way.
                st.step()
                Unit as Any
            }
            else -> p1.prepare(
                    "SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n" +
                    "        SELECT * FROM series\n" +
                    "        WHERE provider_id = ?\n" +
                    "          AND category_id = ?\n" +
                    "                    AND last_modified > 0\n" +
                    "          AND (\n" +
                    "              last_modified < ?\n" +
                    "              OR (last_modified = ? AND (name > ? OR (name = ? AND id > ?)))\n" +
                    "          )\n" +
                    "        ORDER BY last_modified DESC, name ASC, id ASC\n" +
                    "        LIMIT ?\n" +
                    "        )"
            ).use { st ->
                st.bindLong(1, firstLong)
                // Uses the same keyset scheme as the movie branch, but ordered on last_modified.
                // Here addedAtCursor holds the last_modified value of the previous page's final
                // row, and rows with last_modified 0 or below are left out.
                st.bindLong(2, secondLong)
                st.bindLong(3, addedAtCursor)
                st.bindLong(4, addedAtCursor)
                st.bindText(5, nameCursor)
                st.bindText(6, nameCursor)
                st.bindLong(7, idCursor)
                st.bindLong(8, limit.toLong())
                val result = ArrayList<SeriesBrowseEntity>()
                while (st.step()) {
                    // Columns follow the explicit select list. providerSeriesId and tmdbId may be
                    // null, and the flags again map any nonzero value to true.
                    result.add(
                        SeriesBrowseEntity(
                            id = st.getLong(0),
                            seriesId = st.getLong(1),
                            providerSeriesId = if (st.isNull(2)) null else st.getText(2),
                            name = st.getText(3),
                            posterUrl = if (st.isNull(4)) null else st.getText(4),
                            categoryId = if (st.isNull(5)) null else st.getLong(5),
                            categoryName = if (st.isNull(6)) null else st.getText(6),
                            genre = if (st.isNull(7)) null else st.getText(7),
                            releaseDate = if (st.isNull(8)) null else st.getText(8),
                            rating = st.getDouble(9).toFloat(),
                            tmdbId = if (st.isNull(10)) null else st.getLong(10),
                            lastModified = st.getLong(11),
                            providerId = st.getLong(12),
                            isAdult = st.getLong(13).toInt() != 0,
                            isUserProtected = st.getLong(14).toInt() != 0
                        )
                    )
                }
                // Returned as Any like the movie list, so a caller needs a cast to reach the
                // series entities.
                result as Any
            }
        }
    }
}
