package browse

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.SeriesEntity

/** PrefetchEffect on StreamVaultDatabase: the series rows are read by EntityListByIdsQuery. */
@Suppress("UNCHECKED_CAST")
class ItemStore(
    val database: RoomDatabase,
) : PrefetchEffect() {
    override suspend fun getSeriesByRemoteIds(providerId: Long, seriesIds: List<Long>): List<SeriesEntity> =
        performSuspending(database, true, false, EntityListByIdsQuery(inList("SELECT * FROM series WHERE provider_id = ? AND series_id IN (", seriesIds.size), providerId, seriesIds, 2)) as List<SeriesEntity>

    override suspend fun getSeriesByIds(providerId: Long, ids: List<Long>): List<SeriesEntity> =
        performSuspending(database, true, false, EntityListByIdsQuery(inList("SELECT * FROM series WHERE provider_id = ? AND id IN (", ids.size), providerId, ids, 2)) as List<SeriesEntity>

    private fun inList(prefix: String, count: Int): String {
        val builder = StringBuilder(prefix)
        appendPlaceholders(builder, count)
        return builder.append(")").toString()
    }
}
