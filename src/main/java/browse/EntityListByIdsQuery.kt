/*
 * Runs SQL written by the caller, with placeholders for a provider id followed by an id list, and
 * turns each result row into a full entity. invoke prepares the statement once and binds every
 * parameter before choosing a mapper by queryKind. The mapper resolves each column by name, steps
 * through the rows into a list and returns it as Any, and a single finally closes the statement
 * whichever branch ran. The SQL string and the ids list must agree on placeholder count: one
 * before the list and one per id, which getMappingsForChannels in EpgMappingQueryDao_Impl produces
 * with appendPlaceholders. Because columns are found by name, the SQL may use SELECT * and any
 * column order.
 */
package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ChannelEpgMappingEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.data.local.entity.SeriesEntity

/**
 * Row reader for the id-list queries. Binds the provider id, then each id in order, and maps
 * the rows by [queryKind]: 0 = channel EPG mappings, 1 = movies, otherwise series.
 */
class EntityListByIdsQuery(
    val sql: String,
    val providerId: Long,
    val ids: List<Long>,
    val queryKind: Int,
) : Function1<SQLiteConnection, Any> {
    /**
     * The returned list's element type follows queryKind, so callers cast it, as
     * getMappingsForChannels does for kind 0. The SQL must select from the table that matches the
     * kind, because each mapper asks for its columns by name and throws if one is absent.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun invoke(_connection: SQLiteConnection): Any {
        // Prepared before the try, so a prepare failure leaves nothing to close. One such failure:
        // a very long ids list can exceed SQLite's cap on host parameters.
        val _stmt: SQLiteStatement = _connection.prepare(sql)

        // All parameters are bound before the kind is examined, so every branch reads from the
        // same bound statement.
        try {
            // Position 1 is reserved for the provider id, so the SQL must place that placeholder
            // before the id list.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, providerId)
            _argIndex = 2
            // ids fill positions 2 through ids.size + 1 in list order; with ids [7, 9, 12] they
            // land at 2, 3 and 4. An empty list binds nothing here. In the IN list that
            // getMappingsForChannels builds, a duplicate id is bound twice but does not duplicate
            // rows, since IN only tests membership.
            for (_item: Long in ids) {
                _stmt.bindLong(_argIndex, _item)
                // After the loop the counter stands at ids.size + 2, one past the last bound
                // placeholder.
                _argIndex++
            }

            // An unexpected kind is not rejected. The series mapper runs for it and fails only if
            // the selected columns lack one of the series names.
            when (queryKind) {
                0 -> {
                    // Columns are resolved by name against the actual result because the SQL comes
                    // from outside and may use SELECT *. If the query returned only id and name,
                    // the lookup of provider_channel_id would throw before any row is read. Extra
                    // columns are ignored.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfProviderChannelId: Int = getColumnIndexOrThrow(_stmt, "provider_channel_id")
                    val _columnIndexOfProviderId: Int = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "source_type")
                    val _columnIndexOfEpgSourceId: Int = getColumnIndexOrThrow(_stmt, "epg_source_id")
                    val _columnIndexOfXmltvChannelId: Int = getColumnIndexOrThrow(_stmt, "xmltv_channel_id")
                    val _columnIndexOfMatchType: Int = getColumnIndexOrThrow(_stmt, "match_type")
                    val _columnIndexOfConfidence: Int = getColumnIndexOrThrow(_stmt, "confidence")
                    val _columnIndexOfMatchedAt: Int = getColumnIndexOrThrow(_stmt, "matched_at")
                    val _columnIndexOfFailedAttempts: Int = getColumnIndexOrThrow(_stmt, "failed_attempts")
                    val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                    val _columnIndexOfIsManualOverride: Int = getColumnIndexOrThrow(_stmt, "is_manual_override")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    // Rows are added in the order SQLite returns them. The query built by
                    // getMappingsForChannels has no ORDER BY, so this order is not tied to the
                    // order of ids.
                    val _result: MutableList<ChannelEpgMappingEntity> = mutableListOf()
                    // Zero matching rows give an empty list, never null.
                    while (_stmt.step()) {
                        val _item_1: ChannelEpgMappingEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpProviderChannelId: Long
                        _tmpProviderChannelId = _stmt.getLong(_columnIndexOfProviderChannelId)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpSourceType: String
                        // source_type is read without a null check and feeds a non-null String
                        // field.
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        // epg_source_id is optional: NULL becomes null rather than 0, and the same
                        // isNull pattern covers the other optional columns.
                        val _tmpEpgSourceId: Long?
                        if (_stmt.isNull(_columnIndexOfEpgSourceId)) {
                            _tmpEpgSourceId = null
                        } else {
                            _tmpEpgSourceId = _stmt.getLong(_columnIndexOfEpgSourceId)
                        }
                        val _tmpXmltvChannelId: String?
                        if (_stmt.isNull(_columnIndexOfXmltvChannelId)) {
                            _tmpXmltvChannelId = null
                        } else {
                            _tmpXmltvChannelId = _stmt.getText(_columnIndexOfXmltvChannelId)
                        }
                        val _tmpMatchType: String?
                        if (_stmt.isNull(_columnIndexOfMatchType)) {
                            _tmpMatchType = null
                        } else {
                            _tmpMatchType = _stmt.getText(_columnIndexOfMatchType)
                        }
                        val _tmpConfidence: Float
                        // confidence is read as Double and narrowed to Float for the entity.
                        _tmpConfidence = _stmt.getDouble(_columnIndexOfConfidence).toFloat()
                        val _tmpMatchedAt: Long
                        _tmpMatchedAt = _stmt.getLong(_columnIndexOfMatchedAt)
                        val _tmpFailedAttempts: Int
                        // failed_attempts is narrowed from Long to Int with toInt, keeping only
                        // the low 32 bits if the stored count is outside Int range.
                        _tmpFailedAttempts = _stmt.getLong(_columnIndexOfFailedAttempts).toInt()
                        val _tmpSource: String?
                        if (_stmt.isNull(_columnIndexOfSource)) {
                            _tmpSource = null
                        } else {
                            _tmpSource = _stmt.getText(_columnIndexOfSource)
                        }
                        val _tmpIsManualOverride: Boolean
                        val _tmp: Int
                        // is_manual_override is stored as an integer: 0 is false and any other
                        // value is true.
                        _tmp = _stmt.getLong(_columnIndexOfIsManualOverride).toInt()
                        _tmpIsManualOverride = _tmp != 0
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        // Arguments are passed by name, so reordering the reads above does not
                        // change which field receives which value.
                        _item_1 = ChannelEpgMappingEntity(
                            id = _tmpId,
                            providerChannelId = _tmpProviderChannelId,
                            providerId = _tmpProviderId,
                            sourceType = _tmpSourceType,
                            epgSourceId = _tmpEpgSourceId,
                            xmltvChannelId = _tmpXmltvChannelId,
                            matchType = _tmpMatchType,
                            confidence = _tmpConfidence,
                            matchedAt = _tmpMatchedAt,
                            failedAttempts = _tmpFailedAttempts,
                            source = _tmpSource,
                            isManualOverride = _tmpIsManualOverride,
                            updatedAt = _tmpUpdatedAt
                        )
                        _result.add(_item_1)
                    }
                    // Returning here still runs the outer finally, which closes the statement.
                    return _result
                }
                // The movie branch reads the full movie row, including the detail, trailer,
                // fingerprint and cache columns that MovieBrowseEntity does not carry.
                1 -> {
                    // Each name lookup happens once, before stepping, so the per-row loop reads
                    // only by index.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStreamId: Int = getColumnIndexOrThrow(_stmt, "stream_id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
                    val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "category_name")
                    val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "stream_url")
                    val _columnIndexOfContainerExtension: Int = getColumnIndexOrThrow(_stmt, "container_extension")
                    val _columnIndexOfPlot: Int = getColumnIndexOrThrow(_stmt, "plot")
                    val _columnIndexOfCast: Int = getColumnIndexOrThrow(_stmt, "cast")
                    val _columnIndexOfDirector: Int = getColumnIndexOrThrow(_stmt, "director")
                    val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfReleaseDate: Int = getColumnIndexOrThrow(_stmt, "release_date")
                    val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "duration_seconds")
                    val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                    val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                    val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
                    val _columnIndexOfYoutubeTrailer: Int = getColumnIndexOrThrow(_stmt, "youtube_trailer")
                    val _columnIndexOfProviderId: Int = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfWatchProgress: Int = getColumnIndexOrThrow(_stmt, "watch_progress")
                    val _columnIndexOfWatchCount: Int = getColumnIndexOrThrow(_stmt, "watch_count")
                    val _columnIndexOfLastWatchedAt: Int = getColumnIndexOrThrow(_stmt, "last_watched_at")
                    val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
                    val _columnIndexOfIsUserProtected: Int = getColumnIndexOrThrow(_stmt, "is_user_protected")
                    val _columnIndexOfSyncFingerprint: Int = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
                    val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "added_at")
                    val _columnIndexOfCacheState: Int = getColumnIndexOrThrow(_stmt, "cache_state")
                    val _columnIndexOfDetailHydratedAt: Int = getColumnIndexOrThrow(_stmt, "detail_hydrated_at")
                    val _columnIndexOfRemoteStaleAt: Int = getColumnIndexOrThrow(_stmt, "remote_stale_at")
                    // The list is created before stepping, so a query that matches no movies still
                    // returns an empty list.
                    val _result: MutableList<MovieEntity> = mutableListOf()
                    // step returns false after the last row, ending the loop.
                    while (_stmt.step()) {
                        val _item_1: MovieEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpStreamId: Long
                        _tmpStreamId = _stmt.getLong(_columnIndexOfStreamId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpPosterUrl: String?
                        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null
                        } else {
                            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
                        }
                        val _tmpBackdropUrl: String?
                        if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
                            _tmpBackdropUrl = null
                        } else {
                            _tmpBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
                        }
                        val _tmpCategoryId: Long?
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.isNull(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                        }
                        val _tmpStreamUrl: String
                        // stream_url, like name, is read without a null check because its entity
                        // field is non-null.
                        _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                        val _tmpContainerExtension: String?
                        if (_stmt.isNull(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null
                        } else {
                            _tmpContainerExtension = _stmt.getText(_columnIndexOfContainerExtension)
                        }
                        val _tmpPlot: String?
                        if (_stmt.isNull(_columnIndexOfPlot)) {
                            _tmpPlot = null
                        } else {
                            _tmpPlot = _stmt.getText(_columnIndexOfPlot)
                        }
                        val _tmpCast: String?
                        if (_stmt.isNull(_columnIndexOfCast)) {
                            _tmpCast = null
                        } else {
                            _tmpCast = _stmt.getText(_columnIndexOfCast)
                        }
                        val _tmpDirector: String?
                        if (_stmt.isNull(_columnIndexOfDirector)) {
                            _tmpDirector = null
                        } else {
                            _tmpDirector = _stmt.getText(_columnIndexOfDirector)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpReleaseDate: String?
                        if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null
                        } else {
                            _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        }
                        // duration is kept as optional text, separate from duration_seconds, which
                        // is read as a non-null number just below.
                        val _tmpDuration: String?
                        if (_stmt.isNull(_columnIndexOfDuration)) {
                            _tmpDuration = null
                        } else {
                            _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                        }
                        val _tmpDurationSeconds: Int
                        // duration_seconds is narrowed with toInt; values outside Int range keep
                        // only their low 32 bits.
                        _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                        val _tmpRating: Float
                        // rating comes back as a Double and is stored as Float in the entity.
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                        val _tmpYear: String?
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear)
                        }
                        // tmdb_id is nullable, so a missing id stays null instead of reading as 0.
                        val _tmpTmdbId: Long?
                        if (_stmt.isNull(_columnIndexOfTmdbId)) {
                            _tmpTmdbId = null
                        } else {
                            _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId)
                        }
                        val _tmpYoutubeTrailer: String?
                        if (_stmt.isNull(_columnIndexOfYoutubeTrailer)) {
                            _tmpYoutubeTrailer = null
                        } else {
                            _tmpYoutubeTrailer = _stmt.getText(_columnIndexOfYoutubeTrailer)
                        }
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpWatchProgress: Long
                        _tmpWatchProgress = _stmt.getLong(_columnIndexOfWatchProgress)
                        val _tmpWatchCount: Int
                        // watch_count is narrowed to Int in the same way as the other counters.
                        _tmpWatchCount = _stmt.getLong(_columnIndexOfWatchCount).toInt()
                        val _tmpLastWatchedAt: Long
                        _tmpLastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt)
                        val _tmpIsAdult: Boolean
                        val _tmp: Int
                        // Both flags use the rule that non-zero means true, so 1 or any other
                        // non-zero integer reads as true.
                        _tmp = _stmt.getLong(_columnIndexOfIsAdult).toInt()
                        _tmpIsAdult = _tmp != 0
                        val _tmpIsUserProtected: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsUserProtected).toInt()
                        _tmpIsUserProtected = _tmp_1 != 0
                        val _tmpSyncFingerprint: String
                        // sync_fingerprint and cache_state are required text and are read with no
                        // null check.
                        _tmpSyncFingerprint = _stmt.getText(_columnIndexOfSyncFingerprint)
                        val _tmpAddedAt: Long
                        _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
                        val _tmpCacheState: String
                        _tmpCacheState = _stmt.getText(_columnIndexOfCacheState)
                        val _tmpDetailHydratedAt: Long
                        // detail_hydrated_at and remote_stale_at are read as non-null Longs.
                        _tmpDetailHydratedAt = _stmt.getLong(_columnIndexOfDetailHydratedAt)
                        val _tmpRemoteStaleAt: Long
                        _tmpRemoteStaleAt = _stmt.getLong(_columnIndexOfRemoteStaleAt)
                        // Named arguments here too, so the mapping stays correct if fields are
                        // added to the reads above.
                        _item_1 = MovieEntity(
                            id = _tmpId,
                            streamId = _tmpStreamId,
                            name = _tmpName,
                            posterUrl = _tmpPosterUrl,
                            backdropUrl = _tmpBackdropUrl,
                            categoryId = _tmpCategoryId,
                            categoryName = _tmpCategoryName,
                            streamUrl = _tmpStreamUrl,
                            containerExtension = _tmpContainerExtension,
                            plot = _tmpPlot,
                            cast = _tmpCast,
                            director = _tmpDirector,
                            genre = _tmpGenre,
                            releaseDate = _tmpReleaseDate,
                            duration = _tmpDuration,
                            durationSeconds = _tmpDurationSeconds,
                            rating = _tmpRating,
                            year = _tmpYear,
                            tmdbId = _tmpTmdbId,
                            youtubeTrailer = _tmpYoutubeTrailer,
                            providerId = _tmpProviderId,
                            watchProgress = _tmpWatchProgress,
                            watchCount = _tmpWatchCount,
                            lastWatchedAt = _tmpLastWatchedAt,
                            isAdult = _tmpIsAdult,
                            isUserProtected = _tmpIsUserProtected,
                            syncFingerprint = _tmpSyncFingerprint,
                            addedAt = _tmpAddedAt,
                            cacheState = _tmpCacheState,
                            detailHydratedAt = _tmpDetailHydratedAt,
                            remoteStaleAt = _tmpRemoteStaleAt
                        )
                        _result.add(_item_1)
                    }
                    // Closed by the same outer finally as the other branches.
                    return _result
                }
                else -> {
                    // The series branch runs for every kind other than 0 and 1, so SQL meant for
                    // it must select these series columns, or the first missing name throws here.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
                    val _columnIndexOfProviderSeriesId: Int = getColumnIndexOrThrow(_stmt, "provider_series_id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
                    val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "category_name")
                    val _columnIndexOfPlot: Int = getColumnIndexOrThrow(_stmt, "plot")
                    val _columnIndexOfCast: Int = getColumnIndexOrThrow(_stmt, "cast")
                    val _columnIndexOfDirector: Int = getColumnIndexOrThrow(_stmt, "director")
                    val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfReleaseDate: Int = getColumnIndexOrThrow(_stmt, "release_date")
                    val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
                    val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
                    val _columnIndexOfYoutubeTrailer: Int = getColumnIndexOrThrow(_stmt, "youtube_trailer")
                    // episode_run_time is read as optional text, not as a number.
                    val _columnIndexOfEpisodeRunTime: Int = getColumnIndexOrThrow(_stmt, "episode_run_time")
                    val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
                    val _columnIndexOfProviderId: Int = getColumnIndexOrThrow(_stmt, "provider_id")
                    val _columnIndexOfIsAdult: Int = getColumnIndexOrThrow(_stmt, "is_adult")
                    val _columnIndexOfIsUserProtected: Int = getColumnIndexOrThrow(_stmt, "is_user_protected")
                    val _columnIndexOfSyncFingerprint: Int = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
                    val _columnIndexOfCacheState: Int = getColumnIndexOrThrow(_stmt, "cache_state")
                    val _columnIndexOfDetailHydratedAt: Int = getColumnIndexOrThrow(_stmt, "detail_hydrated_at")
                    val _columnIndexOfRemoteStaleAt: Int = getColumnIndexOrThrow(_stmt, "remote_stale_at")
                    // The result holds SeriesEntity objects, so the caller's cast must name that
                    // type.
                    val _result: MutableList<SeriesEntity> = mutableListOf()
                    // Same stepping loop as the other branches: one entity per row, and an empty
                    // list when nothing matches.
                    while (_stmt.step()) {
                        val _item_1: SeriesEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpSeriesId: Long
                        _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId)
                        val _tmpProviderSeriesId: String?
                        if (_stmt.isNull(_columnIndexOfProviderSeriesId)) {
                            _tmpProviderSeriesId = null
                        } else {
                            _tmpProviderSeriesId = _stmt.getText(_columnIndexOfProviderSeriesId)
                        }
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpPosterUrl: String?
                        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null
                        } else {
                            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
                        }
                        val _tmpBackdropUrl: String?
                        if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
                            _tmpBackdropUrl = null
                        } else {
                            _tmpBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
                        }
                        val _tmpCategoryId: Long?
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.isNull(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                        }
                        val _tmpPlot: String?
                        if (_stmt.isNull(_columnIndexOfPlot)) {
                            _tmpPlot = null
                        } else {
                            _tmpPlot = _stmt.getText(_columnIndexOfPlot)
                        }
                        val _tmpCast: String?
                        if (_stmt.isNull(_columnIndexOfCast)) {
                            _tmpCast = null
                        } else {
                            _tmpCast = _stmt.getText(_columnIndexOfCast)
                        }
                        val _tmpDirector: String?
                        if (_stmt.isNull(_columnIndexOfDirector)) {
                            _tmpDirector = null
                        } else {
                            _tmpDirector = _stmt.getText(_columnIndexOfDirector)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpReleaseDate: String?
                        if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null
                        } else {
                            _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        }
                        val _tmpRating: Float
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                        val _tmpTmdbId: Long?
                        if (_stmt.isNull(_columnIndexOfTmdbId)) {
                            _tmpTmdbId = null
                        } else {
                            _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId)
                        }
                        val _tmpYoutubeTrailer: String?
                        if (_stmt.isNull(_columnIndexOfYoutubeTrailer)) {
                            _tmpYoutubeTrailer = null
                        } else {
                            _tmpYoutubeTrailer = _stmt.getText(_columnIndexOfYoutubeTrailer)
                        }
                        val _tmpEpisodeRunTime: String?
                        if (_stmt.isNull(_columnIndexOfEpisodeRunTime)) {
                            _tmpEpisodeRunTime = null
                        } else {
                            _tmpEpisodeRunTime = _stmt.getText(_columnIndexOfEpisodeRunTime)
                        }
                        val _tmpLastModified: Long
                        // last_modified is a required Long for series and is read without a null
                        // check.
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                        val _tmpProviderId: Long
                        _tmpProviderId = _stmt.getLong(_columnIndexOfProviderId)
                        val _tmpIsAdult: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsAdult).toInt()
                        _tmpIsAdult = _tmp != 0
                        val _tmpIsUserProtected: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsUserProtected).toInt()
                        _tmpIsUserProtected = _tmp_1 != 0
                        val _tmpSyncFingerprint: String
                        // sync_fingerprint, cache_state and the two timestamps after them are
                        // required, as in the movie branch.
                        _tmpSyncFingerprint = _stmt.getText(_columnIndexOfSyncFingerprint)
                        val _tmpCacheState: String
                        _tmpCacheState = _stmt.getText(_columnIndexOfCacheState)
                        val _tmpDetailHydratedAt: Long
                        _tmpDetailHydratedAt = _stmt.getLong(_columnIndexOfDetailHydratedAt)
                        val _tmpRemoteStaleAt: Long
                        _tmpRemoteStaleAt = _stmt.getLong(_columnIndexOfRemoteStaleAt)
                        // Named arguments keep each value tied to its field regardless of read
                        // order.
                        _item_1 = SeriesEntity(
                            id = _tmpId,
                            seriesId = _tmpSeriesId,
                            providerSeriesId = _tmpProviderSeriesId,
                            name = _tmpName,
                            posterUrl = _tmpPosterUrl,
                            backdropUrl = _tmpBackdropUrl,
                            categoryId = _tmpCategoryId,
                            categoryName = _tmpCategoryName,
                            plot = _tmpPlot,
                            cast = _tmpCast,
                            director = _tmpDirector,
                            genre = _tmpGenre,
                            releaseDate = _tmpReleaseDate,
                            rating = _tmpRating,
                            tmdbId = _tmpTmdbId,
                            youtubeTrailer = _tmpYoutubeTrailer,
                            episodeRunTime = _tmpEpisodeRunTime,
                            lastModified = _tmpLastModified,
                            providerId = _tmpProviderId,
                            isAdult = _tmpIsAdult,
                            isUserProtected = _tmpIsUserProtected,
                            syncFingerprint = _tmpSyncFingerprint,
                            cacheState = _tmpCacheState,
                            detailHydratedAt = _tmpDetailHydratedAt,
                            remoteStaleAt = _tmpRemoteStaleAt
                        )
                        _result.add(_item_1)
                    }
                    // Every branch returns from inside try, so the finally below is the only place
                    // the statement is closed.
                    return _result
                }
            }
        } finally {
            // Runs once for whichever branch returned or threw, closing the single statement
            // prepared at the top.
            _stmt.close()
        }
    }
}
