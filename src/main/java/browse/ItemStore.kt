/*
 * Implements PrefetchEffect's series queries on a RoomDatabase in three ways. One-shot reads run
 * through performSuspending with query objects such as EntityListByIdsQuery, BrowseQueries and
 * BrowsePageQuery. Lists the UI watches are Flows from createFlow or observeRows, tied to the
 * tables each query reads so they re-run when those tables change. Keyset pages by name in a
 * category are assembled from MovieEntityDao's clause constants. Rows selected with BROWSE_COLUMNS
 * are decoded by position in readSeriesBrowse, so the column list and the reader must change
 * together.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.SeriesEntity
import androidx.room.coroutines.createFlow
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tokens.EntityMappers

/** PrefetchEffect on StreamVaultDatabase: the series rows are read by EntityListByIdsQuery. */
@Suppress("UNCHECKED_CAST")
class ItemStore(
    val database: RoomDatabase,
) : PrefetchEffect() {
    /**
     * inList adds one placeholder per remote id; three ids give "... series_id IN (?,?,?)". The
     * read runs read-only and the result is cast to List<SeriesEntity>.
     */
    override suspend fun getSeriesByRemoteIds(providerId: Long, seriesIds: List<Long>): List<SeriesEntity> =
        performSuspending(database, true, false, EntityListByIdsQuery(inList("SELECT * FROM series WHERE provider_id = ? AND series_id IN (", seriesIds.size), providerId, seriesIds, 2)) as List<SeriesEntity>

    override suspend fun deleteByProvider(providerId: Long) {
        // Removes every series row of the provider in one statement; episode rows are not touched
        // here.
        database.writeRows("DELETE FROM series WHERE provider_id = ?", providerId)
    }

    /**
     * createFlow re-runs MediaBrowseQuery 18 whenever the series table changes; that query returns
     * the category's series ordered by last_modified descending, then name and id, up to limit.
     * Each row is then mapped to the domain Series.
     */
    override fun observeSeriesInCategory(providerId: Long, categoryId: Long, limit: Int): Flow<List<Series>> =
        createFlow(database, false, arrayOf("series"), MediaBrowseQuery(limit, 18, providerId, categoryId))
            .map { rows -> (rows as List<SeriesBrowseEntity>).map(EntityMappers::toSeriesFromBrowse) }

    /**
     * Same IN-list read as getSeriesByRemoteIds, but matched against the local id column instead
     * of series_id.
     */
    override suspend fun getSeriesByIds(providerId: Long, ids: List<Long>): List<SeriesEntity> =
        performSuspending(database, true, false, EntityListByIdsQuery(inList("SELECT * FROM series WHERE provider_id = ? AND id IN (", ids.size), providerId, ids, 2)) as List<SeriesEntity>

    /**
     * Selects series with a playback_history entry whose resume position is above 0 and below 95%
     * of its duration, or whose duration is unknown (0 or less). The entry may be for the series
     * itself or for any of its episodes. For example, with a duration of 3,600,000 ms the cut-off
     * is 3,420,000: a resume of 3,419,999 keeps the series, 3,420,000 drops it. The flow watches
     * all three tables it reads.
     */
    override fun observeContinueWatching(providerId: Long, categoryId: Long, limit: Int): Flow<List<SeriesBrowseEntity>> =
        database.observeRows(
            arrayOf("series", "episodes", "playback_history"),
            "SELECT $BROWSE_COLUMNS FROM series WHERE provider_id = ? AND category_id = ? AND EXISTS (SELECT 1 FROM playback_history " +
                "WHERE playback_history.provider_id = series.provider_id AND playback_history.resume_position_ms > 0 " +
                "AND (playback_history.total_duration_ms <= 0 OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)) " +
                "AND ((playback_history.content_type = 'SERIES' AND playback_history.content_id = series.id) OR (playback_history.content_type = 'SERIES_EPISODE' " +
                "AND EXISTS (SELECT 1 FROM episodes WHERE episodes.id = playback_history.content_id AND episodes.series_id = series.id)))) " +
                "ORDER BY name ASC LIMIT ?",
            listOf(providerId, categoryId, limit),
            ::readSeriesBrowse,
        )

    /**
     * Keeps a series when it has no episodes at all, or when at least one of its episodes lacks a
     * finished history entry. An entry counts as finished when its duration is above 0 and its
     * resume position is at least 95% of that duration. A series leaves the list only once every
     * episode it has is finished.
     */
    override fun observeEpisodeContinueWatching(providerId: Long, categoryId: Long, limit: Int): Flow<List<SeriesBrowseEntity>> =
        database.observeRows(
            arrayOf("series", "episodes", "playback_history"),
            "SELECT $BROWSE_COLUMNS FROM series WHERE provider_id = ? AND category_id = ? AND (NOT EXISTS (SELECT 1 FROM episodes " +
                "WHERE episodes.series_id = series.id AND episodes.provider_id = series.provider_id) OR EXISTS (SELECT 1 FROM episodes e " +
                "WHERE e.series_id = series.id AND e.provider_id = series.provider_id AND NOT EXISTS (SELECT 1 FROM playback_history ph " +
                "WHERE ph.content_id = e.id AND ph.content_type = 'SERIES_EPISODE' AND ph.provider_id = series.provider_id " +
                "AND ph.total_duration_ms > 0 AND ph.resume_position_ms >= CAST(ph.total_duration_ms * 0.95 AS INTEGER)))) " +
                "ORDER BY name ASC LIMIT ?",
            listOf(providerId, categoryId, limit),
            ::readSeriesBrowse,
        )

    /**
     * Returns only the category's series that have a SERIES favorite outside any group (group_id
     * IS NULL). The id breaks ties between equal names so the order is stable.
     */
    override fun browseAllXtreamMedia(providerId: Long, categoryId: Long, limit: Int): Flow<List<SeriesBrowseEntity>> =
        database.observeRows(
            arrayOf("series", "favorites"),
            "SELECT $BROWSE_COLUMNS FROM series WHERE provider_id = ? AND category_id = ? AND EXISTS (SELECT 1 FROM favorites " +
                "WHERE favorites.content_type = 'SERIES' AND favorites.provider_id = series.provider_id AND favorites.group_id IS NULL " +
                "AND favorites.content_id = series.id) ORDER BY name ASC, id ASC LIMIT ?",
            listOf(providerId, categoryId, limit),
            ::readSeriesBrowse,
        )

    /**
     * pattern is used as given with backslash as the LIKE escape, so the caller supplies the
     * wildcards and escapes literal % or _. SQLite's default LIKE ignores case for ASCII letters
     * only.
     */
    override fun searchSeries(providerId: Long, pattern: String): Flow<List<SeriesBrowseEntity>> =
        database.observeRows(
            arrayOf("series"),
            "SELECT $BROWSE_COLUMNS FROM series WHERE provider_id = ? AND name LIKE ? ESCAPE '\\' ORDER BY name ASC",
            listOf(providerId, pattern),
            ::readSeriesBrowse,
        )

    // The keyset pages are the first commit's: BrowseQueries 11 and 15 the first pages of a provider, MovieSeriesPageQuery,
    // BrowseQuery and BrowsePageQuery the pages after a row (series by rating: all of them, the unrated last).
    override suspend fun pageByName(providerId: Long, limit: Int): List<SeriesBrowseEntity> =
        performSuspending(database, true, false, BrowseQueries(limit, 11, providerId)) as List<SeriesBrowseEntity>

    /**
     * Continues the provider-wide name order after the row (name, id); MovieSeriesPageQuery is
     * given variant 1, while the movie DAO passes 0.
     */
    override suspend fun pageByNameAfter(providerId: Long, name: String, id: Long, limit: Int): List<SeriesBrowseEntity> =
        performSuspending(database, true, false, MovieSeriesPageQuery(providerId, name, id, limit, 1)) as List<SeriesBrowseEntity>

    /**
     * Expands to "... WHERE provider_id = ? AND category_id = ? ORDER BY name ASC, id ASC LIMIT
     * ?", so the arguments must be provider, category, limit in that order.
     */
    override suspend fun pageByNameInCategory(providerId: Long, categoryId: Long, limit: Int): List<SeriesBrowseEntity> =
        keysetPage("${MovieEntityDao.IN_CATEGORY} ${MovieEntityDao.BY_NAME}", listOf(providerId, categoryId, limit))

    /**
     * name is bound twice because NAME_AFTER compares it twice. After ("Dark", 42), the page holds
     * names after "Dark" and then rows named "Dark" with an id above 42, so pages never overlap
     * even when names repeat.
     */
    override suspend fun pageByNameInCategoryAfter(providerId: Long, categoryId: Long, name: String, id: Long, limit: Int): List<SeriesBrowseEntity> =
        keysetPage("${MovieEntityDao.IN_CATEGORY} ${MovieEntityDao.NAME_AFTER} ${MovieEntityDao.BY_NAME}", listOf(providerId, categoryId, name, name, id, limit))

    /**
     * First page by rating uses BrowseQueries variant 15; the name order uses 11.
     */
    override suspend fun pageByRating(providerId: Long, limit: Int): List<SeriesBrowseEntity> =
        performSuspending(database, true, false, BrowseQueries(limit, 15, providerId)) as List<SeriesBrowseEntity>

    /**
     * BrowseQuery is given variant 1 here; the movie DAO's pages after a rated row pass 0.
     */
    override suspend fun pageByRatingAfter(providerId: Long, rating: Float, name: String, id: Long, limit: Int): List<SeriesBrowseEntity> =
        performSuspending(database, true, false, BrowseQuery(providerId, rating, name, id, limit, 1)) as List<SeriesBrowseEntity>

    // A category's first page is its page after a row above every rating.
    override suspend fun pageByRatingInCategory(providerId: Long, categoryId: Long, limit: Int): List<SeriesBrowseEntity> =
        pageByRatingInCategoryAfter(providerId, categoryId, Float.MAX_VALUE, "", 0L, limit)

    /**
     * BrowsePageQuery with variant 1, shared with the first category page above.
     */
    override suspend fun pageByRatingInCategoryAfter(providerId: Long, categoryId: Long, rating: Float, name: String, id: Long, limit: Int): List<SeriesBrowseEntity> =
        performSuspending(database, true, false, BrowsePageQuery(providerId, categoryId, rating, name, id, limit, 1)) as List<SeriesBrowseEntity>

    // The series' keyset pages by name in a category, with the movies' conditions and order (MovieEntityDao).
    private suspend fun keysetPage(clauses: String, args: List<Any?>): List<SeriesBrowseEntity> =
        database.readRows("SELECT $BROWSE_COLUMNS FROM series WHERE provider_id = ? $clauses LIMIT ?", args, ::readSeriesBrowse)

    /**
     * Builds the SQL for an IN list sized to the argument count, so each id gets its own bound
     * parameter.
     */
    private fun inList(prefix: String, count: Int): String {
        // Starts from the caller's prefix, which must end with "IN (".
        val builder = StringBuilder(prefix)
        // Room's appendPlaceholders writes count question marks separated by commas.
        appendPlaceholders(builder, count)
        // Closes the list; a prefix "... id IN (" with count 2 yields "... id IN (?,?)".
        return builder.append(")").toString()
    }

    /**
     * Holds the browse column list and row reader, which the observed queries share through a
     * function reference.
     */
    companion object {
        /**
         * readSeriesBrowse reads these columns by index 0 to 14 in exactly this order. Adding,
         * removing or moving a column means changing the reader's indexes too.
         */
        const val BROWSE_COLUMNS = "`id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, " +
            "`release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected`"

        /** A series row read as [BROWSE_COLUMNS] lists it (also browse/DatabaseStatementBlock 8). */
        fun readSeriesBrowse(st: androidx.sqlite.SQLiteStatement) = SeriesBrowseEntity(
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
            isAdult = st.getLong(13) != 0L,
            isUserProtected = st.getLong(14) != 0L,
        )
    }
}
