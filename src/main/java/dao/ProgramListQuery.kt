package dao

import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ProgramEntity
import browse.queryRows
import browse.readProgramRow

/**
 * The guide search's rows: the programmes of [providerId] in the window from [start] to [end]
 * whose title is LIKE [pattern], earliest first; with a [categoryId] only those of the category's
 * channels (by their guide id, else their stream id).
 */
class ProgramListQuery(
    private val providerId: Long,
    private val start: Long,
    private val end: Long,
    private val pattern: String,
    private val categoryId: Long?,
) : (SQLiteConnection) -> List<ProgramEntity> {
    override fun invoke(connection: SQLiteConnection): List<ProgramEntity> {
        val sql = StringBuilder("SELECT * FROM programs WHERE provider_id = ? AND title LIKE ? AND end_time > ? AND start_time < ?")
        val args = mutableListOf<Any?>(providerId, pattern, start, end)
        if (categoryId != null) {
            sql.append(" AND channel_id IN (SELECT COALESCE(NULLIF(TRIM(epg_channel_id), ''), CAST(stream_id AS TEXT)) FROM channels WHERE provider_id = ? AND category_id = ?)")
            args.addAll(listOf(providerId, categoryId))
        }
        sql.append(" ORDER BY start_time ASC")
        return queryRows(connection, sql.toString(), args, ::readProgramRow)
    }
}
