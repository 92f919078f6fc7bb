package browse

import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

/**
 * [BrowseQueries] for one category of the provider: query 18 reads the first [limit] series of
 * category [categoryId], newest first, in the order of the whole provider's page (query 12, which LibraryRefreshCoroutine
 * asks of a category); query 19
 * reads them by release, those with a release date first, as the provider's query 19 orders them.
 * Query 4 reads the category's movies by release (those with a release date, then a year, first;
 * LibraryMovieLoader), query 10 its rated movies best first (LibraryBrowseContinuation).
 */
class MediaBrowseQuery(
    @JvmField val limit: Int,
    @JvmField val queryId: Int,
    @JvmField val providerId: Long,
    @JvmField val categoryId: Long,
) : Function1<SQLiteConnection, Any> {
    override fun invoke(connection: SQLiteConnection): Any {
        if (queryId == 4 || queryId == 10) return movies(connection)
        require(queryId == 12 || queryId == 18 || queryId == 19) { "No category query $queryId" }
        val order = if (queryId == 19) "CASE WHEN COALESCE(release_date, '') != '' THEN 1 ELSE 0 END DESC, release_date DESC, last_modified DESC, name ASC, id ASC"
            else "last_modified DESC, name ASC, id ASC"
        return connection.prepare(
            "SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` " +
                "FROM series WHERE provider_id = ? AND category_id = ? ORDER BY $order LIMIT ?"
        ).use { statement ->
            statement.bindLong(1, providerId)
            statement.bindLong(2, categoryId)
            statement.bindLong(3, limit.toLong())
            val rows = ArrayList<SeriesBrowseEntity>()
            while (statement.step()) {
                fun text(i: Int) = if (statement.isNull(i)) null else statement.getText(i)
                rows += SeriesBrowseEntity(
                    id = statement.getLong(0), seriesId = statement.getLong(1), providerSeriesId = text(2),
                    name = statement.getText(3), posterUrl = text(4),
                    categoryId = if (statement.isNull(5)) null else statement.getLong(5), categoryName = text(6),
                    genre = text(7), releaseDate = text(8), rating = statement.getDouble(9).toFloat(),
                    tmdbId = if (statement.isNull(10)) null else statement.getLong(10), lastModified = statement.getLong(11),
                    providerId = statement.getLong(12), isAdult = statement.getLong(13) != 0L,
                    isUserProtected = statement.getLong(14) != 0L,
                )
            }
            rows
        }
    }

    private fun movies(connection: SQLiteConnection): List<MovieBrowseEntity> {
        val clause = if (queryId == 10) "AND rating > 0 ORDER BY rating DESC, name ASC, id ASC"
            else "ORDER BY CASE WHEN COALESCE(release_date, '') != '' THEN 1 ELSE 0 END DESC, release_date DESC, " +
                "CASE WHEN COALESCE(year, '') != '' THEN 1 ELSE 0 END DESC, year DESC, added_at DESC, name ASC, id ASC"
        return connection.prepare("SELECT * FROM movies WHERE provider_id = ? AND category_id = ? $clause LIMIT ?").use { statement ->
            statement.bindLong(1, providerId)
            statement.bindLong(2, categoryId)
            statement.bindLong(3, limit.toLong())
            val rows = ArrayList<MovieBrowseEntity>()
            while (statement.step()) rows += MovieEntityDao.readMovieBrowse(statement)
            rows
        }
    }
}
