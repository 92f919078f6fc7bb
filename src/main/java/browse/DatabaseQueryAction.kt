package browse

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
) : Function1<W3.a_2, Any?> {
    /**
     * The branch is picked by queryIndex alone, and every branch closes its statement in a finally
     * block, so the statement is released even when reading a row throws. Reads return null, an
     * empty list or zero when nothing matches. Writes return Unit, except index 6.
     */
    override fun invoke(connection: W3.a_2): Any? = when (queryIndex) {
        0 -> {
            val _stmt = connection.r0("SELECT audio_video_offset_ms FROM channel_preferences WHERE channel_id = ? LIMIT 1")
            try {
                _stmt.f(1, rowId)
                // A missing channel row and a NULL offset both give null, so a caller cannot tell
                // them apart. A stored value outside the Int range wraps when converted with
                // toInt().
                val _result = if (_stmt.i0()) {
                    if (_stmt.c0(0)) {
                        null
                    } else {
                        _stmt.N(0).toInt()
                    }
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        1 -> {
            val _stmt = connection.r0("SELECT * FROM combined_m3u_profiles WHERE id = ? LIMIT 1")
            try {
                _stmt.f(1, rowId)
                // The column positions are looked up by name before the row is read, because
                // SELECT * gives no fixed column order.
                val _columnIndexOfId = R3.q_2.g(_stmt, "id")
                val _columnIndexOfName = R3.q_2.g(_stmt, "name")
                val _columnIndexOfEnabled = R3.q_2.g(_stmt, "enabled")
                val _columnIndexOfCreatedAt = R3.q_2.g(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = R3.q_2.g(_stmt, "updated_at")
                val _result = if (_stmt.i0()) {
                    CombinedM3uProfileEntity(
                        id = _stmt.N(_columnIndexOfId),
                        name = _stmt.q(_columnIndexOfName),
                        enabled = _stmt.N(_columnIndexOfEnabled).toInt() != 0,
                        createdAt = _stmt.N(_columnIndexOfCreatedAt),
                        updatedAt = _stmt.N(_columnIndexOfUpdatedAt),
                    )
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        2 -> {
            // Members come back ordered by priority, lowest first, and ties are broken by id, so
            // the order stays stable between calls. The INNER JOIN drops members whose provider
            // row no longer exists.
            val _stmt = connection.r0(
                "\n        SELECT m.id, m.profile_id, m.provider_id, m.priority, m.enabled, p.name AS provider_name\n        FROM combined_m3u_profile_members m\n        INNER JOIN providers p ON p.id = m.provider_id\n        WHERE m.profile_id = ?\n        ORDER BY m.priority ASC, m.id ASC\n        "
            )
            try {
                _stmt.f(1, rowId)
                val _result = mutableListOf<CombinedM3uProfileMemberWithProvider>()
                while (_stmt.i0()) {
                    val _item: CombinedM3uProfileMemberWithProvider
                    val _tmpId: Long
                    _tmpId = _stmt.N(0)
                    val _tmpProfileId: Long
                    _tmpProfileId = _stmt.N(1)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.N(2)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.N(3).toInt()
                    val _tmpEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.N(4).toInt()
                    _tmpEnabled = _tmp != 0
                    val _tmpProviderName: String
                    _tmpProviderName = _stmt.q(5)
                    // The arguments are passed by position, so they must keep the column order of
                    // the SELECT list.
                    _item = CombinedM3uProfileMemberWithProvider(_tmpId,_tmpProfileId,_tmpProviderId,_tmpPriority,_tmpEnabled,_tmpProviderName)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            // This uses the same SQL and the same ordering as index 2: priority ascending, then
            // id.
            val _stmt = connection.r0(
                "\n        SELECT m.id, m.profile_id, m.provider_id, m.priority, m.enabled, p.name AS provider_name\n        FROM combined_m3u_profile_members m\n        INNER JOIN providers p ON p.id = m.provider_id\n        WHERE m.profile_id = ?\n        ORDER BY m.priority ASC, m.id ASC\n        "
            )
            try {
                _stmt.f(1, rowId)
                val _result = mutableListOf<CombinedM3uProfileMemberWithProvider>()
                while (_stmt.i0()) {
                    val _item: CombinedM3uProfileMemberWithProvider
                    val _tmpId: Long
                    _tmpId = _stmt.N(0)
                    val _tmpProfileId: Long
                    _tmpProfileId = _stmt.N(1)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.N(2)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.N(3).toInt()
                    val _tmpEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.N(4).toInt()
                    _tmpEnabled = _tmp != 0
                    val _tmpProviderName: String
                    _tmpProviderName = _stmt.q(5)
                    // The arguments are passed by position and must match the SELECT column order.
                    _item = CombinedM3uProfileMemberWithProvider(_tmpId,_tmpProfileId,_tmpProviderId,_tmpPriority,_tmpEnabled,_tmpProviderName)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        4 -> {
            // COUNT(*) always returns one row, so the fallback of 0 is used only if no row is
            // read. Members whose provider is missing are still counted here, unlike in index 2.
            val _stmt = connection.r0("SELECT COUNT(*) FROM combined_m3u_profile_members WHERE profile_id = ?")
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    _stmt.N(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        5 -> {
            // This removes only the epg_channels rows of the source; its programmes are deleted
            // separately by index 7.
            val _stmt = connection.r0("DELETE FROM epg_channels WHERE epg_source_id = ?")
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        6 -> {
            // Here rowId is compared with end_time, so it acts as a cutoff value rather than an
            // id. Programmes ending exactly at the cutoff are kept, because the comparison is
            // strict.
            val _stmt = connection.r0("DELETE FROM epg_programmes WHERE end_time < ?")
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
                // This is the only delete branch that returns a value in place of Unit. The value
                // is computed after the delete has run on the same connection.
                val _result = R3.q_2.i(connection)
                _result
            } finally {
                _stmt.close()
            }
        }
        7 -> {
            val _stmt = connection.r0("DELETE FROM epg_programmes WHERE epg_source_id = ?")
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        8 -> {
            // No LIMIT is set. Only the first row is read, and id is expected to match at most one
            // row.
            val _stmt = connection.r0("SELECT * FROM epg_sources WHERE id = ?")
            try {
                _stmt.f(1, rowId)
                val _columnIndexOfId = R3.q_2.g(_stmt, "id")
                val _columnIndexOfName = R3.q_2.g(_stmt, "name")
                val _columnIndexOfUrl = R3.q_2.g(_stmt, "url")
                val _columnIndexOfEnabled = R3.q_2.g(_stmt, "enabled")
                val _columnIndexOfLastRefreshAt = R3.q_2.g(_stmt, "last_refresh_at")
                val _columnIndexOfLastSuccessAt = R3.q_2.g(_stmt, "last_success_at")
                val _columnIndexOfLastError = R3.q_2.g(_stmt, "last_error")
                val _columnIndexOfPriority = R3.q_2.g(_stmt, "priority")
                val _columnIndexOfCreatedAt = R3.q_2.g(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = R3.q_2.g(_stmt, "updated_at")
                val _columnIndexOfEtag = R3.q_2.g(_stmt, "etag")
                val _columnIndexOfLastModifiedHeader = R3.q_2.g(_stmt, "last_modified_header")
                val _result = if (_stmt.i0()) {
                    EpgSourceEntity(
                        id = _stmt.N(_columnIndexOfId),
                        name = _stmt.q(_columnIndexOfName),
                        url = _stmt.q(_columnIndexOfUrl),
                        enabled = _stmt.N(_columnIndexOfEnabled).toInt() != 0,
                        lastRefreshAt = _stmt.N(_columnIndexOfLastRefreshAt),
                        lastSuccessAt = _stmt.N(_columnIndexOfLastSuccessAt),
                        lastError = if (_stmt.c0(_columnIndexOfLastError)) null else _stmt.q(_columnIndexOfLastError),
                        priority = _stmt.N(_columnIndexOfPriority).toInt(),
                        createdAt = _stmt.N(_columnIndexOfCreatedAt),
                        updatedAt = _stmt.N(_columnIndexOfUpdatedAt),
                        etag = if (_stmt.c0(_columnIndexOfEtag)) null else _stmt.q(_columnIndexOfEtag),
                        lastModifiedHeader = if (_stmt.c0(_columnIndexOfLastModifiedHeader)) null else _stmt.q(_columnIndexOfLastModifiedHeader),
                    )
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        9 -> {
            // This deletes only the epg_sources row. Its channels and programmes are removed by
            // indexes 5 and 7.
            val _stmt = connection.r0("DELETE FROM epg_sources WHERE id = ?")
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        10 -> {
            // Every episode of the provider is rewritten. When there is no history row with the
            // type 'SERIES_EPISODE', COALESCE sets both watch_progress and last_watched_at back to
            // 0, so progress that is not in playback_history is cleared.
            val _stmt = connection.r0(
                "\n        UPDATE episodes\n        SET watch_progress = COALESCE((\n            SELECT resume_position_ms FROM playback_history\n            WHERE playback_history.content_id = episodes.id\n              AND playback_history.content_type = 'SERIES_EPISODE'\n              AND playback_history.provider_id = episodes.provider_id\n        ), 0),\n            last_watched_at = COALESCE((\n                SELECT last_watched_at FROM playback_history\n                WHERE playback_history.content_id = episodes.id\n                  AND playback_history.content_type = 'SERIES_EPISODE'\n                  AND playback_history.provider_id = episodes.provider_id\n            ), 0)\n        WHERE provider_id = ?\n        "
            )
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        11 -> {
            // Every episode with this series_id is deleted, whatever its provider.
            val _stmt = connection.r0("DELETE FROM episodes WHERE series_id = ?")
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        12 -> {
            // The EXISTS filter limits the update to episodes of this series that have a history
            // row. Episodes without one keep their current watch_progress, unlike index 10, which
            // resets them to 0.
            val _stmt = connection.r0(
                "\n        UPDATE episodes \n        SET watch_progress = (\n            SELECT resume_position_ms FROM playback_history \n            WHERE playback_history.content_id = episodes.id \n            AND playback_history.content_type = 'SERIES_EPISODE'\n            AND playback_history.provider_id = episodes.provider_id\n        )\n        WHERE series_id = ? AND EXISTS (\n            SELECT 1 FROM playback_history \n            WHERE playback_history.content_id = episodes.id\n            AND playback_history.content_type = 'SERIES_EPISODE' \n            AND playback_history.provider_id = episodes.provider_id\n        )\n    "
            )
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        13 -> {
            // Episodes are ordered by season first and then by episode number, so season 1 episode
            // 10 comes before season 2 episode 1.
            val _stmt = connection.r0("SELECT * FROM episodes WHERE series_id = ? ORDER BY season_number ASC, episode_number ASC")
            try {
                _stmt.f(1, rowId)
                val _columnIndexOfId = R3.q_2.g(_stmt, "id")
                val _columnIndexOfEpisodeId = R3.q_2.g(_stmt, "episode_id")
                val _columnIndexOfTitle = R3.q_2.g(_stmt, "title")
                val _columnIndexOfEpisodeNumber = R3.q_2.g(_stmt, "episode_number")
                val _columnIndexOfSeasonNumber = R3.q_2.g(_stmt, "season_number")
                val _columnIndexOfStreamUrl = R3.q_2.g(_stmt, "stream_url")
                val _columnIndexOfContainerExtension = R3.q_2.g(_stmt, "container_extension")
                val _columnIndexOfCoverUrl = R3.q_2.g(_stmt, "cover_url")
                val _columnIndexOfPlot = R3.q_2.g(_stmt, "plot")
                val _columnIndexOfDuration = R3.q_2.g(_stmt, "duration")
                val _columnIndexOfDurationSeconds = R3.q_2.g(_stmt, "duration_seconds")
                val _columnIndexOfRating = R3.q_2.g(_stmt, "rating")
                val _columnIndexOfReleaseDate = R3.q_2.g(_stmt, "release_date")
                val _columnIndexOfSeriesId = R3.q_2.g(_stmt, "series_id")
                val _columnIndexOfProviderId = R3.q_2.g(_stmt, "provider_id")
                val _columnIndexOfWatchProgress = R3.q_2.g(_stmt, "watch_progress")
                val _columnIndexOfLastWatchedAt = R3.q_2.g(_stmt, "last_watched_at")
                val _columnIndexOfIsAdult = R3.q_2.g(_stmt, "is_adult")
                val _columnIndexOfIsUserProtected = R3.q_2.g(_stmt, "is_user_protected")
                val _result = mutableListOf<EpisodeBrowseEntity>()
                while (_stmt.i0()) {
                    val _item: EpisodeBrowseEntity
                    val _tmpId: Long
                    _tmpId = _stmt.N(_columnIndexOfId)
                    val _tmpEpisodeId: Long
                    _tmpEpisodeId = _stmt.N(_columnIndexOfEpisodeId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.q(_columnIndexOfTitle)
                    val _tmpEpisodeNumber: Int
                    _tmpEpisodeNumber = _stmt.N(_columnIndexOfEpisodeNumber).toInt()
                    val _tmpSeasonNumber: Int
                    _tmpSeasonNumber = _stmt.N(_columnIndexOfSeasonNumber).toInt()
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.q(_columnIndexOfStreamUrl)
                    val _tmpContainerExtension: String?
                    if (_stmt.c0(_columnIndexOfContainerExtension)) {
                        _tmpContainerExtension = null
                    } else {
                        _tmpContainerExtension = _stmt.q(_columnIndexOfContainerExtension)
                    }
                    val _tmpCoverUrl: String?
                    if (_stmt.c0(_columnIndexOfCoverUrl)) {
                        _tmpCoverUrl = null
                    } else {
                        _tmpCoverUrl = _stmt.q(_columnIndexOfCoverUrl)
                    }
                    val _tmpPlot: String?
                    if (_stmt.c0(_columnIndexOfPlot)) {
                        _tmpPlot = null
                    } else {
                        _tmpPlot = _stmt.q(_columnIndexOfPlot)
                    }
                    val _tmpDuration: String?
                    if (_stmt.c0(_columnIndexOfDuration)) {
                        _tmpDuration = null
                    } else {
                        _tmpDuration = _stmt.q(_columnIndexOfDuration)
                    }
                    val _tmpDurationSeconds: Int
                    _tmpDurationSeconds = _stmt.N(_columnIndexOfDurationSeconds).toInt()
                    val _tmpRating: Float
                    // rating is read as a floating value and narrowed to Float, so precision
                    // beyond Float is lost.
                    _tmpRating = _stmt.E(_columnIndexOfRating).toFloat()
                    val _tmpReleaseDate: String?
                    if (_stmt.c0(_columnIndexOfReleaseDate)) {
                        _tmpReleaseDate = null
                    } else {
                        _tmpReleaseDate = _stmt.q(_columnIndexOfReleaseDate)
                    }
                    val _tmpSeriesId: Long
                    _tmpSeriesId = _stmt.N(_columnIndexOfSeriesId)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.N(_columnIndexOfProviderId)
                    val _tmpWatchProgress: Long
                    _tmpWatchProgress = _stmt.N(_columnIndexOfWatchProgress)
                    val _tmpLastWatchedAt: Long
                    _tmpLastWatchedAt = _stmt.N(_columnIndexOfLastWatchedAt)
                    val _tmpIsAdult: Boolean
                    val _tmp: Int
                    _tmp = _stmt.N(_columnIndexOfIsAdult).toInt()
                    _tmpIsAdult = _tmp != 0
                    val _tmpIsUserProtected: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.N(_columnIndexOfIsUserProtected).toInt()
                    _tmpIsUserProtected = _tmp_1 != 0
                    // The constructor arguments are positional and must follow this exact order of
                    // fields.
                    _item = EpisodeBrowseEntity(_tmpId,_tmpEpisodeId,_tmpTitle,_tmpEpisodeNumber,_tmpSeasonNumber,_tmpStreamUrl,_tmpContainerExtension,_tmpCoverUrl,_tmpPlot,_tmpDuration,_tmpDurationSeconds,_tmpRating,_tmpReleaseDate,_tmpSeriesId,_tmpProviderId,_tmpWatchProgress,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        14 -> {
            val _stmt = connection.r0("SELECT * FROM episodes WHERE id = ?")
            try {
                _stmt.f(1, rowId)
                val _columnIndexOfId = R3.q_2.g(_stmt, "id")
                val _columnIndexOfEpisodeId = R3.q_2.g(_stmt, "episode_id")
                val _columnIndexOfTitle = R3.q_2.g(_stmt, "title")
                val _columnIndexOfEpisodeNumber = R3.q_2.g(_stmt, "episode_number")
                val _columnIndexOfSeasonNumber = R3.q_2.g(_stmt, "season_number")
                val _columnIndexOfStreamUrl = R3.q_2.g(_stmt, "stream_url")
                val _columnIndexOfContainerExtension = R3.q_2.g(_stmt, "container_extension")
                val _columnIndexOfCoverUrl = R3.q_2.g(_stmt, "cover_url")
                val _columnIndexOfPlot = R3.q_2.g(_stmt, "plot")
                val _columnIndexOfDuration = R3.q_2.g(_stmt, "duration")
                val _columnIndexOfDurationSeconds = R3.q_2.g(_stmt, "duration_seconds")
                val _columnIndexOfRating = R3.q_2.g(_stmt, "rating")
                val _columnIndexOfReleaseDate = R3.q_2.g(_stmt, "release_date")
                val _columnIndexOfSeriesId = R3.q_2.g(_stmt, "series_id")
                val _columnIndexOfProviderId = R3.q_2.g(_stmt, "provider_id")
                val _columnIndexOfWatchProgress = R3.q_2.g(_stmt, "watch_progress")
                val _columnIndexOfLastWatchedAt = R3.q_2.g(_stmt, "last_watched_at")
                val _columnIndexOfIsAdult = R3.q_2.g(_stmt, "is_adult")
                val _columnIndexOfIsUserProtected = R3.q_2.g(_stmt, "is_user_protected")
                // A missing episode gives null rather than an error.
                val _result = if (_stmt.i0()) {
                    EpisodeEntity(
                        id = _stmt.N(_columnIndexOfId),
                        episodeId = _stmt.N(_columnIndexOfEpisodeId),
                        title = _stmt.q(_columnIndexOfTitle),
                        episodeNumber = _stmt.N(_columnIndexOfEpisodeNumber).toInt(),
                        seasonNumber = _stmt.N(_columnIndexOfSeasonNumber).toInt(),
                        streamUrl = _stmt.q(_columnIndexOfStreamUrl),
                        containerExtension = if (_stmt.c0(_columnIndexOfContainerExtension)) null else _stmt.q(_columnIndexOfContainerExtension),
                        coverUrl = if (_stmt.c0(_columnIndexOfCoverUrl)) null else _stmt.q(_columnIndexOfCoverUrl),
                        plot = if (_stmt.c0(_columnIndexOfPlot)) null else _stmt.q(_columnIndexOfPlot),
                        duration = if (_stmt.c0(_columnIndexOfDuration)) null else _stmt.q(_columnIndexOfDuration),
                        durationSeconds = _stmt.N(_columnIndexOfDurationSeconds).toInt(),
                        rating = _stmt.E(_columnIndexOfRating).toFloat(),
                        releaseDate = if (_stmt.c0(_columnIndexOfReleaseDate)) null else _stmt.q(_columnIndexOfReleaseDate),
                        seriesId = _stmt.N(_columnIndexOfSeriesId),
                        providerId = _stmt.N(_columnIndexOfProviderId),
                        watchProgress = _stmt.N(_columnIndexOfWatchProgress),
                        lastWatchedAt = _stmt.N(_columnIndexOfLastWatchedAt),
                        isAdult = _stmt.N(_columnIndexOfIsAdult).toInt() != 0,
                        isUserProtected = _stmt.N(_columnIndexOfIsUserProtected).toInt() != 0,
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
            // LIMIT 1 takes a single group. null means that no group has this id.
            val _stmt = connection.r0("SELECT provider_id, content_type FROM virtual_groups WHERE id = ? LIMIT 1")
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    // contentType is read as the raw stored text, with no conversion.
                    FavoriteGroupConstraint(
                        providerId = _stmt.N(0),
                        contentType = _stmt.q(1),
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
            val _stmt = connection.r0("DELETE FROM movie_category_hydration WHERE provider_id = ?")
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        17 -> {
            // Every movie of the provider is rewritten. When there is no 'MOVIE' history row,
            // COALESCE sets watch_progress, watch_count and last_watched_at to 0, unlike index 24,
            // which leaves such rows untouched.
            val _stmt = connection.r0(
                "\n        UPDATE movies\n        SET watch_progress = COALESCE((\n            SELECT resume_position_ms FROM playback_history\n            WHERE playback_history.content_id = movies.id\n              AND playback_history.content_type = 'MOVIE'\n              AND playback_history.provider_id = movies.provider_id\n        ), 0),\n            watch_count = COALESCE((\n                SELECT watch_count FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                  AND playback_history.content_type = 'MOVIE'\n                  AND playback_history.provider_id = movies.provider_id\n            ), 0),\n            last_watched_at = COALESCE((\n                SELECT last_watched_at FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                  AND playback_history.content_type = 'MOVIE'\n                  AND playback_history.provider_id = movies.provider_id\n            ), 0)\n        WHERE provider_id = ?\n        "
            )
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        18 -> {
            // Only favorites with a NULL group_id count, so movies that appear only in a group are
            // excluded. Each movie is counted once however many matching favorites it has, because
            // EXISTS is used instead of a join.
            val _stmt = connection.r0(
                "\n        SELECT COUNT(*)\n        FROM movies\n        WHERE provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM favorites\n              WHERE favorites.content_type = 'MOVIE'\n                                AND favorites.provider_id = movies.provider_id\n                AND favorites.group_id IS NULL\n                AND favorites.content_id = movies.id\n          )\n        "
            )
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    _stmt.N(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        19 -> {
            val _stmt = connection.r0("SELECT COUNT(*) FROM movies WHERE provider_id = ?")
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    _stmt.N(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        20 -> {
            // Every movie of the provider is deleted. Its category hydration rows are removed
            // separately by index 16.
            val _stmt = connection.r0("DELETE FROM movies WHERE provider_id = ?")
            try {
                _stmt.f(1, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        21 -> {
            val _stmt = connection.r0("SELECT * FROM movies WHERE id = ?")
            try {
                _stmt.f(1, rowId)
                val _columnIndexOfId = R3.q_2.g(_stmt, "id")
                val _columnIndexOfStreamId = R3.q_2.g(_stmt, "stream_id")
                val _columnIndexOfName = R3.q_2.g(_stmt, "name")
                val _columnIndexOfPosterUrl = R3.q_2.g(_stmt, "poster_url")
                val _columnIndexOfBackdropUrl = R3.q_2.g(_stmt, "backdrop_url")
                val _columnIndexOfCategoryId = R3.q_2.g(_stmt, "category_id")
                val _columnIndexOfCategoryName = R3.q_2.g(_stmt, "category_name")
                val _columnIndexOfStreamUrl = R3.q_2.g(_stmt, "stream_url")
                val _columnIndexOfContainerExtension = R3.q_2.g(_stmt, "container_extension")
                val _columnIndexOfPlot = R3.q_2.g(_stmt, "plot")
                val _columnIndexOfCast = R3.q_2.g(_stmt, "cast")
                val _columnIndexOfDirector = R3.q_2.g(_stmt, "director")
                val _columnIndexOfGenre = R3.q_2.g(_stmt, "genre")
                val _columnIndexOfReleaseDate = R3.q_2.g(_stmt, "release_date")
                val _columnIndexOfDuration = R3.q_2.g(_stmt, "duration")
                val _columnIndexOfDurationSeconds = R3.q_2.g(_stmt, "duration_seconds")
                val _columnIndexOfRating = R3.q_2.g(_stmt, "rating")
                val _columnIndexOfYear = R3.q_2.g(_stmt, "year")
                val _columnIndexOfTmdbId = R3.q_2.g(_stmt, "tmdb_id")
                val _columnIndexOfYoutubeTrailer = R3.q_2.g(_stmt, "youtube_trailer")
                val _columnIndexOfProviderId = R3.q_2.g(_stmt, "provider_id")
                val _columnIndexOfWatchProgress = R3.q_2.g(_stmt, "watch_progress")
                val _columnIndexOfWatchCount = R3.q_2.g(_stmt, "watch_count")
                val _columnIndexOfLastWatchedAt = R3.q_2.g(_stmt, "last_watched_at")
                val _columnIndexOfIsAdult = R3.q_2.g(_stmt, "is_adult")
                val _columnIndexOfIsUserProtected = R3.q_2.g(_stmt, "is_user_protected")
                val _columnIndexOfSyncFingerprint = R3.q_2.g(_stmt, "sync_fingerprint")
                val _columnIndexOfAddedAt = R3.q_2.g(_stmt, "added_at")
                val _columnIndexOfCacheState = R3.q_2.g(_stmt, "cache_state")
                val _columnIndexOfDetailHydratedAt = R3.q_2.g(_stmt, "detail_hydrated_at")
                val _columnIndexOfRemoteStaleAt = R3.q_2.g(_stmt, "remote_stale_at")
                val _result = if (_stmt.i0()) {
                    // The nullable fields map a NULL column to null. The non-null fields read the
                    // column directly, so a NULL in them is not turned into null here.
                    MovieEntity(
                        id = _stmt.N(_columnIndexOfId),
                        streamId = _stmt.N(_columnIndexOfStreamId),
                        name = _stmt.q(_columnIndexOfName),
                        posterUrl = if (_stmt.c0(_columnIndexOfPosterUrl)) null else _stmt.q(_columnIndexOfPosterUrl),
                        backdropUrl = if (_stmt.c0(_columnIndexOfBackdropUrl)) null else _stmt.q(_columnIndexOfBackdropUrl),
                        categoryId = if (_stmt.c0(_columnIndexOfCategoryId)) null else _stmt.N(_columnIndexOfCategoryId),
                        categoryName = if (_stmt.c0(_columnIndexOfCategoryName)) null else _stmt.q(_columnIndexOfCategoryName),
                        streamUrl = _stmt.q(_columnIndexOfStreamUrl),
                        containerExtension = if (_stmt.c0(_columnIndexOfContainerExtension)) null else _stmt.q(_columnIndexOfContainerExtension),
                        plot = if (_stmt.c0(_columnIndexOfPlot)) null else _stmt.q(_columnIndexOfPlot),
                        cast = if (_stmt.c0(_columnIndexOfCast)) null else _stmt.q(_columnIndexOfCast),
                        director = if (_stmt.c0(_columnIndexOfDirector)) null else _stmt.q(_columnIndexOfDirector),
                        genre = if (_stmt.c0(_columnIndexOfGenre)) null else _stmt.q(_columnIndexOfGenre),
                        releaseDate = if (_stmt.c0(_columnIndexOfReleaseDate)) null else _stmt.q(_columnIndexOfReleaseDate),
                        duration = if (_stmt.c0(_columnIndexOfDuration)) null else _stmt.q(_columnIndexOfDuration),
                        durationSeconds = _stmt.N(_columnIndexOfDurationSeconds).toInt(),
                        rating = _stmt.E(_columnIndexOfRating).toFloat(),
                        year = if (_stmt.c0(_columnIndexOfYear)) null else _stmt.q(_columnIndexOfYear),
                        tmdbId = if (_stmt.c0(_columnIndexOfTmdbId)) null else _stmt.N(_columnIndexOfTmdbId),
                        youtubeTrailer = if (_stmt.c0(_columnIndexOfYoutubeTrailer)) null else _stmt.q(_columnIndexOfYoutubeTrailer),
                        providerId = _stmt.N(_columnIndexOfProviderId),
                        watchProgress = _stmt.N(_columnIndexOfWatchProgress),
                        watchCount = _stmt.N(_columnIndexOfWatchCount).toInt(),
                        lastWatchedAt = _stmt.N(_columnIndexOfLastWatchedAt),
                        isAdult = _stmt.N(_columnIndexOfIsAdult).toInt() != 0,
                        isUserProtected = _stmt.N(_columnIndexOfIsUserProtected).toInt() != 0,
                        syncFingerprint = _stmt.q(_columnIndexOfSyncFingerprint),
                        addedAt = _stmt.N(_columnIndexOfAddedAt),
                        cacheState = _stmt.q(_columnIndexOfCacheState),
                        detailHydratedAt = _stmt.N(_columnIndexOfDetailHydratedAt),
                        remoteStaleAt = _stmt.N(_columnIndexOfRemoteStaleAt),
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
            // stream_id is returned as remote_id. Each mapping pairs the local row id with that
            // remote id, one entry per movie of the provider.
            val _stmt = connection.r0("SELECT id, stream_id AS remote_id FROM movies WHERE provider_id = ?")
            try {
                _stmt.f(1, rowId)
                val _result = mutableListOf<RemoteIdMapping>()
                while (_stmt.i0()) {
                    val _item: RemoteIdMapping
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.N(0)
                    val _tmpRemoteId: Long
                    _tmpRemoteId = _stmt.N(1)
                    _item = RemoteIdMapping(_tmpLocalId,_tmpRemoteId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        23 -> {
            // Rows with a NULL category_id are left out, so the counts can add up to less than the
            // movie total for the provider. A category with no movies gives no entry at all,
            // rather than a zero.
            val _stmt = connection.r0("SELECT category_id, COUNT(*) as item_count FROM movies WHERE provider_id = ? AND category_id IS NOT NULL GROUP BY category_id")
            try {
                _stmt.f(1, rowId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.i0()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.N(0)
                    val _tmpItemCount: Int
                    _tmpItemCount = _stmt.N(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        24 -> {
            // All five placeholders take the same rowId, so the provider in the outer WHERE and in
            // each subquery is always the same one. Only movies that have a matching history row
            // are changed, because of the EXISTS filter. watch_progress has no COALESCE here,
            // while the other two columns fall back to 0.
            val _stmt = connection.r0(
                "\n        UPDATE movies \n        SET watch_progress = (\n            SELECT resume_position_ms FROM playback_history \n            WHERE playback_history.content_id = movies.id \n            AND playback_history.content_type = 'MOVIE'\n            AND playback_history.provider_id = ?\n        ),\n            watch_count = COALESCE((\n                SELECT watch_count FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.provider_id = ?\n            ), 0),\n            last_watched_at = COALESCE((\n                SELECT last_watched_at FROM playback_history\n                WHERE playback_history.content_id = movies.id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.provider_id = ?\n            ), 0)\n        WHERE provider_id = ? AND EXISTS (\n            SELECT 1 FROM playback_history \n            WHERE playback_history.content_id = movies.id\n            AND playback_history.content_type = 'MOVIE' \n            AND playback_history.provider_id = ?\n        )\n    "
            )
            try {
                // The placeholders are numbered from 1 in the order they appear in the SQL text.
                // The fourth one is the outer provider_id filter.
                _stmt.f(1, rowId)
                _stmt.f(2, rowId)
                _stmt.f(3, rowId)
                _stmt.f(4, rowId)
                _stmt.f(5, rowId)
                _stmt.i0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        25 -> {
            // Movies without a tmdb_id are skipped, and duplicate tmdb_ids are all kept, because
            // there is no DISTINCT.
            val _stmt = connection.r0("SELECT tmdb_id FROM movies WHERE provider_id = ? AND tmdb_id IS NOT NULL")
            try {
                _stmt.f(1, rowId)
                val _result = mutableListOf<MovieTmdbRef>()
                while (_stmt.i0()) {
                    val _item: MovieTmdbRef
                    val _tmpTmdbId: Long
                    _tmpTmdbId = _stmt.N(0)
                    _item = MovieTmdbRef(_tmpTmdbId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        26 -> {
            val _stmt = connection.r0("SELECT COUNT(*) FROM movies WHERE provider_id = ?")
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    _stmt.N(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        27 -> {
            // A movie counts as in progress only when its history row has a resume position above
            // zero and either no usable total duration (zero or less) or a position under 95
            // percent of the total. For example, with a total of 100000 ms the cutoff is
            // CAST(95000.0 AS INTEGER) = 95000, so a position of 94999 counts and 95000 does not.
            // With a total of 0 or less, any positive position counts.
            val _stmt = connection.r0(
                "\n        SELECT COUNT(*)\n        FROM movies\n        WHERE provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM playback_history\n              WHERE playback_history.provider_id = movies.provider_id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.content_id = movies.id\n                AND playback_history.resume_position_ms > 0\n                AND (\n                    playback_history.total_duration_ms <= 0\n                    OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)\n                )\n          )\n        "
            )
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    _stmt.N(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        28 -> {
            // Only movies with added_at above zero count, so rows whose added_at is 0 or negative
            // are left out.
            val _stmt = connection.r0(
                "\n        SELECT COUNT(*) FROM movies\n        WHERE provider_id = ?\n          AND (\n                            added_at > 0\n          )\n        "
            )
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    _stmt.N(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            val _stmt = connection.r0("SELECT COUNT(*) FROM movies WHERE provider_id = ? AND rating > 0")
            try {
                _stmt.f(1, rowId)
                val _result = if (_stmt.i0()) {
                    _stmt.N(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
