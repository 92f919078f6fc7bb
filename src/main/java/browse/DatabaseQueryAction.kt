/*
 * Maps a small integer selector to one parameterized SQLite statement against the local media
 * database and runs it on a connection the caller supplies. The result type depends on the branch:
 * a nullable scalar, a nullable entity, a list of rows, an Int count, or Unit for writes. Every
 * branch follows the same steps: prepare the statement, bind the single Long value into each
 * placeholder, step through the result, then close the statement in a finally block. The caller
 * must know which queryIndex gives which result type and cast the returned Any? to match. Indexes
 * outside 0 to 28 all fall through to the last branch.
 */
package browse

import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.data.local.entity.EpgSourceEntity
import app.brarevel.data.local.entity.EpisodeBrowseEntity
import app.brarevel.data.local.entity.EpisodeEntity
import app.brarevel.data.local.entity.MovieEntity

// Runs one of a fixed set of queries, picked by queryIndex, with rowId bound to every parameter.
class DatabaseQueryAction(
    val rowId: Long,
    val queryIndex: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * The when is evaluated as an expression, so the last value of each branch is the method's
     * result. Read branches return what they mapped, DELETE and UPDATE branches end in Unit, and
     * case 6 returns a changed-row count. Nothing here begins or ends a transaction, so any
     * grouping of several invocations into one unit is left to whoever supplies the connection.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (queryIndex) {
        0 -> {
            // Reads one offset column for a channel. LIMIT 1 keeps at most one row even if several
            // preference rows share the channel id.
            val _stmt = connection.prepare("SELECT audio_video_offset_ms FROM channel_preferences WHERE channel_id = ? LIMIT 1")
            try {
                // Placeholders are numbered from 1, while result columns below are read from 0.
                _stmt.bindLong(1, rowId)
                // A missing row and a stored NULL both yield null, so a caller cannot tell an
                // absent preference from an unset one.
                val _result = if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        null
                    } else {
                        // The column is read as a 64-bit integer and narrowed with toInt, which
                        // keeps only the low 32 bits. A stored 5000 stays 5000, but a value beyond
                        // the Int range would wrap.
                        _stmt.getLong(0).toInt()
                    }
                } else {
                    null
                }
                _result
            } finally {
                // Closing in finally releases the native statement whether binding, stepping or
                // reading threw. The exception still propagates to the caller.
                _stmt.close()
            }
        }
        1 -> {
            // Fetches a single combined profile by its id.
            val _stmt = connection.prepare("SELECT * FROM combined_m3u_profiles WHERE id = ? LIMIT 1")
            try {
                _stmt.bindLong(1, rowId)
                // Column positions are looked up by name before stepping, so a result missing any
                // of these columns throws here even when no row matches.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEnabled = getColumnIndexOrThrow(_stmt, "enabled")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                // Only the first row is read. The five columns above are all read as required
                // values.
                val _result = if (_stmt.step()) {
                    // enabled is stored as an integer and any nonzero value maps to true, so 1 and
                    // 2 both read as enabled while 0 reads as disabled.
                    CombinedM3uProfileEntity(
                        id = _stmt.getLong(_columnIndexOfId),
                        name = _stmt.getText(_columnIndexOfName),
                        enabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0,
                        createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
                        updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
                    )
                } else {
                    // An unknown profile id returns null rather than throwing.
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        2 -> {
            // Joins each member to its provider so the provider's name comes back with the row.
            // The INNER JOIN drops members whose provider_id has no providers row. Ordering by
            // priority and then id keeps ties stable: priorities 1, 1, 2 with ids 7, 3, 5 come
            // back in id order 3, 7, 5.
            val _stmt = connection.prepare(
                "\n        SELECT m.id, m.profile_id, m.provider_id, m.priority, m.enabled, p.name AS provider_name\n        FROM combined_m3u_profile_members m\n        INNER JOIN providers p ON p.id = m.provider_id\n        WHERE m.profile_id = ?\n        ORDER BY m.priority ASC, m.id ASC\n        "
            )
            try {
                // The one placeholder is the profile filter.
                _stmt.bindLong(1, rowId)
                val _result = mutableListOf<CombinedM3uProfileMemberWithProvider>()
                // Each step advances to the next row. An unknown profile id never enters the loop
                // and returns an empty list.
                while (_stmt.step()) {
                    val _item: CombinedM3uProfileMemberWithProvider
                    val _tmpId: Long
                    // Columns are read by position in the order of the SELECT list, so reordering
                    // that list requires changing these indexes too.
                    _tmpId = _stmt.getLong(0)
                    val _tmpProfileId: Long
                    _tmpProfileId = _stmt.getLong(1)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(2)
                    val _tmpPriority: Int
                    // priority is narrowed from Long to Int.
                    _tmpPriority = _stmt.getLong(3).toInt()
                    val _tmpEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(4).toInt()
                    // Nonzero means the member is enabled.
                    _tmpEnabled = _tmp != 0
                    val _tmpProviderName: String
                    // provider_name comes from the joined providers row and is read as required
                    // text.
                    _tmpProviderName = _stmt.getText(5)
                    // Arguments are positional and must follow the constructor's parameter order.
                    _item = CombinedM3uProfileMemberWithProvider(_tmpId,_tmpProfileId,_tmpProviderId,_tmpPriority,_tmpEnabled,_tmpProviderName)
                    _result.add(_item)
                }
                // The filled list is returned. An empty list, not null, means the profile has no
                // members with a known provider.
                _result
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            // Prepares the same SQL text as case 2 and maps rows identically, so both indexes
            // return the same member list for a given profile id.
            val _stmt = connection.prepare(
                "\n        SELECT m.id, m.profile_id, m.provider_id, m.priority, m.enabled, p.name AS provider_name\n        FROM combined_m3u_profile_members m\n        INNER JOIN providers p ON p.id = m.provider_id\n        WHERE m.profile_id = ?\n        ORDER BY m.priority ASC, m.id ASC\n        "
            )
            try {
                _stmt.bindLong(1, rowId)
                val _result = mutableListOf<CombinedM3uProfileMemberWithProvider>()
                // Row mapping matches case 2 column for column, so a change to one should be
                // mirrored in the other.
                while (_stmt.step()) {
                    val _item: CombinedM3uProfileMemberWithProvider
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpProfileId: Long
                    _tmpProfileId = _stmt.getLong(1)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(2)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(3).toInt()
                    val _tmpEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(4).toInt()
                    _tmpEnabled = _tmp != 0
                    val _tmpProviderName: String
                    _tmpProviderName = _stmt.getText(5)
                    _item = CombinedM3uProfileMemberWithProvider(_tmpId,_tmpProfileId,_tmpProviderId,_tmpPriority,_tmpEnabled,_tmpProviderName)
                    _result.add(_item)
                }
                // Empty when nothing matches, never null.
                _result
            } finally {
                _stmt.close()
            }
        }
        4 -> {
            // COUNT(*) always yields exactly one row. A profile with no members gives 0 from the
            // query itself, and the fallback 0 below only covers step reporting no row. Unlike
            // case 2, this counts members whether or not their provider exists.
            val _stmt = connection.prepare("SELECT COUNT(*) FROM combined_m3u_profile_members WHERE profile_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    // The count is narrowed to Int.
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        5 -> {
            // Removes every EPG channel of one source. Zero matching rows is not an error.
            val _stmt = connection.prepare("DELETE FROM epg_channels WHERE epg_source_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                // One step runs a DELETE to completion. Its boolean result is ignored because no
                // rows come back.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Unit is the branch value, placed after the try so the close in finally has already
            // run.
            Unit
        }
        6 -> {
            // Here rowId is bound as a cutoff compared against end_time, not as an id. Every
            // programme whose end_time is strictly below it is deleted, so with a cutoff of 1000 a
            // programme ending at 999 goes and one ending at 1000 stays.
            val _stmt = connection.prepare("DELETE FROM epg_programmes WHERE end_time < ?")
            try {
                _stmt.bindLong(1, rowId)
                _stmt.step()
                // getTotalChangedRows reports the rows changed by the most recent completed
                // statement on this connection. It must run after step and before anything else
                // writes through the same connection. With three expired programmes it returns 3,
                // and 0 when nothing was old enough.
                val _result = getTotalChangedRows(connection)
                _result
            } finally {
                _stmt.close()
            }
        }
        7 -> {
            // Removes every programme belonging to one EPG source, independent of end time.
            val _stmt = connection.prepare("DELETE FROM epg_programmes WHERE epg_source_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        8 -> {
            // No LIMIT, but only the first returned row is mapped.
            val _stmt = connection.prepare("SELECT * FROM epg_sources WHERE id = ?")
            try {
                _stmt.bindLong(1, rowId)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfEnabled = getColumnIndexOrThrow(_stmt, "enabled")
                val _columnIndexOfLastRefreshAt = getColumnIndexOrThrow(_stmt, "last_refresh_at")
                val _columnIndexOfLastSuccessAt = getColumnIndexOrThrow(_stmt, "last_success_at")
                val _columnIndexOfLastError = getColumnIndexOrThrow(_stmt, "last_error")
                val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfEtag = getColumnIndexOrThrow(_stmt, "etag")
                val _columnIndexOfLastModifiedHeader = getColumnIndexOrThrow(_stmt, "last_modified_header")
                // last_error, etag and last_modified_header are the nullable fields and are
                // checked with isNull before getText. The other columns, including both timestamps
                // and priority, are read as required values.
                val _result = if (_stmt.step()) {
                    EpgSourceEntity(
                        id = _stmt.getLong(_columnIndexOfId),
                        name = _stmt.getText(_columnIndexOfName),
                        url = _stmt.getText(_columnIndexOfUrl),
                        enabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0,
                        lastRefreshAt = _stmt.getLong(_columnIndexOfLastRefreshAt),
                        lastSuccessAt = _stmt.getLong(_columnIndexOfLastSuccessAt),
                        lastError = if (_stmt.isNull(_columnIndexOfLastError)) null else _stmt.getText(_columnIndexOfLastError),
                        priority = _stmt.getLong(_columnIndexOfPriority).toInt(),
                        createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
                        updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
                        etag = if (_stmt.isNull(_columnIndexOfEtag)) null else _stmt.getText(_columnIndexOfEtag),
                        lastModifiedHeader = if (_stmt.isNull(_columnIndexOfLastModifiedHeader)) null else _stmt.getText(_columnIndexOfLastModifiedHeader),
                    )
                } else {
                    null
                }
                // Null when no source has this id.
                _result
            } finally {
                _stmt.close()
            }
        }
        9 -> {
            // Deletes one source row by id. Its channels and programmes are cleared through
            // indexes 5 and 7, not here.
            val _stmt = connection.prepare("DELETE FROM epg_sources WHERE id = ?")
            try {
                _stmt.bindLong(1, rowId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        10 -> {
            // Copies resume position and last-watched time from playback history into every
            // episode of one provider. Each subquery matches history on episode id, the
            // SERIES_EPISODE type and the same provider. COALESCE turns no match into 0, so an
            // episode without history has both columns reset to 0 rather than left as they were.
            // If several history rows matched, SQLite's scalar subquery would use the first row it
            // produces.
            val _stmt = connection.prepare(
                "\n        UPDATE episodes\n        SET watch_progress = COALESCE((\n            SELECT resume_position_ms FROM playback_history\n            WHERE playback_history.content_id = episodes.id\n              AND playback_history.content_type = 'SERIES_EPISODE'\n              AND playback_history.provider_id = episodes.provider_id\n        ), 0),\n            last_watched_at = COALESCE((\n                SELECT last_watched_at FROM playback_history\n                WHERE playback_history.content_id = episodes.id\n                  AND playback_history.content_type = 'SERIES_EPISODE'\n                  AND playback_history.provider_id = episodes.provider_id\n            ), 0)\n        WHERE provider_id = ?\n        "
            )
            try {
                // The single placeholder is the provider filter in the outer WHERE. The subqueries
                // correlate on episodes.provider_id rather than on a bound value.
                _stmt.bindLong(1, rowId)
                // One step applies the UPDATE to all matching episodes; how many changed is not
                // reported.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        11 -> {
            // Removes all episodes of one series.
            val _stmt = connection.prepare("DELETE FROM episodes WHERE series_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        12 -> {
            // Refreshes watch progress for one series. Unlike case 10, the EXISTS clause limits
            // the update to episodes that have a matching history row, so episodes without history
            // keep their current progress. There is no COALESCE, and last_watched_at is left
            // untouched.
            val _stmt = connection.prepare(
                "\n        UPDATE episodes \n        SET watch_progress = (\n            SELECT resume_position_ms FROM playback_history \n            WHERE playback_history.content_id = episodes.id \n            AND playback_history.content_type = 'SERIES_EPISODE'\n            AND playback_history.provider_id = episodes.provider_id\n        )\n        WHERE series_id = ? AND EXISTS (\n            SELECT 1 FROM playback_history \n            WHERE playback_history.content_id = episodes.id\n            AND playback_history.content_type = 'SERIES_EPISODE' \n            AND playback_history.provider_id = episodes.provider_id\n        )\n    "
            )
            try {
                _stmt.bindLong(1, rowId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        13 -> {
            // Orders by season and then episode number, so season 1 episode 10 precedes season 2
            // episode 1. An unknown series yields an empty list.
            val _stmt = connection.prepare("SELECT * FROM episodes WHERE series_id = ? ORDER BY season_number ASC, episode_number ASC")
            try {
                _stmt.bindLong(1, rowId)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEpisodeId = getColumnIndexOrThrow(_stmt, "episode_id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfEpisodeNumber = getColumnIndexOrThrow(_stmt, "episode_number")
                val _columnIndexOfSeasonNumber = getColumnIndexOrThrow(_stmt, "season_number")
                val _columnIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                val _columnIndexOfContainerExtension = getColumnIndexOrThrow(_stmt, "container_extension")
                val _columnIndexOfCoverUrl = getColumnIndexOrThrow(_stmt, "cover_url")
                val _columnIndexOfPlot = getColumnIndexOrThrow(_stmt, "plot")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDurationSeconds = getColumnIndexOrThrow(_stmt, "duration_seconds")
                val _columnIndexOfRating = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "release_date")
                val _columnIndexOfSeriesId = getColumnIndexOrThrow(_stmt, "series_id")
                val _columnIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _columnIndexOfWatchProgress = getColumnIndexOrThrow(_stmt, "watch_progress")
                val _columnIndexOfLastWatchedAt = getColumnIndexOrThrow(_stmt, "last_watched_at")
                val _columnIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
                val _columnIndexOfIsUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
                // Rows are accumulated in query order, which the ORDER BY fixes.
                val _result = mutableListOf<EpisodeEntity>()
                while (_stmt.step()) {
                    val _item: EpisodeEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpEpisodeId: Long
                    _tmpEpisodeId = _stmt.getLong(_columnIndexOfEpisodeId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpEpisodeNumber: Int
                    _tmpEpisodeNumber = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt()
                    val _tmpSeasonNumber: Int
                    _tmpSeasonNumber = _stmt.getLong(_columnIndexOfSeasonNumber).toInt()
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                    // Nullable text columns are checked with isNull before getText is called. The
                    // same pattern repeats for cover, plot, duration and release date.
                    val _tmpContainerExtension: String?
                    if (_stmt.isNull(_columnIndexOfContainerExtension)) {
                        _tmpContainerExtension = null
                    } else {
                        _tmpContainerExtension = _stmt.getText(_columnIndexOfContainerExtension)
                    }
                    val _tmpCoverUrl: String?
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpCoverUrl = null
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
                    }
                    val _tmpPlot: String?
                    if (_stmt.isNull(_columnIndexOfPlot)) {
                        _tmpPlot = null
                    } else {
                        _tmpPlot = _stmt.getText(_columnIndexOfPlot)
                    }
                    val _tmpDuration: String?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmpDuration = null
                    } else {
                        _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                    }
                    val _tmpDurationSeconds: Int
                    // durationSeconds is narrowed from Long to Int.
                    _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                    val _tmpRating: Float
                    // rating is read as a double and narrowed to Float, so a stored 7.35 comes
                    // back as the nearest Float value.
                    _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                    val _tmpReleaseDate: String?
                    if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                        _tmpReleaseDate = null
                    } else {
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                    }
                    val _tmpSeriesId: Long
                    _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                    val _tmpWatchProgress: Long
                    // watch_progress and last_watched_at stay as Long, matching the values cases
                    // 10 and 12 write.
                    _tmpWatchProgress = _stmt.getLong(_columnIndexOfWatchProgress)
                    val _tmpLastWatchedAt: Long
                    _tmpLastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt)
                    val _tmpIsAdult: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAdult).toInt()
                    // is_adult and is_user_protected are integer flags, where nonzero means true.
                    _tmpIsAdult = _tmp != 0
                    val _tmpIsUserProtected: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsUserProtected).toInt()
                    _tmpIsUserProtected = _tmp_1 != 0
                    // Arguments are positional; this order must match EpisodeEntity's constructor.
                    _item = EpisodeEntity(_tmpId,_tmpEpisodeId,_tmpTitle,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpStreamUrl,_tmpContainerExtension,_tmpCoverUrl,_tmpPlot,_tmpDuration,_tmpDurationSeconds,_tmpRating,_tmpReleaseDate,_tmpSeriesId,_tmpProviderId,_tmpWatchProgress,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        14 -> {
            // Looks up one episode by its local id. There is no LIMIT, only the first row is
            // mapped, and no match returns null.
            val _stmt = connection.prepare("SELECT * FROM episodes WHERE id = ?")
            try {
                _stmt.bindLong(1, rowId)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEpisodeId = getColumnIndexOrThrow(_stmt, "episode_id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfEpisodeNumber = getColumnIndexOrThrow(_stmt, "episode_number")
                val _columnIndexOfSeasonNumber = getColumnIndexOrThrow(_stmt, "season_number")
                val _columnIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                val _columnIndexOfContainerExtension = getColumnIndexOrThrow(_stmt, "container_extension")
                val _columnIndexOfCoverUrl = getColumnIndexOrThrow(_stmt, "cover_url")
                val _columnIndexOfPlot = getColumnIndexOrThrow(_stmt, "plot")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDurationSeconds = getColumnIndexOrThrow(_stmt, "duration_seconds")
                val _columnIndexOfRating = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "release_date")
                val _columnIndexOfSeriesId = getColumnIndexOrThrow(_stmt, "series_id")
                val _columnIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _columnIndexOfWatchProgress = getColumnIndexOrThrow(_stmt, "watch_progress")
                val _columnIndexOfLastWatchedAt = getColumnIndexOrThrow(_stmt, "last_watched_at")
                val _columnIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
                val _columnIndexOfIsUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
                // Builds the same EpisodeEntity fields as case 13, but with named arguments, so
                // both mappings need changing when a column is added.
                val _result = if (_stmt.step()) {
                    EpisodeEntity(
                        id = _stmt.getLong(_columnIndexOfId),
                        episodeId = _stmt.getLong(_columnIndexOfEpisodeId),
                        title = _stmt.getText(_columnIndexOfTitle),
                        episodeNumber = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt(),
                        seasonNumber = _stmt.getLong(_columnIndexOfSeasonNumber).toInt(),
                        streamUrl = _stmt.getText(_columnIndexOfStreamUrl),
                        containerExtension = if (_stmt.isNull(_columnIndexOfContainerExtension)) null else _stmt.getText(_columnIndexOfContainerExtension),
                        coverUrl = if (_stmt.isNull(_columnIndexOfCoverUrl)) null else _stmt.getText(_columnIndexOfCoverUrl),
                        plot = if (_stmt.isNull(_columnIndexOfPlot)) null else _stmt.getText(_columnIndexOfPlot),
                        duration = if (_stmt.isNull(_columnIndexOfDuration)) null else _stmt.getText(_columnIndexOfDuration),
                        durationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt(),
                        rating = _stmt.getDouble(_columnIndexOfRating).toFloat(),
                        releaseDate = if (_stmt.isNull(_columnIndexOfReleaseDate)) null else _stmt.getText(_columnIndexOfReleaseDate),
                        seriesId = _stmt.getLong(_columnIndexOfSeriesId),
                        providerId = _stmt.getLong(_columnIndexOfProviderId),
                        watchProgress = _stmt.getLong(_columnIndexOfWatchProgress),
                        lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt),
                        isAdult = _stmt.getLong(_columnIndexOfIsAdult).toInt() != 0,
                        isUserProtected = _stmt.getLong(_columnIndexOfIsUserProtected).toInt() != 0,
                    )
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        15 -> {
            // Reads only the provider and content type of one virtual group, by positions 0 and 1.
            // A missing group returns null.
            val _stmt = connection.prepare("SELECT provider_id, content_type FROM virtual_groups WHERE id = ? LIMIT 1")
            try {
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    FavoriteGroupConstraint(
                        providerId = _stmt.getLong(0),
                        contentType = _stmt.getText(1),
                    )
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        16 -> {
            // Clears the movie category hydration rows of one provider.
            val _stmt = connection.prepare("DELETE FROM movie_category_hydration WHERE provider_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        17 -> {
            // Copies resume position, watch count and last-watched time from MOVIE history into
            // every movie of one provider. Each COALESCE turns a missing history row into 0, so a
            // movie never played is reset to 0 on all three columns.
            val _stmt = connection.prepare(
                "\n        UPDATE movies\n        SET watch_progress = COALESCE((\n            SELECT resume_position_ms FROM playback_history\n            WHERE playback_history.content_id = movies.id\n              AND playback_history.content_type = 'MOVIE'\n              AND playback_history.provider_id = movies.provider_id\n        ), 0),\n            watch_count = COALESCE((\n                SELECT watch_count FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                  AND playback_history.content_type = 'MOVIE'\n                  AND playback_history.provider_id = movies.provider_id\n            ), 0),\n            last_watched_at = COALESCE((\n                SELECT last_watched_at FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                  AND playback_history.content_type = 'MOVIE'\n                  AND playback_history.provider_id = movies.provider_id\n            ), 0)\n        WHERE provider_id = ?\n        "
            )
            try {
                _stmt.bindLong(1, rowId)
                // One step applies the UPDATE across the whole provider.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        18 -> {
            // Counts a provider's movies that have an ungrouped favorite. The favorite must be of
            // type MOVIE, belong to the same provider, point at the movie id and have group_id IS
            // NULL, so favorites placed in a group are not counted. EXISTS counts each movie once
            // even when several favorites match it.
            val _stmt = connection.prepare(
                "\n        SELECT COUNT(*)\n        FROM movies\n        WHERE provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM favorites\n              WHERE favorites.content_type = 'MOVIE'\n                                AND favorites.provider_id = movies.provider_id\n                AND favorites.group_id IS NULL\n                AND favorites.content_id = movies.id\n          )\n        "
            )
            try {
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        19 -> {
            // Counts every movie of one provider, whatever its watch or favorite state.
            val _stmt = connection.prepare("SELECT COUNT(*) FROM movies WHERE provider_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        20 -> {
            // Removes all movies of one provider in a single statement.
            val _stmt = connection.prepare("DELETE FROM movies WHERE provider_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        21 -> {
            // Maps the full movie row by id. Nullable columns go through isNull, while
            // sync_fingerprint and cache_state are read as required text and detail_hydrated_at
            // and remote_stale_at as required longs.
            val _stmt = connection.prepare("SELECT * FROM movies WHERE id = ?")
            try {
                _stmt.bindLong(1, rowId)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStreamId = getColumnIndexOrThrow(_stmt, "stream_id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPosterUrl = getColumnIndexOrThrow(_stmt, "poster_url")
                val _columnIndexOfBackdropUrl = getColumnIndexOrThrow(_stmt, "backdrop_url")
                val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
                val _columnIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
                val _columnIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                val _columnIndexOfContainerExtension = getColumnIndexOrThrow(_stmt, "container_extension")
                val _columnIndexOfPlot = getColumnIndexOrThrow(_stmt, "plot")
                val _columnIndexOfCast = getColumnIndexOrThrow(_stmt, "cast")
                val _columnIndexOfDirector = getColumnIndexOrThrow(_stmt, "director")
                val _columnIndexOfGenre = getColumnIndexOrThrow(_stmt, "genre")
                val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "release_date")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDurationSeconds = getColumnIndexOrThrow(_stmt, "duration_seconds")
                val _columnIndexOfRating = getColumnIndexOrThrow(_stmt, "rating")
                val _columnIndexOfYear = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfTmdbId = getColumnIndexOrThrow(_stmt, "tmdb_id")
                val _columnIndexOfYoutubeTrailer = getColumnIndexOrThrow(_stmt, "youtube_trailer")
                val _columnIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _columnIndexOfWatchProgress = getColumnIndexOrThrow(_stmt, "watch_progress")
                val _columnIndexOfWatchCount = getColumnIndexOrThrow(_stmt, "watch_count")
                val _columnIndexOfLastWatchedAt = getColumnIndexOrThrow(_stmt, "last_watched_at")
                val _columnIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
                val _columnIndexOfIsUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
                val _columnIndexOfSyncFingerprint = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
                val _columnIndexOfAddedAt = getColumnIndexOrThrow(_stmt, "added_at")
                val _columnIndexOfCacheState = getColumnIndexOrThrow(_stmt, "cache_state")
                val _columnIndexOfDetailHydratedAt = getColumnIndexOrThrow(_stmt, "detail_hydrated_at")
                val _columnIndexOfRemoteStaleAt = getColumnIndexOrThrow(_stmt, "remote_stale_at")
                // Only the first row is mapped; a missing movie id returns null.
                val _result = if (_stmt.step()) {
                    MovieEntity(
                        id = _stmt.getLong(_columnIndexOfId),
                        streamId = _stmt.getLong(_columnIndexOfStreamId),
                        name = _stmt.getText(_columnIndexOfName),
                        posterUrl = if (_stmt.isNull(_columnIndexOfPosterUrl)) null else _stmt.getText(_columnIndexOfPosterUrl),
                        backdropUrl = if (_stmt.isNull(_columnIndexOfBackdropUrl)) null else _stmt.getText(_columnIndexOfBackdropUrl),
                        categoryId = if (_stmt.isNull(_columnIndexOfCategoryId)) null else _stmt.getLong(_columnIndexOfCategoryId),
                        categoryName = if (_stmt.isNull(_columnIndexOfCategoryName)) null else _stmt.getText(_columnIndexOfCategoryName),
                        streamUrl = _stmt.getText(_columnIndexOfStreamUrl),
                        containerExtension = if (_stmt.isNull(_columnIndexOfContainerExtension)) null else _stmt.getText(_columnIndexOfContainerExtension),
                        plot = if (_stmt.isNull(_columnIndexOfPlot)) null else _stmt.getText(_columnIndexOfPlot),
                        cast = if (_stmt.isNull(_columnIndexOfCast)) null else _stmt.getText(_columnIndexOfCast),
                        director = if (_stmt.isNull(_columnIndexOfDirector)) null else _stmt.getText(_columnIndexOfDirector),
                        genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre),
                        releaseDate = if (_stmt.isNull(_columnIndexOfReleaseDate)) null else _stmt.getText(_columnIndexOfReleaseDate),
                        duration = if (_stmt.isNull(_columnIndexOfDuration)) null else _stmt.getText(_columnIndexOfDuration),
                        durationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt(),
                        rating = _stmt.getDouble(_columnIndexOfRating).toFloat(),
                        year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getText(_columnIndexOfYear),
                        tmdbId = if (_stmt.isNull(_columnIndexOfTmdbId)) null else _stmt.getLong(_columnIndexOfTmdbId),
                        youtubeTrailer = if (_stmt.isNull(_columnIndexOfYoutubeTrailer)) null else _stmt.getText(_columnIndexOfYoutubeTrailer),
                        providerId = _stmt.getLong(_columnIndexOfProviderId),
                        watchProgress = _stmt.getLong(_columnIndexOfWatchProgress),
                        watchCount = _stmt.getLong(_columnIndexOfWatchCount).toInt(),
                        lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt),
                        isAdult = _stmt.getLong(_columnIndexOfIsAdult).toInt() != 0,
                        isUserProtected = _stmt.getLong(_columnIndexOfIsUserProtected).toInt() != 0,
                        syncFingerprint = _stmt.getText(_columnIndexOfSyncFingerprint),
                        addedAt = _stmt.getLong(_columnIndexOfAddedAt),
                        cacheState = _stmt.getText(_columnIndexOfCacheState),
                        detailHydratedAt = _stmt.getLong(_columnIndexOfDetailHydratedAt),
                        remoteStaleAt = _stmt.getLong(_columnIndexOfRemoteStaleAt),
                    )
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        22 -> {
            // Pairs each local movie id with its stream_id, aliased remote_id. Columns are read by
            // position, so the alias only names the column in the result.
            val _stmt = connection.prepare("SELECT id, stream_id AS remote_id FROM movies WHERE provider_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                val _result = mutableListOf<RemoteIdMapping>()
                while (_stmt.step()) {
                    val _item: RemoteIdMapping
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.getLong(0)
                    val _tmpRemoteId: Long
                    _tmpRemoteId = _stmt.getLong(1)
                    // Arguments are positional: local id first, remote id second.
                    _item = RemoteIdMapping(_tmpLocalId,_tmpRemoteId)
                    _result.add(_item)
                }
                // Empty when the provider has no movies; no ORDER BY, so order is whatever SQLite
                // produces.
                _result
            } finally {
                _stmt.close()
            }
        }
        23 -> {
            // Groups a provider's movies by category, skipping movies with no category, so each
            // distinct category id appears once with its count. For example, three movies in
            // category 4 plus one uncategorised movie give the single entry (4, 3). Without ORDER
            // BY, the list order is whatever SQLite produces.
            val _stmt = connection.prepare("SELECT category_id, COUNT(*) as item_count FROM movies WHERE provider_id = ? AND category_id IS NOT NULL GROUP BY category_id")
            try {
                _stmt.bindLong(1, rowId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    // The per-category count is narrowed to Int.
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        24 -> {
            // Refreshes a provider's movies from MOVIE history. The EXISTS clause restricts the
            // update to movies that have a history row, so the rest keep their values. History is
            // matched to the bound provider instead of movies.provider_id, which selects the same
            // rows because the outer WHERE fixes movies.provider_id to that value. watch_progress
            // has no COALESCE, unlike the other two columns.
            val _stmt = connection.prepare(
                "\n        UPDATE movies \n        SET watch_progress = (\n            SELECT resume_position_ms FROM playback_history \n            WHERE playback_history.content_id = movies.id \n            AND playback_history.content_type = 'MOVIE'\n            AND playback_history.provider_id = ?\n        ),\n            watch_count = COALESCE((\n                SELECT watch_count FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.provider_id = ?\n            ), 0),\n            last_watched_at = COALESCE((\n                SELECT last_watched_at FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.provider_id = ?\n            ), 0)\n        WHERE provider_id = ? AND EXISTS (\n            SELECT 1 FROM playback_history \n            WHERE playback_history.content_id = movies.id\n            AND playback_history.content_type = 'MOVIE' \n            AND playback_history.provider_id = ?\n        )\n    "
            )
            try {
                // The SQL has five placeholders, in order: three subquery filters, the outer
                // WHERE, then the EXISTS filter. All five take the same value, so adding a
                // placeholder needs another bind here.
                _stmt.bindLong(1, rowId)
                _stmt.bindLong(2, rowId)
                _stmt.bindLong(3, rowId)
                _stmt.bindLong(4, rowId)
                _stmt.bindLong(5, rowId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        25 -> {
            // Collects the tmdb ids of a provider's movies that have one. There is no DISTINCT, so
            // two movies sharing an id give two entries.
            val _stmt = connection.prepare("SELECT tmdb_id FROM movies WHERE provider_id = ? AND tmdb_id IS NOT NULL")
            try {
                _stmt.bindLong(1, rowId)
                val _result = mutableListOf<MovieTmdbRef>()
                while (_stmt.step()) {
                    val _item: MovieTmdbRef
                    val _tmpTmdbId: Long
                    _tmpTmdbId = _stmt.getLong(0)
                    _item = MovieTmdbRef(_tmpTmdbId)
                    _result.add(_item)
                }
                // Empty when no movie of the provider has a tmdb id.
                _result
            } finally {
                _stmt.close()
            }
        }
        26 -> {
            // Runs the same count as case 19.
            val _stmt = connection.prepare("SELECT COUNT(*) FROM movies WHERE provider_id = ?")
            try {
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        27 -> {
            // Counts a provider's movies that are partly watched. A MOVIE history row must have a
            // resume position above 0, and either a total duration of 0 or less, or a position
            // below 95 percent of the total truncated to an integer. With a total of 100000 ms the
            // bound is 95000, so 94999 counts and 95000 does not; with a total of 0, any positive
            // position counts.
            val _stmt = connection.prepare(
                "\n        SELECT COUNT(*)\n        FROM movies\n        WHERE provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM playback_history\n              WHERE playback_history.provider_id = movies.provider_id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.content_id = movies.id\n                AND playback_history.resume_position_ms > 0\n                AND (\n                    playback_history.total_duration_ms <= 0\n                    OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)\n                )\n          )\n        "
            )
            try {
                // The provider is bound once; the subquery correlates through movies.provider_id.
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        28 -> {
            // Counts a provider's movies whose added_at is positive, so rows left at 0 are
            // excluded.
            val _stmt = connection.prepare(
                "\n        SELECT COUNT(*) FROM movies\n        WHERE provider_id = ?\n          AND (\n                            added_at > 0\n          )\n        "
            )
            try {
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Any queryIndex not handled above, including negative values and values above 28,
            // runs this count of a provider's movies with a positive rating. A rating of 0 or NULL
            // is not counted.
            val _stmt = connection.prepare("SELECT COUNT(*) FROM movies WHERE provider_id = ? AND rating > 0")
            try {
                _stmt.bindLong(1, rowId)
                val _result = if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                // Returns the count narrowed to Int, 0 when no movie qualifies.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
