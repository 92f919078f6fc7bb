/*
 * Reads every playback_history row into PlaybackHistoryEntity objects on the connection it is
 * given, using the captured DAO only for its content-type converter. The caller passes the
 * SQLiteConnection as the argument and gets back an ArrayList, typed as Any?, in last_watched_at
 * descending order. Column positions are looked up once. Each stepped row is then decoded field by
 * field, with nullable columns going through an isNull check, and built into an entity by
 * position. The prepared statement lives only for this call.
 */
package app.brarevel.data.remote.jellyfin

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.domain.model.ContentType
import browse.PlaybackHistoryStore as PlaybackHistoryDao_Impl

/**
 * Case 21 of [MultiCaseLambda], moved out of that bundle unchanged: every playback history row, newest first
 * (the history DAO's all-rows query, `PlaybackHistoryStore.observeAll`), its content type through the DAO's
 * converters; [captured] is the DAO.
 */
class PlaybackHistoryRowsLambda(@JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? = run {
                // Both casts run before any statement is prepared, so a wrong captured object or
                // argument throws ClassCastException with nothing to close.
                val dao = captured as PlaybackHistoryDao_Impl
                val connection = o2 as SQLiteConnection
                // Rows come newest first by last_watched_at. A missing column throws before any
                // row is read.
                val statement = connection.prepare("SELECT * FROM playback_history ORDER BY last_watched_at DESC")
                try {
                    // Each index is resolved once by name, so the row loop below does not depend
                    // on the column order that SELECT * produces; all fifteen columns must exist.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val contentIdIndex = getColumnIndexOrThrow(statement, "content_id")
                    val contentTypeIndex = getColumnIndexOrThrow(statement, "content_type")
                    val providerIdIndex = getColumnIndexOrThrow(statement, "provider_id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val posterUrlIndex = getColumnIndexOrThrow(statement, "poster_url")
                    val streamUrlIndex = getColumnIndexOrThrow(statement, "stream_url")
                    val resumePositionIndex = getColumnIndexOrThrow(statement, "resume_position_ms")
                    val totalDurationIndex = getColumnIndexOrThrow(statement, "total_duration_ms")
                    val lastWatchedAtIndex = getColumnIndexOrThrow(statement, "last_watched_at")
                    val watchCountIndex = getColumnIndexOrThrow(statement, "watch_count")
                    val watchedStatusIndex = getColumnIndexOrThrow(statement, "watched_status")
                    val seriesIdIndex = getColumnIndexOrThrow(statement, "series_id")
                    val seasonNumberIndex = getColumnIndexOrThrow(statement, "season_number")
                    val episodeNumberIndex = getColumnIndexOrThrow(statement, "episode_number")
                    // An empty table leaves the loop unentered and returns this empty list rather
                    // than null.
                    val list = ArrayList<PlaybackHistoryEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val contentId = statement.getLong(contentIdIndex)
                        // The NULL check passes a real null to the converter instead of reading
                        // the column as text.
                        val contentTypeText = if (statement.isNull(contentTypeIndex)) null else statement.getText(contentTypeIndex)
                        // A content type the converter maps to null, including a NULL column,
                        // aborts the whole query.
                        val type: ContentType = dao.converters.toContentType(contentTypeText)
                            ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
                        val providerId = statement.getLong(providerIdIndex)
                        val title = statement.getText(titleIndex)
                        val posterUrl = if (statement.isNull(posterUrlIndex)) null else statement.getText(posterUrlIndex)
                        val streamUrl = statement.getText(streamUrlIndex)
                        val resumePositionMs = statement.getLong(resumePositionIndex)
                        val totalDurationMs = statement.getLong(totalDurationIndex)
                        val lastWatchedAt = statement.getLong(lastWatchedAtIndex)
                        // toInt keeps only the low 32 bits, so a stored 4294967301 (2^32 + 5)
                        // becomes 5.
                        val watchCount = statement.getLong(watchCountIndex).toInt()
                        val watchedStatus = statement.getText(watchedStatusIndex)
                        // Besides poster_url and content_type, series, season and episode are the
                        // only optional columns here; each keeps NULL as null rather than a
                        // default number.
                        val seriesId: Long? = if (statement.isNull(seriesIdIndex)) null else statement.getLong(seriesIdIndex)
                        val seasonNumber: Int?
                        if (statement.isNull(seasonNumberIndex)) {
                            seasonNumber = null
                        } else {
                            seasonNumber = statement.getLong(seasonNumberIndex).toInt()
                        }
                        val episodeNumber: Int?
                        if (statement.isNull(episodeNumberIndex)) {
                            episodeNumber = null
                        } else {
                            episodeNumber = statement.getLong(episodeNumberIndex).toInt()
                        }
                        // Arguments are positional and must follow the entity's constructor order;
                        // resumePositionMs and totalDurationMs are both Long, so swapping them
                        // would still compile.
                        list.add(
                            PlaybackHistoryEntity(
                                id, contentId, type, providerId, title, posterUrl, streamUrl, resumePositionMs,
                                totalDurationMs, lastWatchedAt, watchCount, watchedStatus, seriesId, seasonNumber, episodeNumber
                            )
                        )
                    }
                    // The list is the try block's value and so the lambda's result; the finally
                    // clause closes the statement without changing it.
                    list
                } finally {
                    // The statement is closed even when reading a row throws.
                    statement.close()
                }
    }
}
