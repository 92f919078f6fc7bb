package browse

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.SeriesEntity
import kotlinx.coroutines.flow.Flow

/** PrefetchEffect on StreamVaultDatabase: the series rows are read by EntityListByIdsQuery. */
@Suppress("UNCHECKED_CAST")
class ItemStore(
    val database: RoomDatabase,
) : PrefetchEffect() {
    override suspend fun getSeriesByRemoteIds(providerId: Long, seriesIds: List<Long>): List<SeriesEntity> =
        performSuspending(database, true, false, EntityListByIdsQuery(inList("SELECT * FROM series WHERE provider_id = ? AND series_id IN (", seriesIds.size), providerId, seriesIds, 2)) as List<SeriesEntity>

    override suspend fun deleteByProvider(providerId: Long) {
        database.writeRows("DELETE FROM series WHERE provider_id = ?", providerId)
    }

    override suspend fun getSeriesByIds(providerId: Long, ids: List<Long>): List<SeriesEntity> =
        performSuspending(database, true, false, EntityListByIdsQuery(inList("SELECT * FROM series WHERE provider_id = ? AND id IN (", ids.size), providerId, ids, 2)) as List<SeriesEntity>

    override fun searchSeries(providerId: Long, pattern: String): Flow<List<SeriesBrowseEntity>> =
        database.observeRows(
            arrayOf("series"),
            "SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, " +
                "`rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM series " +
                "WHERE provider_id = ? AND name LIKE ? ESCAPE '\\' ORDER BY name ASC",
            listOf(providerId, pattern),
        ) { st ->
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
                isAdult = st.getLong(13) != 0L,
                isUserProtected = st.getLong(14) != 0L,
            )
        }

    private fun inList(prefix: String, count: Int): String {
        val builder = StringBuilder(prefix)
        appendPlaceholders(builder, count)
        return builder.append(")").toString()
    }
}
