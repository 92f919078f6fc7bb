/*
 * Runs one of a fixed set of SQLite queries for a single provider and turns every returned row
 * into a browse entity. The three constructor values are the only state: queryId picks the query,
 * while providerId and limit are bound into it. queryId 0 to 10 read the movies table and return a
 * MutableList of MovieBrowseEntity; 11 to 20, and any other value, read series and return a
 * MutableList of SeriesBrowseEntity, so callers must cast the Any result according to the queryId
 * they passed. Every branch prepares its statement, binds its parameters, resolves column
 * positions, steps through all rows and closes the statement in finally.
 */
package browse

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity

/**
 * Implements Function1, so an instance can be passed anywhere a function from SQLiteConnection to
 * Any is expected. Constructing it runs nothing. Each invoke prepares and closes its own
 * statement, so one instance can be invoked again and again, on the same or on different
 * connections. Each call returns a newly built list and keeps no reference to it afterwards.
 */
class BrowseQueries(
    @JvmField val limit: Int,
    @JvmField val queryId: Int,
    @JvmField val providerId: Long,
) : Function1<SQLiteConnection, Any> {
  /**
   * The value of the when expression is the list from the chosen branch, returned fully read.
   * Nothing is cached between calls, so each invoke prepares the SQL again and rereads every row.
   * A failure in prepare happens before the try block, so there is no statement to close; a
   * failure while binding, stepping or reading a column propagates to the caller only after
   * finally has closed the statement.
   */
  override operator fun invoke(connection: SQLiteConnection): Any = when (queryId) {
    // queryId 0: movies of the provider ranked by watch_count, highest first, then by name
    // ascending.
    0 -> {
      // The inner SELECT filters, ranks and pages; the outer SELECT only narrows the rows to the
      // listed columns. COALESCE turns a NULL watch_count into 0, so a movie without a count ranks
      // with those at zero. Ties on the count fall back to name, with no further key after that.
      // Example: counts 7, NULL and 2 on movies named B, A and C come out as B, C, A. watch_count
      // is used only for ordering and is not among the outer columns, so it never reaches the
      // entity.
      val _result = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT movies.* FROM movies\n        WHERE movies.provider_id = ?\n        ORDER BY COALESCE(movies.watch_count, 0) DESC, movies.name ASC\n        LIMIT ? OFFSET ?\n        )")
      // Everything after prepare sits inside try, so the statement is closed both on normal return
      // and on any exception thrown while binding or stepping.
      try {
        // SQLite numbers parameters from 1, in the order the ? marks appear in the text: provider,
        // then limit, then offset. The counter is reassigned to a literal rather than incremented,
        // so each bind names its slot explicitly. Moving a ? mark in the SQL therefore means
        // renumbering here as well.
        var _argIndex: Int = 1
        // providerId is bound as a 64-bit integer. A provider that has no movies yields an empty
        // list, not an error.
        _result.bindLong(_argIndex, providerId)
        _argIndex = 2
        // limit is an Int widened to Long because bindLong is the only integer binder used here;
        // the widening keeps every Int value exactly.
        _result.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        // The offset slot is always bound to 0, so every call returns the first page of up to
        // limit rows. No constructor value feeds this slot.
        _result.bindLong(_argIndex, 0)
        // Column positions are looked up by name on the prepared statement rather than written as
        // constants. The outer SELECT lists the columns in a fixed order, so these lookups resolve
        // to 0 through 18 in list order, the same positions the constant-index branches write out.
        // Renaming a column in the SQL requires the matching name string here.
        val _columnIndexOfId: Int = getColumnIndex(_result, "id")
        val _columnIndexOfStreamId: Int = getColumnIndex(_result, "stream_id")
        val _columnIndexOfName: Int = getColumnIndex(_result, "name")
        val _columnIndexOfPosterUrl: Int = getColumnIndex(_result, "poster_url")
        val _columnIndexOfCategoryId: Int = getColumnIndex(_result, "category_id")
        val _columnIndexOfCategoryName: Int = getColumnIndex(_result, "category_name")
        val _columnIndexOfStreamUrl: Int = getColumnIndex(_result, "stream_url")
        val _columnIndexOfContainerExtension: Int = getColumnIndex(_result, "container_extension")
        val _columnIndexOfGenre: Int = getColumnIndex(_result, "genre")
        val _columnIndexOfReleaseDate: Int = getColumnIndex(_result, "release_date")
        val _columnIndexOfDurationSeconds: Int = getColumnIndex(_result, "duration_seconds")
        val _columnIndexOfRating: Int = getColumnIndex(_result, "rating")
        val _columnIndexOfYear: Int = getColumnIndex(_result, "year")
        val _columnIndexOfProviderId: Int = getColumnIndex(_result, "provider_id")
        val _columnIndexOfWatchProgress: Int = getColumnIndex(_result, "watch_progress")
        val _columnIndexOfLastWatchedAt: Int = getColumnIndex(_result, "last_watched_at")
        val _columnIndexOfIsAdult: Int = getColumnIndex(_result, "is_adult")
        val _columnIndexOfIsUserProtected: Int = getColumnIndex(_result, "is_user_protected")
        val _columnIndexOfAddedAt: Int = getColumnIndex(_result, "added_at")
        // Collects one entity per row, in the order SQLite returns the rows. When the provider has
        // no matching movies, or limit is 0, the loop body never runs and an empty list, not null,
        // is returned.
        val _result_1: MutableList<MovieBrowseEntity> = mutableListOf()
        // step moves to the next row and returns false once the rows run out, so the loop reads
        // the statement exactly once, from the first row to the last. The column getters are used
        // only while a row is current, inside this loop.
        while (_result.step()) {
          // The entity is built only after all nineteen values have been read, so a row whose read
          // throws never reaches the list.
          val _item: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId: Long
          // Columns that the entity takes as non-null, such as id, stream_id, name and stream_url,
          // are read without an isNull check. The code relies on the table never holding NULL in
          // them.
          _tmpId = _result.getLong(_columnIndexOfId)
          val _tmpStreamId: Long
          _tmpStreamId = _result.getLong(_columnIndexOfStreamId)
          val _tmpName: String
          _tmpName = _result.getText(_columnIndexOfName)
          // Nullable columns test isNull first, so a stored NULL becomes Kotlin null instead of
          // whatever the typed getter would return for it. The same guard repeats for every
          // String? and Long? value below.
          val _tmpPosterUrl: String?
          if (_result.isNull(_columnIndexOfPosterUrl)) {
            _tmpPosterUrl = null
          } else {
            _tmpPosterUrl = _result.getText(_columnIndexOfPosterUrl)
          }
          val _tmpCategoryId: Long?
          if (_result.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            // Because getLong runs only after the isNull test, a stored 0 arrives as 0L and a NULL
            // arrives as null, so the two cases stay distinguishable for category_id.
            _tmpCategoryId = _result.getLong(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (_result.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _result.getText(_columnIndexOfCategoryName)
          }
          val _tmpStreamUrl: String
          _tmpStreamUrl = _result.getText(_columnIndexOfStreamUrl)
          val _tmpContainerExtension: String?
          if (_result.isNull(_columnIndexOfContainerExtension)) {
            _tmpContainerExtension = null
          } else {
            _tmpContainerExtension = _result.getText(_columnIndexOfContainerExtension)
          }
          val _tmpGenre: String?
          if (_result.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _result.getText(_columnIndexOfGenre)
          }
          val _tmpReleaseDate: String?
          if (_result.isNull(_columnIndexOfReleaseDate)) {
            _tmpReleaseDate = null
          } else {
            _tmpReleaseDate = _result.getText(_columnIndexOfReleaseDate)
          }
          val _tmpDurationSeconds: Int
          // duration_seconds is read as a 64-bit integer and narrowed with toInt, which keeps only
          // the low 32 bits. Values up to 2,147,483,647 pass unchanged, so a 7,200-second film
          // stays 7200.
          _tmpDurationSeconds = _result.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpRating: Float
          // rating is read as a Double and narrowed to Float, which keeps about seven significant
          // digits: 8.123456789 becomes roughly 8.123457. Any comparison or ordering done earlier
          // in SQL used the full stored value, not the narrowed one.
          _tmpRating = _result.getDouble(_columnIndexOfRating).toFloat()
          val _tmpYear: String?
          if (_result.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _result.getText(_columnIndexOfYear)
          }
          val _tmpProviderId: Long
          // Every row's provider_id equals the bound providerId because the WHERE clause filters
          // on it, so this field repeats the constructor value.
          _tmpProviderId = _result.getLong(_columnIndexOfProviderId)
          val _tmpWatchProgress: Long
          // watch_progress and last_watched_at come from the movies row itself, not from
          // playback_history; no playback subquery in any movie branch feeds these values.
          _tmpWatchProgress = _result.getLong(_columnIndexOfWatchProgress)
          val _tmpLastWatchedAt: Long
          _tmpLastWatchedAt = _result.getLong(_columnIndexOfLastWatchedAt)
          val _tmpIsAdult: Boolean
          // SQLite has no boolean type, so the flag is stored as an integer and any non-zero value
          // reads as true: 1 and 2 both give true, and 0 gives false.
          _tmpIsAdult = _result.getLong(_columnIndexOfIsAdult).toInt() != 0
          val _tmpIsUserProtected: Boolean
          _tmpIsUserProtected = _result.getLong(_columnIndexOfIsUserProtected).toInt() != 0
          val _tmpAddedAt: Long
          // added_at is read whether or not the query filtered or sorted on it; branches that
          // order by it return the same raw value their sort used.
          _tmpAddedAt = _result.getLong(_columnIndexOfAddedAt)
          // The constructor takes its nineteen arguments by position, in the same order as the
          // column list in the SQL. Adding, removing or reordering a field of MovieBrowseEntity
          // means changing the SQL column list, the index variables and this call together.
          _item = MovieBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpPosterUrl,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpContainerExtension,_tmpGenre,_tmpReleaseDate,_tmpDurationSeconds,_tmpRating,_tmpYear,_tmpProviderId,_tmpWatchProgress,_tmpLastWatchedAt,_tmpIsAdult,_tmpIsUserProtected,_tmpAddedAt)
          // Rows are appended in step order, so the list keeps the order the SQL produced.
          _result_1.add(_item)
        }
        // The list is the value of the try block and therefore of this when branch; the finally
        // block still runs before it is returned.
        _result_1
      } finally {
        // Closing releases the prepared statement whether the loop finished or threw. The
        // statement is never reused, since each invoke prepares a new one.
        _result.close()
      }
    }
    // queryId 1: movies of the provider that have at least one unfinished playback record, listed
    // by name.
    1 -> {
      // EXISTS keeps a movie when some playback_history row of the same provider, with
      // content_type 'MOVIE' and content_id equal to the movie id, has a positive resume position
      // that is either paired with a non-positive total or lies below 95 percent of the total, cut
      // to an integer. For a total of 7,200,000 ms the cut is 6,840,000, so a resume at 6,839,999
      // counts and one at 6,840,000 does not. A movie with several such records still appears
      // once, since EXISTS does not multiply rows.
      val _result_2 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT movies.* FROM movies\n        WHERE movies.provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM playback_history\n              WHERE playback_history.provider_id = movies.provider_id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.content_id = movies.id\n                AND playback_history.resume_position_ms > 0\n                AND (\n                    playback_history.total_duration_ms <= 0\n                    OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)\n                )\n          )\n        ORDER BY movies.name ASC\n        LIMIT ? OFFSET ?\n        )")
      try {
        var _argIndex_1: Int = 1
        // The same provider key also reaches the EXISTS subquery, which compares
        // playback_history.provider_id with movies.provider_id rather than with a second
        // parameter, so one provider bind serves both tables.
        _result_2.bindLong(_argIndex_1, providerId)
        _argIndex_1 = 2
        _result_2.bindLong(_argIndex_1, limit.toLong())
        _argIndex_1 = 3
        _result_2.bindLong(_argIndex_1, 0)
        // The movie columns come from movies.* in the inner query, so a column listed in the outer
        // SELECT but missing from the movies table would fail at prepare, before any of these
        // lookups run.
        val _columnIndexOfId_1: Int = getColumnIndex(_result_2, "id")
        val _columnIndexOfStreamId_1: Int = getColumnIndex(_result_2, "stream_id")
        val _columnIndexOfName_1: Int = getColumnIndex(_result_2, "name")
        val _columnIndexOfPosterUrl_1: Int = getColumnIndex(_result_2, "poster_url")
        val _columnIndexOfCategoryId_1: Int = getColumnIndex(_result_2, "category_id")
        val _columnIndexOfCategoryName_1: Int = getColumnIndex(_result_2, "category_name")
        val _columnIndexOfStreamUrl_1: Int = getColumnIndex(_result_2, "stream_url")
        val _columnIndexOfContainerExtension_1: Int = getColumnIndex(_result_2, "container_extension")
        val _columnIndexOfGenre_1: Int = getColumnIndex(_result_2, "genre")
        val _columnIndexOfReleaseDate_1: Int = getColumnIndex(_result_2, "release_date")
        val _columnIndexOfDurationSeconds_1: Int = getColumnIndex(_result_2, "duration_seconds")
        val _columnIndexOfRating_1: Int = getColumnIndex(_result_2, "rating")
        val _columnIndexOfYear_1: Int = getColumnIndex(_result_2, "year")
        val _columnIndexOfProviderId_1: Int = getColumnIndex(_result_2, "provider_id")
        val _columnIndexOfWatchProgress_1: Int = getColumnIndex(_result_2, "watch_progress")
        val _columnIndexOfLastWatchedAt_1: Int = getColumnIndex(_result_2, "last_watched_at")
        val _columnIndexOfIsAdult_1: Int = getColumnIndex(_result_2, "is_adult")
        val _columnIndexOfIsUserProtected_1: Int = getColumnIndex(_result_2, "is_user_protected")
        val _columnIndexOfAddedAt_1: Int = getColumnIndex(_result_2, "added_at")
        // Filled only with movies that passed the EXISTS test, at most limit of them, alphabetical
        // by name. Two movies with the same name have no further sort key, so their relative order
        // is whatever SQLite produces.
        val _result_3: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_2.step()) {
          val _item_1: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_1: Long
          _tmpId_1 = _result_2.getLong(_columnIndexOfId_1)
          val _tmpStreamId_1: Long
          _tmpStreamId_1 = _result_2.getLong(_columnIndexOfStreamId_1)
          val _tmpName_1: String
          _tmpName_1 = _result_2.getText(_columnIndexOfName_1)
          val _tmpPosterUrl_1: String?
          if (_result_2.isNull(_columnIndexOfPosterUrl_1)) {
            _tmpPosterUrl_1 = null
          } else {
            _tmpPosterUrl_1 = _result_2.getText(_columnIndexOfPosterUrl_1)
          }
          val _tmpCategoryId_1: Long?
          if (_result_2.isNull(_columnIndexOfCategoryId_1)) {
            _tmpCategoryId_1 = null
          } else {
            _tmpCategoryId_1 = _result_2.getLong(_columnIndexOfCategoryId_1)
          }
          val _tmpCategoryName_1: String?
          if (_result_2.isNull(_columnIndexOfCategoryName_1)) {
            _tmpCategoryName_1 = null
          } else {
            _tmpCategoryName_1 = _result_2.getText(_columnIndexOfCategoryName_1)
          }
          val _tmpStreamUrl_1: String
          _tmpStreamUrl_1 = _result_2.getText(_columnIndexOfStreamUrl_1)
          val _tmpContainerExtension_1: String?
          if (_result_2.isNull(_columnIndexOfContainerExtension_1)) {
            _tmpContainerExtension_1 = null
          } else {
            _tmpContainerExtension_1 = _result_2.getText(_columnIndexOfContainerExtension_1)
          }
          val _tmpGenre_1: String?
          if (_result_2.isNull(_columnIndexOfGenre_1)) {
            _tmpGenre_1 = null
          } else {
            _tmpGenre_1 = _result_2.getText(_columnIndexOfGenre_1)
          }
          val _tmpReleaseDate_1: String?
          if (_result_2.isNull(_columnIndexOfReleaseDate_1)) {
            _tmpReleaseDate_1 = null
          } else {
            _tmpReleaseDate_1 = _result_2.getText(_columnIndexOfReleaseDate_1)
          }
          val _tmpDurationSeconds_1: Int
          _tmpDurationSeconds_1 = _result_2.getLong(_columnIndexOfDurationSeconds_1).toInt()
          val _tmpRating_1: Float
          _tmpRating_1 = _result_2.getDouble(_columnIndexOfRating_1).toFloat()
          val _tmpYear_1: String?
          if (_result_2.isNull(_columnIndexOfYear_1)) {
            _tmpYear_1 = null
          } else {
            _tmpYear_1 = _result_2.getText(_columnIndexOfYear_1)
          }
          val _tmpProviderId_1: Long
          _tmpProviderId_1 = _result_2.getLong(_columnIndexOfProviderId_1)
          val _tmpWatchProgress_1: Long
          _tmpWatchProgress_1 = _result_2.getLong(_columnIndexOfWatchProgress_1)
          val _tmpLastWatchedAt_1: Long
          _tmpLastWatchedAt_1 = _result_2.getLong(_columnIndexOfLastWatchedAt_1)
          val _tmpIsAdult_1: Boolean
          _tmpIsAdult_1 = _result_2.getLong(_columnIndexOfIsAdult_1).toInt() != 0
          val _tmpIsUserProtected_1: Boolean
          _tmpIsUserProtected_1 = _result_2.getLong(_columnIndexOfIsUserProtected_1).toInt() != 0
          val _tmpAddedAt_1: Long
          _tmpAddedAt_1 = _result_2.getLong(_columnIndexOfAddedAt_1)
          _item_1 = MovieBrowseEntity(_tmpId_1,_tmpStreamId_1,_tmpName_1,_tmpPosterUrl_1,_tmpCategoryId_1,_tmpCategoryName_1,_tmpStreamUrl_1,_tmpContainerExtension_1,_tmpGenre_1,_tmpReleaseDate_1,_tmpDurationSeconds_1,_tmpRating_1,_tmpYear_1,_tmpProviderId_1,_tmpWatchProgress_1,_tmpLastWatchedAt_1,_tmpIsAdult_1,_tmpIsUserProtected_1,_tmpAddedAt_1)
          _result_3.add(_item_1)
        }
        _result_3
      } finally {
        _result_2.close()
      }
    }
    // queryId 2: top-rated movies, keeping only positive ratings, highest first.
    2 -> {
      // rating > 0 drops unrated rows, including those stored as 0 and those that are NULL, since
      // a comparison with NULL is not true. Ties break by name and then id, so the order is fully
      // determined. Example: 8.1 'Zed', 8.1 'Alp' and 0 'Bee' yield Alp, Zed and leave Bee out.
      // There is no OFFSET in this query, so only two parameters are bound.
      val _result_4 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (SELECT * FROM movies WHERE provider_id = ? AND rating > 0 ORDER BY rating DESC, name ASC, id ASC LIMIT ?)")
      try {
        var _argIndex_2: Int = 1
        // Provider first, limit second, matching the two ? marks in text order. This statement has
        // no third slot, so binding one would be out of range.
        _result_4.bindLong(_argIndex_2, providerId)
        _argIndex_2 = 2
        _result_4.bindLong(_argIndex_2, limit.toLong())
        // Positions are written as constants matching the order of the outer column list, from id
        // at 0 to added_at at 18. Inserting a column anywhere in that list shifts every later
        // constant, and the name-based branches would not catch the mismatch for these.
        val _columnIndexOfId_2: Int = 0
        val _columnIndexOfStreamId_2: Int = 1
        val _columnIndexOfName_2: Int = 2
        val _columnIndexOfPosterUrl_2: Int = 3
        val _columnIndexOfCategoryId_2: Int = 4
        val _columnIndexOfCategoryName_2: Int = 5
        val _columnIndexOfStreamUrl_2: Int = 6
        val _columnIndexOfContainerExtension_2: Int = 7
        val _columnIndexOfGenre_2: Int = 8
        val _columnIndexOfReleaseDate_2: Int = 9
        val _columnIndexOfDurationSeconds_2: Int = 10
        val _columnIndexOfRating_2: Int = 11
        val _columnIndexOfYear_2: Int = 12
        val _columnIndexOfProviderId_2: Int = 13
        val _columnIndexOfWatchProgress_2: Int = 14
        val _columnIndexOfLastWatchedAt_2: Int = 15
        val _columnIndexOfIsAdult_2: Int = 16
        val _columnIndexOfIsUserProtected_2: Int = 17
        val _columnIndexOfAddedAt_2: Int = 18
        // The list length is the smaller of limit and the number of rated movies: a limit of 50
        // against 12 rated movies yields 12 entities.
        val _result_5: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_4.step()) {
          val _item_2: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_2: Long
          _tmpId_2 = _result_4.getLong(_columnIndexOfId_2)
          val _tmpStreamId_2: Long
          _tmpStreamId_2 = _result_4.getLong(_columnIndexOfStreamId_2)
          val _tmpName_2: String
          _tmpName_2 = _result_4.getText(_columnIndexOfName_2)
          val _tmpPosterUrl_2: String?
          if (_result_4.isNull(_columnIndexOfPosterUrl_2)) {
            _tmpPosterUrl_2 = null
          } else {
            _tmpPosterUrl_2 = _result_4.getText(_columnIndexOfPosterUrl_2)
          }
          val _tmpCategoryId_2: Long?
          if (_result_4.isNull(_columnIndexOfCategoryId_2)) {
            _tmpCategoryId_2 = null
          } else {
            _tmpCategoryId_2 = _result_4.getLong(_columnIndexOfCategoryId_2)
          }
          val _tmpCategoryName_2: String?
          if (_result_4.isNull(_columnIndexOfCategoryName_2)) {
            _tmpCategoryName_2 = null
          } else {
            _tmpCategoryName_2 = _result_4.getText(_columnIndexOfCategoryName_2)
          }
          val _tmpStreamUrl_2: String
          _tmpStreamUrl_2 = _result_4.getText(_columnIndexOfStreamUrl_2)
          val _tmpContainerExtension_2: String?
          if (_result_4.isNull(_columnIndexOfContainerExtension_2)) {
            _tmpContainerExtension_2 = null
          } else {
            _tmpContainerExtension_2 = _result_4.getText(_columnIndexOfContainerExtension_2)
          }
          val _tmpGenre_2: String?
          if (_result_4.isNull(_columnIndexOfGenre_2)) {
            _tmpGenre_2 = null
          } else {
            _tmpGenre_2 = _result_4.getText(_columnIndexOfGenre_2)
          }
          val _tmpReleaseDate_2: String?
          if (_result_4.isNull(_columnIndexOfReleaseDate_2)) {
            _tmpReleaseDate_2 = null
          } else {
            _tmpReleaseDate_2 = _result_4.getText(_columnIndexOfReleaseDate_2)
          }
          val _tmpDurationSeconds_2: Int
          _tmpDurationSeconds_2 = _result_4.getLong(_columnIndexOfDurationSeconds_2).toInt()
          val _tmpRating_2: Float
          _tmpRating_2 = _result_4.getDouble(_columnIndexOfRating_2).toFloat()
          val _tmpYear_2: String?
          if (_result_4.isNull(_columnIndexOfYear_2)) {
            _tmpYear_2 = null
          } else {
            _tmpYear_2 = _result_4.getText(_columnIndexOfYear_2)
          }
          val _tmpProviderId_2: Long
          _tmpProviderId_2 = _result_4.getLong(_columnIndexOfProviderId_2)
          val _tmpWatchProgress_2: Long
          _tmpWatchProgress_2 = _result_4.getLong(_columnIndexOfWatchProgress_2)
          val _tmpLastWatchedAt_2: Long
          _tmpLastWatchedAt_2 = _result_4.getLong(_columnIndexOfLastWatchedAt_2)
          val _tmpIsAdult_2: Boolean
          _tmpIsAdult_2 = _result_4.getLong(_columnIndexOfIsAdult_2).toInt() != 0
          val _tmpIsUserProtected_2: Boolean
          _tmpIsUserProtected_2 = _result_4.getLong(_columnIndexOfIsUserProtected_2).toInt() != 0
          val _tmpAddedAt_2: Long
          _tmpAddedAt_2 = _result_4.getLong(_columnIndexOfAddedAt_2)
          _item_2 = MovieBrowseEntity(_tmpId_2,_tmpStreamId_2,_tmpName_2,_tmpPosterUrl_2,_tmpCategoryId_2,_tmpCategoryName_2,_tmpStreamUrl_2,_tmpContainerExtension_2,_tmpGenre_2,_tmpReleaseDate_2,_tmpDurationSeconds_2,_tmpRating_2,_tmpYear_2,_tmpProviderId_2,_tmpWatchProgress_2,_tmpLastWatchedAt_2,_tmpIsAdult_2,_tmpIsUserProtected_2,_tmpAddedAt_2)
          _result_5.add(_item_2)
        }
        _result_5
      } finally {
        _result_4.close()
      }
    }
    // queryId 3: recently added movies, keeping only rows with added_at above 0, newest first.
    3 -> {
      // added_at > 0 excludes rows whose value is 0, negative or NULL. Order is added_at
      // descending, then name, then id; values 1700, 1700 and 1500 on movies named B, A and C give
      // A, B, C. The SQL text and bindings are identical to queryId 9, so both ids return the same
      // list for the same provider and limit.
      val _result_6 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (SELECT * FROM movies WHERE provider_id = ? AND added_at > 0 ORDER BY added_at DESC, name ASC, id ASC LIMIT ?)")
      try {
        var _argIndex_3: Int = 1
        _result_6.bindLong(_argIndex_3, providerId)
        _argIndex_3 = 2
        _result_6.bindLong(_argIndex_3, limit.toLong())
        val _columnIndexOfId_3: Int = 0
        val _columnIndexOfStreamId_3: Int = 1
        val _columnIndexOfName_3: Int = 2
        val _columnIndexOfPosterUrl_3: Int = 3
        val _columnIndexOfCategoryId_3: Int = 4
        val _columnIndexOfCategoryName_3: Int = 5
        val _columnIndexOfStreamUrl_3: Int = 6
        val _columnIndexOfContainerExtension_3: Int = 7
        val _columnIndexOfGenre_3: Int = 8
        val _columnIndexOfReleaseDate_3: Int = 9
        val _columnIndexOfDurationSeconds_3: Int = 10
        val _columnIndexOfRating_3: Int = 11
        val _columnIndexOfYear_3: Int = 12
        val _columnIndexOfProviderId_3: Int = 13
        val _columnIndexOfWatchProgress_3: Int = 14
        val _columnIndexOfLastWatchedAt_3: Int = 15
        val _columnIndexOfIsAdult_3: Int = 16
        val _columnIndexOfIsUserProtected_3: Int = 17
        val _columnIndexOfAddedAt_3: Int = 18
        // Only positive timestamps reach this list; a provider whose movies all have added_at at 0
        // yields an empty list here, whereas queryId 8 would still return them.
        val _result_7: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_6.step()) {
          val _item_3: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_3: Long
          _tmpId_3 = _result_6.getLong(_columnIndexOfId_3)
          val _tmpStreamId_3: Long
          _tmpStreamId_3 = _result_6.getLong(_columnIndexOfStreamId_3)
          val _tmpName_3: String
          _tmpName_3 = _result_6.getText(_columnIndexOfName_3)
          val _tmpPosterUrl_3: String?
          if (_result_6.isNull(_columnIndexOfPosterUrl_3)) {
            _tmpPosterUrl_3 = null
          } else {
            _tmpPosterUrl_3 = _result_6.getText(_columnIndexOfPosterUrl_3)
          }
          val _tmpCategoryId_3: Long?
          if (_result_6.isNull(_columnIndexOfCategoryId_3)) {
            _tmpCategoryId_3 = null
          } else {
            _tmpCategoryId_3 = _result_6.getLong(_columnIndexOfCategoryId_3)
          }
          val _tmpCategoryName_3: String?
          if (_result_6.isNull(_columnIndexOfCategoryName_3)) {
            _tmpCategoryName_3 = null
          } else {
            _tmpCategoryName_3 = _result_6.getText(_columnIndexOfCategoryName_3)
          }
          val _tmpStreamUrl_3: String
          _tmpStreamUrl_3 = _result_6.getText(_columnIndexOfStreamUrl_3)
          val _tmpContainerExtension_3: String?
          if (_result_6.isNull(_columnIndexOfContainerExtension_3)) {
            _tmpContainerExtension_3 = null
          } else {
            _tmpContainerExtension_3 = _result_6.getText(_columnIndexOfContainerExtension_3)
          }
          val _tmpGenre_3: String?
          if (_result_6.isNull(_columnIndexOfGenre_3)) {
            _tmpGenre_3 = null
          } else {
            _tmpGenre_3 = _result_6.getText(_columnIndexOfGenre_3)
          }
          val _tmpReleaseDate_3: String?
          if (_result_6.isNull(_columnIndexOfReleaseDate_3)) {
            _tmpReleaseDate_3 = null
          } else {
            _tmpReleaseDate_3 = _result_6.getText(_columnIndexOfReleaseDate_3)
          }
          val _tmpDurationSeconds_3: Int
          _tmpDurationSeconds_3 = _result_6.getLong(_columnIndexOfDurationSeconds_3).toInt()
          val _tmpRating_3: Float
          _tmpRating_3 = _result_6.getDouble(_columnIndexOfRating_3).toFloat()
          val _tmpYear_3: String?
          if (_result_6.isNull(_columnIndexOfYear_3)) {
            _tmpYear_3 = null
          } else {
            _tmpYear_3 = _result_6.getText(_columnIndexOfYear_3)
          }
          val _tmpProviderId_3: Long
          _tmpProviderId_3 = _result_6.getLong(_columnIndexOfProviderId_3)
          val _tmpWatchProgress_3: Long
          _tmpWatchProgress_3 = _result_6.getLong(_columnIndexOfWatchProgress_3)
          val _tmpLastWatchedAt_3: Long
          _tmpLastWatchedAt_3 = _result_6.getLong(_columnIndexOfLastWatchedAt_3)
          val _tmpIsAdult_3: Boolean
          _tmpIsAdult_3 = _result_6.getLong(_columnIndexOfIsAdult_3).toInt() != 0
          val _tmpIsUserProtected_3: Boolean
          _tmpIsUserProtected_3 = _result_6.getLong(_columnIndexOfIsUserProtected_3).toInt() != 0
          val _tmpAddedAt_3: Long
          _tmpAddedAt_3 = _result_6.getLong(_columnIndexOfAddedAt_3)
          _item_3 = MovieBrowseEntity(_tmpId_3,_tmpStreamId_3,_tmpName_3,_tmpPosterUrl_3,_tmpCategoryId_3,_tmpCategoryName_3,_tmpStreamUrl_3,_tmpContainerExtension_3,_tmpGenre_3,_tmpReleaseDate_3,_tmpDurationSeconds_3,_tmpRating_3,_tmpYear_3,_tmpProviderId_3,_tmpWatchProgress_3,_tmpLastWatchedAt_3,_tmpIsAdult_3,_tmpIsUserProtected_3,_tmpAddedAt_3)
          _result_7.add(_item_3)
        }
        _result_7
      } finally {
        _result_6.close()
      }
    }
    // queryId 4: movies ordered by release date, with undated rows placed last.
    4 -> {
      // The first CASE gives 1 to rows whose release_date is neither NULL nor the empty string, so
      // dated movies come first, and within them release_date descends. Remaining ties are broken
      // by a flag for a non-empty year, year descending, then added_at, name and id. Example: A
      // with release '2021-03-01', B with release '' and year NULL, and C with release '' and year
      // '2019' come out A, C, B. release_date is compared as stored, so text in a fixed YYYY-MM-DD
      // shape sorts in date order.
      val _result_8 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n            SELECT * FROM movies\n            WHERE provider_id = ?\n            ORDER BY\n                CASE WHEN COALESCE(release_date, '') != '' THEN 1 ELSE 0 END DESC,\n                release_date DESC,\n                CASE WHEN COALESCE(year, '') != '' THEN 1 ELSE 0 END DESC,\n                year DESC,\n                added_at DESC,\n                name ASC,\n                id ASC\n            LIMIT ?\n            )")
      try {
        var _argIndex_4: Int = 1
        _result_8.bindLong(_argIndex_4, providerId)
        _argIndex_4 = 2
        _result_8.bindLong(_argIndex_4, limit.toLong())
        val _columnIndexOfId_4: Int = 0
        val _columnIndexOfStreamId_4: Int = 1
        val _columnIndexOfName_4: Int = 2
        val _columnIndexOfPosterUrl_4: Int = 3
        val _columnIndexOfCategoryId_4: Int = 4
        val _columnIndexOfCategoryName_4: Int = 5
        val _columnIndexOfStreamUrl_4: Int = 6
        val _columnIndexOfContainerExtension_4: Int = 7
        val _columnIndexOfGenre_4: Int = 8
        val _columnIndexOfReleaseDate_4: Int = 9
        val _columnIndexOfDurationSeconds_4: Int = 10
        val _columnIndexOfRating_4: Int = 11
        val _columnIndexOfYear_4: Int = 12
        val _columnIndexOfProviderId_4: Int = 13
        val _columnIndexOfWatchProgress_4: Int = 14
        val _columnIndexOfLastWatchedAt_4: Int = 15
        val _columnIndexOfIsAdult_4: Int = 16
        val _columnIndexOfIsUserProtected_4: Int = 17
        val _columnIndexOfAddedAt_4: Int = 18
        // Rows without any date still fill the list when fewer than limit dated movies exist,
        // because the CASE flags only order the rows and never filter them.
        val _result_9: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_8.step()) {
          val _item_4: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_4: Long
          _tmpId_4 = _result_8.getLong(_columnIndexOfId_4)
          val _tmpStreamId_4: Long
          _tmpStreamId_4 = _result_8.getLong(_columnIndexOfStreamId_4)
          val _tmpName_4: String
          _tmpName_4 = _result_8.getText(_columnIndexOfName_4)
          val _tmpPosterUrl_4: String?
          if (_result_8.isNull(_columnIndexOfPosterUrl_4)) {
            _tmpPosterUrl_4 = null
          } else {
            _tmpPosterUrl_4 = _result_8.getText(_columnIndexOfPosterUrl_4)
          }
          val _tmpCategoryId_4: Long?
          if (_result_8.isNull(_columnIndexOfCategoryId_4)) {
            _tmpCategoryId_4 = null
          } else {
            _tmpCategoryId_4 = _result_8.getLong(_columnIndexOfCategoryId_4)
          }
          val _tmpCategoryName_4: String?
          if (_result_8.isNull(_columnIndexOfCategoryName_4)) {
            _tmpCategoryName_4 = null
          } else {
            _tmpCategoryName_4 = _result_8.getText(_columnIndexOfCategoryName_4)
          }
          val _tmpStreamUrl_4: String
          _tmpStreamUrl_4 = _result_8.getText(_columnIndexOfStreamUrl_4)
          val _tmpContainerExtension_4: String?
          if (_result_8.isNull(_columnIndexOfContainerExtension_4)) {
            _tmpContainerExtension_4 = null
          } else {
            _tmpContainerExtension_4 = _result_8.getText(_columnIndexOfContainerExtension_4)
          }
          val _tmpGenre_4: String?
          if (_result_8.isNull(_columnIndexOfGenre_4)) {
            _tmpGenre_4 = null
          } else {
            _tmpGenre_4 = _result_8.getText(_columnIndexOfGenre_4)
          }
          val _tmpReleaseDate_4: String?
          if (_result_8.isNull(_columnIndexOfReleaseDate_4)) {
            _tmpReleaseDate_4 = null
          } else {
            _tmpReleaseDate_4 = _result_8.getText(_columnIndexOfReleaseDate_4)
          }
          val _tmpDurationSeconds_4: Int
          _tmpDurationSeconds_4 = _result_8.getLong(_columnIndexOfDurationSeconds_4).toInt()
          val _tmpRating_4: Float
          _tmpRating_4 = _result_8.getDouble(_columnIndexOfRating_4).toFloat()
          val _tmpYear_4: String?
          if (_result_8.isNull(_columnIndexOfYear_4)) {
            _tmpYear_4 = null
          } else {
            _tmpYear_4 = _result_8.getText(_columnIndexOfYear_4)
          }
          val _tmpProviderId_4: Long
          _tmpProviderId_4 = _result_8.getLong(_columnIndexOfProviderId_4)
          val _tmpWatchProgress_4: Long
          _tmpWatchProgress_4 = _result_8.getLong(_columnIndexOfWatchProgress_4)
          val _tmpLastWatchedAt_4: Long
          _tmpLastWatchedAt_4 = _result_8.getLong(_columnIndexOfLastWatchedAt_4)
          val _tmpIsAdult_4: Boolean
          _tmpIsAdult_4 = _result_8.getLong(_columnIndexOfIsAdult_4).toInt() != 0
          val _tmpIsUserProtected_4: Boolean
          _tmpIsUserProtected_4 = _result_8.getLong(_columnIndexOfIsUserProtected_4).toInt() != 0
          val _tmpAddedAt_4: Long
          _tmpAddedAt_4 = _result_8.getLong(_columnIndexOfAddedAt_4)
          _item_4 = MovieBrowseEntity(_tmpId_4,_tmpStreamId_4,_tmpName_4,_tmpPosterUrl_4,_tmpCategoryId_4,_tmpCategoryName_4,_tmpStreamUrl_4,_tmpContainerExtension_4,_tmpGenre_4,_tmpReleaseDate_4,_tmpDurationSeconds_4,_tmpRating_4,_tmpYear_4,_tmpProviderId_4,_tmpWatchProgress_4,_tmpLastWatchedAt_4,_tmpIsAdult_4,_tmpIsUserProtected_4,_tmpAddedAt_4)
          _result_9.add(_item_4)
        }
        _result_9
      } finally {
        _result_8.close()
      }
    }
    // queryId 5: movies of the provider marked as favorites outside any group, by name.
    5 -> {
      // A favorites row counts only with content_type 'MOVIE', the same provider, a NULL group_id
      // and content_id equal to the movie id. A favorite stored inside a group, with group_id set,
      // does not qualify here. EXISTS lists each movie once even when several ungrouped favorite
      // rows point at it.
      val _result_10 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT movies.* FROM movies\n        WHERE movies.provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM favorites\n              WHERE favorites.content_type = 'MOVIE'\n                                AND favorites.provider_id = movies.provider_id\n                AND favorites.group_id IS NULL\n                AND favorites.content_id = movies.id\n          )\n        ORDER BY movies.name ASC\n        LIMIT ? OFFSET ?\n        )")
      try {
        var _argIndex_5: Int = 1
        // The favorites subquery takes its provider from movies.provider_id, so the single bound
        // key limits both the movies and the favorites considered.
        _result_10.bindLong(_argIndex_5, providerId)
        _argIndex_5 = 2
        _result_10.bindLong(_argIndex_5, limit.toLong())
        _argIndex_5 = 3
        _result_10.bindLong(_argIndex_5, 0)
        val _columnIndexOfId_5: Int = getColumnIndex(_result_10, "id")
        val _columnIndexOfStreamId_5: Int = getColumnIndex(_result_10, "stream_id")
        val _columnIndexOfName_5: Int = getColumnIndex(_result_10, "name")
        val _columnIndexOfPosterUrl_5: Int = getColumnIndex(_result_10, "poster_url")
        val _columnIndexOfCategoryId_5: Int = getColumnIndex(_result_10, "category_id")
        val _columnIndexOfCategoryName_5: Int = getColumnIndex(_result_10, "category_name")
        val _columnIndexOfStreamUrl_5: Int = getColumnIndex(_result_10, "stream_url")
        val _columnIndexOfContainerExtension_5: Int = getColumnIndex(_result_10, "container_extension")
        val _columnIndexOfGenre_5: Int = getColumnIndex(_result_10, "genre")
        val _columnIndexOfReleaseDate_5: Int = getColumnIndex(_result_10, "release_date")
        val _columnIndexOfDurationSeconds_5: Int = getColumnIndex(_result_10, "duration_seconds")
        val _columnIndexOfRating_5: Int = getColumnIndex(_result_10, "rating")
        val _columnIndexOfYear_5: Int = getColumnIndex(_result_10, "year")
        val _columnIndexOfProviderId_5: Int = getColumnIndex(_result_10, "provider_id")
        val _columnIndexOfWatchProgress_5: Int = getColumnIndex(_result_10, "watch_progress")
        val _columnIndexOfLastWatchedAt_5: Int = getColumnIndex(_result_10, "last_watched_at")
        val _columnIndexOfIsAdult_5: Int = getColumnIndex(_result_10, "is_adult")
        val _columnIndexOfIsUserProtected_5: Int = getColumnIndex(_result_10, "is_user_protected")
        val _columnIndexOfAddedAt_5: Int = getColumnIndex(_result_10, "added_at")
        // Empty when the provider has no ungrouped movie favorites; a movie that is favorited only
        // within groups is left out.
        val _result_11: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_10.step()) {
          val _item_5: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_5: Long
          _tmpId_5 = _result_10.getLong(_columnIndexOfId_5)
          val _tmpStreamId_5: Long
          _tmpStreamId_5 = _result_10.getLong(_columnIndexOfStreamId_5)
          val _tmpName_5: String
          _tmpName_5 = _result_10.getText(_columnIndexOfName_5)
          val _tmpPosterUrl_5: String?
          if (_result_10.isNull(_columnIndexOfPosterUrl_5)) {
            _tmpPosterUrl_5 = null
          } else {
            _tmpPosterUrl_5 = _result_10.getText(_columnIndexOfPosterUrl_5)
          }
          val _tmpCategoryId_5: Long?
          if (_result_10.isNull(_columnIndexOfCategoryId_5)) {
            _tmpCategoryId_5 = null
          } else {
            _tmpCategoryId_5 = _result_10.getLong(_columnIndexOfCategoryId_5)
          }
          val _tmpCategoryName_5: String?
          if (_result_10.isNull(_columnIndexOfCategoryName_5)) {
            _tmpCategoryName_5 = null
          } else {
            _tmpCategoryName_5 = _result_10.getText(_columnIndexOfCategoryName_5)
          }
          val _tmpStreamUrl_5: String
          _tmpStreamUrl_5 = _result_10.getText(_columnIndexOfStreamUrl_5)
          val _tmpContainerExtension_5: String?
          if (_result_10.isNull(_columnIndexOfContainerExtension_5)) {
            _tmpContainerExtension_5 = null
          } else {
            _tmpContainerExtension_5 = _result_10.getText(_columnIndexOfContainerExtension_5)
          }
          val _tmpGenre_5: String?
          if (_result_10.isNull(_columnIndexOfGenre_5)) {
            _tmpGenre_5 = null
          } else {
            _tmpGenre_5 = _result_10.getText(_columnIndexOfGenre_5)
          }
          val _tmpReleaseDate_5: String?
          if (_result_10.isNull(_columnIndexOfReleaseDate_5)) {
            _tmpReleaseDate_5 = null
          } else {
            _tmpReleaseDate_5 = _result_10.getText(_columnIndexOfReleaseDate_5)
          }
          val _tmpDurationSeconds_5: Int
          _tmpDurationSeconds_5 = _result_10.getLong(_columnIndexOfDurationSeconds_5).toInt()
          val _tmpRating_5: Float
          _tmpRating_5 = _result_10.getDouble(_columnIndexOfRating_5).toFloat()
          val _tmpYear_5: String?
          if (_result_10.isNull(_columnIndexOfYear_5)) {
            _tmpYear_5 = null
          } else {
            _tmpYear_5 = _result_10.getText(_columnIndexOfYear_5)
          }
          val _tmpProviderId_5: Long
          _tmpProviderId_5 = _result_10.getLong(_columnIndexOfProviderId_5)
          val _tmpWatchProgress_5: Long
          _tmpWatchProgress_5 = _result_10.getLong(_columnIndexOfWatchProgress_5)
          val _tmpLastWatchedAt_5: Long
          _tmpLastWatchedAt_5 = _result_10.getLong(_columnIndexOfLastWatchedAt_5)
          val _tmpIsAdult_5: Boolean
          _tmpIsAdult_5 = _result_10.getLong(_columnIndexOfIsAdult_5).toInt() != 0
          val _tmpIsUserProtected_5: Boolean
          _tmpIsUserProtected_5 = _result_10.getLong(_columnIndexOfIsUserProtected_5).toInt() != 0
          val _tmpAddedAt_5: Long
          _tmpAddedAt_5 = _result_10.getLong(_columnIndexOfAddedAt_5)
          _item_5 = MovieBrowseEntity(_tmpId_5,_tmpStreamId_5,_tmpName_5,_tmpPosterUrl_5,_tmpCategoryId_5,_tmpCategoryName_5,_tmpStreamUrl_5,_tmpContainerExtension_5,_tmpGenre_5,_tmpReleaseDate_5,_tmpDurationSeconds_5,_tmpRating_5,_tmpYear_5,_tmpProviderId_5,_tmpWatchProgress_5,_tmpLastWatchedAt_5,_tmpIsAdult_5,_tmpIsUserProtected_5,_tmpAddedAt_5)
          _result_11.add(_item_5)
        }
        _result_11
      } finally {
        _result_10.close()
      }
    }
    // queryId 6: movies never started, meaning no playback record with a positive resume position.
    6 -> {
      // NOT EXISTS removes a movie as soon as any 'MOVIE' history row for it and the provider has
      // resume_position_ms above 0, whatever the total duration. A movie with no records, or only
      // records at 0 ms, stays. So this set never shares a movie with queryId 1, and a movie whose
      // only positive resume sits at or past 95 percent of a positive total is in neither.
      val _result_12 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (\n        SELECT movies.* FROM movies\n        WHERE movies.provider_id = ?\n          AND NOT EXISTS (\n              SELECT 1 FROM playback_history\n              WHERE playback_history.provider_id = movies.provider_id\n                AND playback_history.content_type = 'MOVIE'\n                AND playback_history.content_id = movies.id\n                AND playback_history.resume_position_ms > 0\n          )\n        ORDER BY movies.name ASC\n        LIMIT ? OFFSET ?\n        )")
      try {
        var _argIndex_6: Int = 1
        _result_12.bindLong(_argIndex_6, providerId)
        _argIndex_6 = 2
        // limit caps the never-started list: with a limit of 20 and 500 unstarted movies, the
        // first 20 by name are returned, and the fixed offset of 0 means no later page can be
        // requested through this class.
        _result_12.bindLong(_argIndex_6, limit.toLong())
        _argIndex_6 = 3
        _result_12.bindLong(_argIndex_6, 0)
        val _columnIndexOfId_6: Int = getColumnIndex(_result_12, "id")
        val _columnIndexOfStreamId_6: Int = getColumnIndex(_result_12, "stream_id")
        val _columnIndexOfName_6: Int = getColumnIndex(_result_12, "name")
        val _columnIndexOfPosterUrl_6: Int = getColumnIndex(_result_12, "poster_url")
        val _columnIndexOfCategoryId_6: Int = getColumnIndex(_result_12, "category_id")
        val _columnIndexOfCategoryName_6: Int = getColumnIndex(_result_12, "category_name")
        val _columnIndexOfStreamUrl_6: Int = getColumnIndex(_result_12, "stream_url")
        val _columnIndexOfContainerExtension_6: Int = getColumnIndex(_result_12, "container_extension")
        val _columnIndexOfGenre_6: Int = getColumnIndex(_result_12, "genre")
        val _columnIndexOfReleaseDate_6: Int = getColumnIndex(_result_12, "release_date")
        val _columnIndexOfDurationSeconds_6: Int = getColumnIndex(_result_12, "duration_seconds")
        val _columnIndexOfRating_6: Int = getColumnIndex(_result_12, "rating")
        val _columnIndexOfYear_6: Int = getColumnIndex(_result_12, "year")
        val _columnIndexOfProviderId_6: Int = getColumnIndex(_result_12, "provider_id")
        val _columnIndexOfWatchProgress_6: Int = getColumnIndex(_result_12, "watch_progress")
        val _columnIndexOfLastWatchedAt_6: Int = getColumnIndex(_result_12, "last_watched_at")
        val _columnIndexOfIsAdult_6: Int = getColumnIndex(_result_12, "is_adult")
        val _columnIndexOfIsUserProtected_6: Int = getColumnIndex(_result_12, "is_user_protected")
        val _columnIndexOfAddedAt_6: Int = getColumnIndex(_result_12, "added_at")
        val _result_13: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_12.step()) {
          val _item_6: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_6: Long
          _tmpId_6 = _result_12.getLong(_columnIndexOfId_6)
          val _tmpStreamId_6: Long
          _tmpStreamId_6 = _result_12.getLong(_columnIndexOfStreamId_6)
          val _tmpName_6: String
          _tmpName_6 = _result_12.getText(_columnIndexOfName_6)
          val _tmpPosterUrl_6: String?
          if (_result_12.isNull(_columnIndexOfPosterUrl_6)) {
            _tmpPosterUrl_6 = null
          } else {
            _tmpPosterUrl_6 = _result_12.getText(_columnIndexOfPosterUrl_6)
          }
          val _tmpCategoryId_6: Long?
          if (_result_12.isNull(_columnIndexOfCategoryId_6)) {
            _tmpCategoryId_6 = null
          } else {
            _tmpCategoryId_6 = _result_12.getLong(_columnIndexOfCategoryId_6)
          }
          val _tmpCategoryName_6: String?
          if (_result_12.isNull(_columnIndexOfCategoryName_6)) {
            _tmpCategoryName_6 = null
          } else {
            _tmpCategoryName_6 = _result_12.getText(_columnIndexOfCategoryName_6)
          }
          val _tmpStreamUrl_6: String
          _tmpStreamUrl_6 = _result_12.getText(_columnIndexOfStreamUrl_6)
          val _tmpContainerExtension_6: String?
          if (_result_12.isNull(_columnIndexOfContainerExtension_6)) {
            _tmpContainerExtension_6 = null
          } else {
            _tmpContainerExtension_6 = _result_12.getText(_columnIndexOfContainerExtension_6)
          }
          val _tmpGenre_6: String?
          if (_result_12.isNull(_columnIndexOfGenre_6)) {
            _tmpGenre_6 = null
          } else {
            _tmpGenre_6 = _result_12.getText(_columnIndexOfGenre_6)
          }
          val _tmpReleaseDate_6: String?
          if (_result_12.isNull(_columnIndexOfReleaseDate_6)) {
            _tmpReleaseDate_6 = null
          } else {
            _tmpReleaseDate_6 = _result_12.getText(_columnIndexOfReleaseDate_6)
          }
          val _tmpDurationSeconds_6: Int
          _tmpDurationSeconds_6 = _result_12.getLong(_columnIndexOfDurationSeconds_6).toInt()
          val _tmpRating_6: Float
          _tmpRating_6 = _result_12.getDouble(_columnIndexOfRating_6).toFloat()
          val _tmpYear_6: String?
          if (_result_12.isNull(_columnIndexOfYear_6)) {
            _tmpYear_6 = null
          } else {
            _tmpYear_6 = _result_12.getText(_columnIndexOfYear_6)
          }
          val _tmpProviderId_6: Long
          _tmpProviderId_6 = _result_12.getLong(_columnIndexOfProviderId_6)
          val _tmpWatchProgress_6: Long
          _tmpWatchProgress_6 = _result_12.getLong(_columnIndexOfWatchProgress_6)
          val _tmpLastWatchedAt_6: Long
          _tmpLastWatchedAt_6 = _result_12.getLong(_columnIndexOfLastWatchedAt_6)
          val _tmpIsAdult_6: Boolean
          _tmpIsAdult_6 = _result_12.getLong(_columnIndexOfIsAdult_6).toInt() != 0
          val _tmpIsUserProtected_6: Boolean
          _tmpIsUserProtected_6 = _result_12.getLong(_columnIndexOfIsUserProtected_6).toInt() != 0
          val _tmpAddedAt_6: Long
          _tmpAddedAt_6 = _result_12.getLong(_columnIndexOfAddedAt_6)
          _item_6 = MovieBrowseEntity(_tmpId_6,_tmpStreamId_6,_tmpName_6,_tmpPosterUrl_6,_tmpCategoryId_6,_tmpCategoryName_6,_tmpStreamUrl_6,_tmpContainerExtension_6,_tmpGenre_6,_tmpReleaseDate_6,_tmpDurationSeconds_6,_tmpRating_6,_tmpYear_6,_tmpProviderId_6,_tmpWatchProgress_6,_tmpLastWatchedAt_6,_tmpIsAdult_6,_tmpIsUserProtected_6,_tmpAddedAt_6)
          _result_13.add(_item_6)
        }
        _result_13
      } finally {
        _result_12.close()
      }
    }
    // queryId 7: movies in alphabetical order, with id as the final tie-break.
    7 -> {
      // There is no filter beyond the provider. Ordering by name and then id gives a total order,
      // so two movies both named 'Alien' always come out with the smaller id first. Names compare
      // under the column's collation, which by default compares bytes, so 'Zebra' sorts before
      // 'apple' unless the column declares another collation.
      val _result_14 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (SELECT * FROM movies WHERE provider_id = ? ORDER BY name ASC, id ASC LIMIT ?)")
      try {
        var _argIndex_7: Int = 1
        _result_14.bindLong(_argIndex_7, providerId)
        _argIndex_7 = 2
        _result_14.bindLong(_argIndex_7, limit.toLong())
        val _columnIndexOfId_7: Int = 0
        val _columnIndexOfStreamId_7: Int = 1
        val _columnIndexOfName_7: Int = 2
        val _columnIndexOfPosterUrl_7: Int = 3
        val _columnIndexOfCategoryId_7: Int = 4
        val _columnIndexOfCategoryName_7: Int = 5
        val _columnIndexOfStreamUrl_7: Int = 6
        val _columnIndexOfContainerExtension_7: Int = 7
        val _columnIndexOfGenre_7: Int = 8
        val _columnIndexOfReleaseDate_7: Int = 9
        val _columnIndexOfDurationSeconds_7: Int = 10
        val _columnIndexOfRating_7: Int = 11
        val _columnIndexOfYear_7: Int = 12
        val _columnIndexOfProviderId_7: Int = 13
        val _columnIndexOfWatchProgress_7: Int = 14
        val _columnIndexOfLastWatchedAt_7: Int = 15
        val _columnIndexOfIsAdult_7: Int = 16
        val _columnIndexOfIsUserProtected_7: Int = 17
        val _columnIndexOfAddedAt_7: Int = 18
        // With a negative limit this branch returns every movie of the provider in name order,
        // since SQLite then applies no upper bound.
        val _result_15: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_14.step()) {
          val _item_7: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_7: Long
          _tmpId_7 = _result_14.getLong(_columnIndexOfId_7)
          val _tmpStreamId_7: Long
          _tmpStreamId_7 = _result_14.getLong(_columnIndexOfStreamId_7)
          val _tmpName_7: String
          _tmpName_7 = _result_14.getText(_columnIndexOfName_7)
          val _tmpPosterUrl_7: String?
          if (_result_14.isNull(_columnIndexOfPosterUrl_7)) {
            _tmpPosterUrl_7 = null
          } else {
            _tmpPosterUrl_7 = _result_14.getText(_columnIndexOfPosterUrl_7)
          }
          val _tmpCategoryId_7: Long?
          if (_result_14.isNull(_columnIndexOfCategoryId_7)) {
            _tmpCategoryId_7 = null
          } else {
            _tmpCategoryId_7 = _result_14.getLong(_columnIndexOfCategoryId_7)
          }
          val _tmpCategoryName_7: String?
          if (_result_14.isNull(_columnIndexOfCategoryName_7)) {
            _tmpCategoryName_7 = null
          } else {
            _tmpCategoryName_7 = _result_14.getText(_columnIndexOfCategoryName_7)
          }
          val _tmpStreamUrl_7: String
          _tmpStreamUrl_7 = _result_14.getText(_columnIndexOfStreamUrl_7)
          val _tmpContainerExtension_7: String?
          if (_result_14.isNull(_columnIndexOfContainerExtension_7)) {
            _tmpContainerExtension_7 = null
          } else {
            _tmpContainerExtension_7 = _result_14.getText(_columnIndexOfContainerExtension_7)
          }
          val _tmpGenre_7: String?
          if (_result_14.isNull(_columnIndexOfGenre_7)) {
            _tmpGenre_7 = null
          } else {
            _tmpGenre_7 = _result_14.getText(_columnIndexOfGenre_7)
          }
          val _tmpReleaseDate_7: String?
          if (_result_14.isNull(_columnIndexOfReleaseDate_7)) {
            _tmpReleaseDate_7 = null
          } else {
            _tmpReleaseDate_7 = _result_14.getText(_columnIndexOfReleaseDate_7)
          }
          val _tmpDurationSeconds_7: Int
          _tmpDurationSeconds_7 = _result_14.getLong(_columnIndexOfDurationSeconds_7).toInt()
          val _tmpRating_7: Float
          _tmpRating_7 = _result_14.getDouble(_columnIndexOfRating_7).toFloat()
          val _tmpYear_7: String?
          if (_result_14.isNull(_columnIndexOfYear_7)) {
            _tmpYear_7 = null
          } else {
            _tmpYear_7 = _result_14.getText(_columnIndexOfYear_7)
          }
          val _tmpProviderId_7: Long
          _tmpProviderId_7 = _result_14.getLong(_columnIndexOfProviderId_7)
          val _tmpWatchProgress_7: Long
          _tmpWatchProgress_7 = _result_14.getLong(_columnIndexOfWatchProgress_7)
          val _tmpLastWatchedAt_7: Long
          _tmpLastWatchedAt_7 = _result_14.getLong(_columnIndexOfLastWatchedAt_7)
          val _tmpIsAdult_7: Boolean
          _tmpIsAdult_7 = _result_14.getLong(_columnIndexOfIsAdult_7).toInt() != 0
          val _tmpIsUserProtected_7: Boolean
          _tmpIsUserProtected_7 = _result_14.getLong(_columnIndexOfIsUserProtected_7).toInt() != 0
          val _tmpAddedAt_7: Long
          _tmpAddedAt_7 = _result_14.getLong(_columnIndexOfAddedAt_7)
          _item_7 = MovieBrowseEntity(_tmpId_7,_tmpStreamId_7,_tmpName_7,_tmpPosterUrl_7,_tmpCategoryId_7,_tmpCategoryName_7,_tmpStreamUrl_7,_tmpContainerExtension_7,_tmpGenre_7,_tmpReleaseDate_7,_tmpDurationSeconds_7,_tmpRating_7,_tmpYear_7,_tmpProviderId_7,_tmpWatchProgress_7,_tmpLastWatchedAt_7,_tmpIsAdult_7,_tmpIsUserProtected_7,_tmpAddedAt_7)
          _result_15.add(_item_7)
        }
        _result_15
      } finally {
        _result_14.close()
      }
    }
    // queryId 8: movies ordered newest-added first, without excluding rows whose added_at is 0.
    8 -> {
      // Unlike queryId 3 and 9 there is no added_at > 0 filter, so rows with 0 or NULL added_at
      // still appear, after all positive values; SQLite places NULLs last under DESC. This is the
      // only constant-index movie branch with an OFFSET, bound as the third parameter.
      val _result_16 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (SELECT * FROM movies WHERE provider_id = ? ORDER BY added_at DESC, name ASC, id ASC LIMIT ? OFFSET ?)")
      try {
        var _argIndex_8: Int = 1
        _result_16.bindLong(_argIndex_8, providerId)
        _argIndex_8 = 2
        _result_16.bindLong(_argIndex_8, limit.toLong())
        _argIndex_8 = 3
        _result_16.bindLong(_argIndex_8, 0)
        val _columnIndexOfId_8: Int = 0
        val _columnIndexOfStreamId_8: Int = 1
        val _columnIndexOfName_8: Int = 2
        val _columnIndexOfPosterUrl_8: Int = 3
        val _columnIndexOfCategoryId_8: Int = 4
        val _columnIndexOfCategoryName_8: Int = 5
        val _columnIndexOfStreamUrl_8: Int = 6
        val _columnIndexOfContainerExtension_8: Int = 7
        val _columnIndexOfGenre_8: Int = 8
        val _columnIndexOfReleaseDate_8: Int = 9
        val _columnIndexOfDurationSeconds_8: Int = 10
        val _columnIndexOfRating_8: Int = 11
        val _columnIndexOfYear_8: Int = 12
        val _columnIndexOfProviderId_8: Int = 13
        val _columnIndexOfWatchProgress_8: Int = 14
        val _columnIndexOfLastWatchedAt_8: Int = 15
        val _columnIndexOfIsAdult_8: Int = 16
        val _columnIndexOfIsUserProtected_8: Int = 17
        val _columnIndexOfAddedAt_8: Int = 18
        // Values 1700, 0 and NULL on movies named A, B and C come out A, B, C: the positive
        // timestamp first, then 0, then NULL.
        val _result_17: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_16.step()) {
          val _item_8: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_8: Long
          _tmpId_8 = _result_16.getLong(_columnIndexOfId_8)
          val _tmpStreamId_8: Long
          _tmpStreamId_8 = _result_16.getLong(_columnIndexOfStreamId_8)
          val _tmpName_8: String
          _tmpName_8 = _result_16.getText(_columnIndexOfName_8)
          val _tmpPosterUrl_8: String?
          if (_result_16.isNull(_columnIndexOfPosterUrl_8)) {
            _tmpPosterUrl_8 = null
          } else {
            _tmpPosterUrl_8 = _result_16.getText(_columnIndexOfPosterUrl_8)
          }
          val _tmpCategoryId_8: Long?
          if (_result_16.isNull(_columnIndexOfCategoryId_8)) {
            _tmpCategoryId_8 = null
          } else {
            _tmpCategoryId_8 = _result_16.getLong(_columnIndexOfCategoryId_8)
          }
          val _tmpCategoryName_8: String?
          if (_result_16.isNull(_columnIndexOfCategoryName_8)) {
            _tmpCategoryName_8 = null
          } else {
            _tmpCategoryName_8 = _result_16.getText(_columnIndexOfCategoryName_8)
          }
          val _tmpStreamUrl_8: String
          _tmpStreamUrl_8 = _result_16.getText(_columnIndexOfStreamUrl_8)
          val _tmpContainerExtension_8: String?
          if (_result_16.isNull(_columnIndexOfContainerExtension_8)) {
            _tmpContainerExtension_8 = null
          } else {
            _tmpContainerExtension_8 = _result_16.getText(_columnIndexOfContainerExtension_8)
          }
          val _tmpGenre_8: String?
          if (_result_16.isNull(_columnIndexOfGenre_8)) {
            _tmpGenre_8 = null
          } else {
            _tmpGenre_8 = _result_16.getText(_columnIndexOfGenre_8)
          }
          val _tmpReleaseDate_8: String?
          if (_result_16.isNull(_columnIndexOfReleaseDate_8)) {
            _tmpReleaseDate_8 = null
          } else {
            _tmpReleaseDate_8 = _result_16.getText(_columnIndexOfReleaseDate_8)
          }
          val _tmpDurationSeconds_8: Int
          _tmpDurationSeconds_8 = _result_16.getLong(_columnIndexOfDurationSeconds_8).toInt()
          val _tmpRating_8: Float
          _tmpRating_8 = _result_16.getDouble(_columnIndexOfRating_8).toFloat()
          val _tmpYear_8: String?
          if (_result_16.isNull(_columnIndexOfYear_8)) {
            _tmpYear_8 = null
          } else {
            _tmpYear_8 = _result_16.getText(_columnIndexOfYear_8)
          }
          val _tmpProviderId_8: Long
          _tmpProviderId_8 = _result_16.getLong(_columnIndexOfProviderId_8)
          val _tmpWatchProgress_8: Long
          _tmpWatchProgress_8 = _result_16.getLong(_columnIndexOfWatchProgress_8)
          val _tmpLastWatchedAt_8: Long
          _tmpLastWatchedAt_8 = _result_16.getLong(_columnIndexOfLastWatchedAt_8)
          val _tmpIsAdult_8: Boolean
          _tmpIsAdult_8 = _result_16.getLong(_columnIndexOfIsAdult_8).toInt() != 0
          val _tmpIsUserProtected_8: Boolean
          _tmpIsUserProtected_8 = _result_16.getLong(_columnIndexOfIsUserProtected_8).toInt() != 0
          val _tmpAddedAt_8: Long
          _tmpAddedAt_8 = _result_16.getLong(_columnIndexOfAddedAt_8)
          _item_8 = MovieBrowseEntity(_tmpId_8,_tmpStreamId_8,_tmpName_8,_tmpPosterUrl_8,_tmpCategoryId_8,_tmpCategoryName_8,_tmpStreamUrl_8,_tmpContainerExtension_8,_tmpGenre_8,_tmpReleaseDate_8,_tmpDurationSeconds_8,_tmpRating_8,_tmpYear_8,_tmpProviderId_8,_tmpWatchProgress_8,_tmpLastWatchedAt_8,_tmpIsAdult_8,_tmpIsUserProtected_8,_tmpAddedAt_8)
          _result_17.add(_item_8)
        }
        _result_17
      } finally {
        _result_16.close()
      }
    }
    // queryId 9: positive added_at only, newest first, then name and id; the statement matches
    // queryId 3 exactly.
    9 -> {
      val _result_18 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (SELECT * FROM movies WHERE provider_id = ? AND added_at > 0 ORDER BY added_at DESC, name ASC, id ASC LIMIT ?)")
      try {
        var _argIndex_9: Int = 1
        _result_18.bindLong(_argIndex_9, providerId)
        _argIndex_9 = 2
        _result_18.bindLong(_argIndex_9, limit.toLong())
        val _columnIndexOfId_9: Int = 0
        val _columnIndexOfStreamId_9: Int = 1
        val _columnIndexOfName_9: Int = 2
        val _columnIndexOfPosterUrl_9: Int = 3
        val _columnIndexOfCategoryId_9: Int = 4
        val _columnIndexOfCategoryName_9: Int = 5
        val _columnIndexOfStreamUrl_9: Int = 6
        val _columnIndexOfContainerExtension_9: Int = 7
        val _columnIndexOfGenre_9: Int = 8
        val _columnIndexOfReleaseDate_9: Int = 9
        val _columnIndexOfDurationSeconds_9: Int = 10
        val _columnIndexOfRating_9: Int = 11
        val _columnIndexOfYear_9: Int = 12
        val _columnIndexOfProviderId_9: Int = 13
        val _columnIndexOfWatchProgress_9: Int = 14
        val _columnIndexOfLastWatchedAt_9: Int = 15
        val _columnIndexOfIsAdult_9: Int = 16
        val _columnIndexOfIsUserProtected_9: Int = 17
        val _columnIndexOfAddedAt_9: Int = 18
        // Built through the same positional mapping as the other movie branches, so for the same
        // provider and limit this list has the same rows in the same order as the queryId 3 list.
        val _result_19: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_18.step()) {
          val _item_9: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_9: Long
          _tmpId_9 = _result_18.getLong(_columnIndexOfId_9)
          val _tmpStreamId_9: Long
          _tmpStreamId_9 = _result_18.getLong(_columnIndexOfStreamId_9)
          val _tmpName_9: String
          _tmpName_9 = _result_18.getText(_columnIndexOfName_9)
          val _tmpPosterUrl_9: String?
          if (_result_18.isNull(_columnIndexOfPosterUrl_9)) {
            _tmpPosterUrl_9 = null
          } else {
            _tmpPosterUrl_9 = _result_18.getText(_columnIndexOfPosterUrl_9)
          }
          val _tmpCategoryId_9: Long?
          if (_result_18.isNull(_columnIndexOfCategoryId_9)) {
            _tmpCategoryId_9 = null
          } else {
            _tmpCategoryId_9 = _result_18.getLong(_columnIndexOfCategoryId_9)
          }
          val _tmpCategoryName_9: String?
          if (_result_18.isNull(_columnIndexOfCategoryName_9)) {
            _tmpCategoryName_9 = null
          } else {
            _tmpCategoryName_9 = _result_18.getText(_columnIndexOfCategoryName_9)
          }
          val _tmpStreamUrl_9: String
          _tmpStreamUrl_9 = _result_18.getText(_columnIndexOfStreamUrl_9)
          val _tmpContainerExtension_9: String?
          if (_result_18.isNull(_columnIndexOfContainerExtension_9)) {
            _tmpContainerExtension_9 = null
          } else {
            _tmpContainerExtension_9 = _result_18.getText(_columnIndexOfContainerExtension_9)
          }
          val _tmpGenre_9: String?
          if (_result_18.isNull(_columnIndexOfGenre_9)) {
            _tmpGenre_9 = null
          } else {
            _tmpGenre_9 = _result_18.getText(_columnIndexOfGenre_9)
          }
          val _tmpReleaseDate_9: String?
          if (_result_18.isNull(_columnIndexOfReleaseDate_9)) {
            _tmpReleaseDate_9 = null
          } else {
            _tmpReleaseDate_9 = _result_18.getText(_columnIndexOfReleaseDate_9)
          }
          val _tmpDurationSeconds_9: Int
          _tmpDurationSeconds_9 = _result_18.getLong(_columnIndexOfDurationSeconds_9).toInt()
          val _tmpRating_9: Float
          _tmpRating_9 = _result_18.getDouble(_columnIndexOfRating_9).toFloat()
          val _tmpYear_9: String?
          if (_result_18.isNull(_columnIndexOfYear_9)) {
            _tmpYear_9 = null
          } else {
            _tmpYear_9 = _result_18.getText(_columnIndexOfYear_9)
          }
          val _tmpProviderId_9: Long
          _tmpProviderId_9 = _result_18.getLong(_columnIndexOfProviderId_9)
          val _tmpWatchProgress_9: Long
          _tmpWatchProgress_9 = _result_18.getLong(_columnIndexOfWatchProgress_9)
          val _tmpLastWatchedAt_9: Long
          _tmpLastWatchedAt_9 = _result_18.getLong(_columnIndexOfLastWatchedAt_9)
          val _tmpIsAdult_9: Boolean
          _tmpIsAdult_9 = _result_18.getLong(_columnIndexOfIsAdult_9).toInt() != 0
          val _tmpIsUserProtected_9: Boolean
          _tmpIsUserProtected_9 = _result_18.getLong(_columnIndexOfIsUserProtected_9).toInt() != 0
          val _tmpAddedAt_9: Long
          _tmpAddedAt_9 = _result_18.getLong(_columnIndexOfAddedAt_9)
          _item_9 = MovieBrowseEntity(_tmpId_9,_tmpStreamId_9,_tmpName_9,_tmpPosterUrl_9,_tmpCategoryId_9,_tmpCategoryName_9,_tmpStreamUrl_9,_tmpContainerExtension_9,_tmpGenre_9,_tmpReleaseDate_9,_tmpDurationSeconds_9,_tmpRating_9,_tmpYear_9,_tmpProviderId_9,_tmpWatchProgress_9,_tmpLastWatchedAt_9,_tmpIsAdult_9,_tmpIsUserProtected_9,_tmpAddedAt_9)
          _result_19.add(_item_9)
        }
        _result_19
      } finally {
        _result_18.close()
      }
    }
    // queryId 10: top-rated movies as in queryId 2, but without id as a tie-break.
    10 -> {
      // Keeps rating > 0 and orders by rating descending, then name. Two movies with equal rating
      // and equal name have no further sort key, so their relative order is left to SQLite and may
      // differ from queryId 2, which adds id.
      val _result_42 = connection.prepare("SELECT `id`, `stream_id`, `name`, `poster_url`, `category_id`, `category_name`, `stream_url`, `container_extension`, `genre`, `release_date`, `duration_seconds`, `rating`, `year`, `provider_id`, `watch_progress`, `last_watched_at`, `is_adult`, `is_user_protected`, `added_at` FROM (SELECT * FROM movies WHERE provider_id = ? AND rating > 0 ORDER BY rating DESC, name ASC LIMIT ?)")
      try {
        var _argIndex_21: Int = 1
        _result_42.bindLong(_argIndex_21, providerId)
        _argIndex_21 = 2
        _result_42.bindLong(_argIndex_21, limit.toLong())
        val _columnIndexOfId_21: Int = 0
        val _columnIndexOfStreamId_21: Int = 1
        val _columnIndexOfName_21: Int = 2
        val _columnIndexOfPosterUrl_21: Int = 3
        val _columnIndexOfCategoryId_21: Int = 4
        val _columnIndexOfCategoryName_21: Int = 5
        val _columnIndexOfStreamUrl_21: Int = 6
        val _columnIndexOfContainerExtension_21: Int = 7
        val _columnIndexOfGenre_21: Int = 8
        val _columnIndexOfReleaseDate_21: Int = 9
        val _columnIndexOfDurationSeconds_21: Int = 10
        val _columnIndexOfRating_21: Int = 11
        val _columnIndexOfYear_21: Int = 12
        val _columnIndexOfProviderId_21: Int = 13
        val _columnIndexOfWatchProgress_21: Int = 14
        val _columnIndexOfLastWatchedAt_21: Int = 15
        val _columnIndexOfIsAdult_21: Int = 16
        val _columnIndexOfIsUserProtected_21: Int = 17
        val _columnIndexOfAddedAt_21: Int = 18
        // The last movie list in the when; every later case produces SeriesBrowseEntity values
        // instead.
        val _result_43: MutableList<MovieBrowseEntity> = mutableListOf()
        while (_result_42.step()) {
          val _item_21: /* = MovieBrowseEntity */ MovieBrowseEntity
          val _tmpId_21: Long
          _tmpId_21 = _result_42.getLong(_columnIndexOfId_21)
          val _tmpStreamId_21: Long
          _tmpStreamId_21 = _result_42.getLong(_columnIndexOfStreamId_21)
          val _tmpName_21: String
          _tmpName_21 = _result_42.getText(_columnIndexOfName_21)
          val _tmpPosterUrl_21: String?
          if (_result_42.isNull(_columnIndexOfPosterUrl_21)) {
            _tmpPosterUrl_21 = null
          } else {
            _tmpPosterUrl_21 = _result_42.getText(_columnIndexOfPosterUrl_21)
          }
          val _tmpCategoryId_21: Long?
          if (_result_42.isNull(_columnIndexOfCategoryId_21)) {
            _tmpCategoryId_21 = null
          } else {
            _tmpCategoryId_21 = _result_42.getLong(_columnIndexOfCategoryId_21)
          }
          val _tmpCategoryName_21: String?
          if (_result_42.isNull(_columnIndexOfCategoryName_21)) {
            _tmpCategoryName_21 = null
          } else {
            _tmpCategoryName_21 = _result_42.getText(_columnIndexOfCategoryName_21)
          }
          val _tmpStreamUrl_21: String
          _tmpStreamUrl_21 = _result_42.getText(_columnIndexOfStreamUrl_21)
          val _tmpContainerExtension_21: String?
          if (_result_42.isNull(_columnIndexOfContainerExtension_21)) {
            _tmpContainerExtension_21 = null
          } else {
            _tmpContainerExtension_21 = _result_42.getText(_columnIndexOfContainerExtension_21)
          }
          val _tmpGenre_21: String?
          if (_result_42.isNull(_columnIndexOfGenre_21)) {
            _tmpGenre_21 = null
          } else {
            _tmpGenre_21 = _result_42.getText(_columnIndexOfGenre_21)
          }
          val _tmpReleaseDate_21: String?
          if (_result_42.isNull(_columnIndexOfReleaseDate_21)) {
            _tmpReleaseDate_21 = null
          } else {
            _tmpReleaseDate_21 = _result_42.getText(_columnIndexOfReleaseDate_21)
          }
          val _tmpDurationSeconds_21: Int
          _tmpDurationSeconds_21 = _result_42.getLong(_columnIndexOfDurationSeconds_21).toInt()
          val _tmpRating_21: Float
          _tmpRating_21 = _result_42.getDouble(_columnIndexOfRating_21).toFloat()
          val _tmpYear_21: String?
          if (_result_42.isNull(_columnIndexOfYear_21)) {
            _tmpYear_21 = null
          } else {
            _tmpYear_21 = _result_42.getText(_columnIndexOfYear_21)
          }
          val _tmpProviderId_21: Long
          _tmpProviderId_21 = _result_42.getLong(_columnIndexOfProviderId_21)
          val _tmpWatchProgress_21: Long
          _tmpWatchProgress_21 = _result_42.getLong(_columnIndexOfWatchProgress_21)
          val _tmpLastWatchedAt_21: Long
          _tmpLastWatchedAt_21 = _result_42.getLong(_columnIndexOfLastWatchedAt_21)
          val _tmpIsAdult_21: Boolean
          _tmpIsAdult_21 = _result_42.getLong(_columnIndexOfIsAdult_21).toInt() != 0
          val _tmpIsUserProtected_21: Boolean
          _tmpIsUserProtected_21 = _result_42.getLong(_columnIndexOfIsUserProtected_21).toInt() != 0
          val _tmpAddedAt_21: Long
          _tmpAddedAt_21 = _result_42.getLong(_columnIndexOfAddedAt_21)
          _item_21 = MovieBrowseEntity(_tmpId_21,_tmpStreamId_21,_tmpName_21,_tmpPosterUrl_21,_tmpCategoryId_21,_tmpCategoryName_21,_tmpStreamUrl_21,_tmpContainerExtension_21,_tmpGenre_21,_tmpReleaseDate_21,_tmpDurationSeconds_21,_tmpRating_21,_tmpYear_21,_tmpProviderId_21,_tmpWatchProgress_21,_tmpLastWatchedAt_21,_tmpIsAdult_21,_tmpIsUserProtected_21,_tmpAddedAt_21)
          _result_43.add(_item_21)
        }
        _result_43
      } finally {
        _result_42.close()
      }
    }
    // queryId 11: series of the provider in name order, with id breaking ties.
    11 -> {
      // The series queries select fifteen columns in a fixed order, from id at 0 to
      // is_user_protected at 14, and build SeriesBrowseEntity instead of MovieBrowseEntity. From
      // this case on, every when branch returns a list of series.
      val _result_20 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (SELECT * FROM series WHERE provider_id = ? ORDER BY name ASC, id ASC LIMIT ?)")
      try {
        var _argIndex_10: Int = 1
        _result_20.bindLong(_argIndex_10, providerId)
        _argIndex_10 = 2
        _result_20.bindLong(_argIndex_10, limit.toLong())
        // These constants follow the fifteen-column series list; they differ from the movie
        // positions, so name at 3 here matches name at 2 in the movie branches only by coincidence
        // of each list's order.
        val _columnIndexOfId_10: Int = 0
        val _columnIndexOfSeriesId: Int = 1
        val _columnIndexOfProviderSeriesId: Int = 2
        val _columnIndexOfName_10: Int = 3
        val _columnIndexOfPosterUrl_10: Int = 4
        val _columnIndexOfCategoryId_10: Int = 5
        val _columnIndexOfCategoryName_10: Int = 6
        val _columnIndexOfGenre_10: Int = 7
        val _columnIndexOfReleaseDate_10: Int = 8
        val _columnIndexOfRating_10: Int = 9
        val _columnIndexOfTmdbId: Int = 10
        val _columnIndexOfLastModified: Int = 11
        val _columnIndexOfProviderId_10: Int = 12
        val _columnIndexOfIsAdult_10: Int = 13
        val _columnIndexOfIsUserProtected_10: Int = 14
        val _result_21: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_20.step()) {
          val _item_10: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_10: Long
          _tmpId_10 = _result_20.getLong(_columnIndexOfId_10)
          val _tmpSeriesId: Long
          _tmpSeriesId = _result_20.getLong(_columnIndexOfSeriesId)
          // provider_series_id is nullable text read through the isNull guard, while series_id at
          // position 1 is read as a non-null Long.
          val _tmpProviderSeriesId: String?
          if (_result_20.isNull(_columnIndexOfProviderSeriesId)) {
            _tmpProviderSeriesId = null
          } else {
            _tmpProviderSeriesId = _result_20.getText(_columnIndexOfProviderSeriesId)
          }
          val _tmpName_10: String
          _tmpName_10 = _result_20.getText(_columnIndexOfName_10)
          val _tmpPosterUrl_10: String?
          if (_result_20.isNull(_columnIndexOfPosterUrl_10)) {
            _tmpPosterUrl_10 = null
          } else {
            _tmpPosterUrl_10 = _result_20.getText(_columnIndexOfPosterUrl_10)
          }
          val _tmpCategoryId_10: Long?
          if (_result_20.isNull(_columnIndexOfCategoryId_10)) {
            _tmpCategoryId_10 = null
          } else {
            _tmpCategoryId_10 = _result_20.getLong(_columnIndexOfCategoryId_10)
          }
          val _tmpCategoryName_10: String?
          if (_result_20.isNull(_columnIndexOfCategoryName_10)) {
            _tmpCategoryName_10 = null
          } else {
            _tmpCategoryName_10 = _result_20.getText(_columnIndexOfCategoryName_10)
          }
          val _tmpGenre_10: String?
          if (_result_20.isNull(_columnIndexOfGenre_10)) {
            _tmpGenre_10 = null
          } else {
            _tmpGenre_10 = _result_20.getText(_columnIndexOfGenre_10)
          }
          val _tmpReleaseDate_10: String?
          if (_result_20.isNull(_columnIndexOfReleaseDate_10)) {
            _tmpReleaseDate_10 = null
          } else {
            _tmpReleaseDate_10 = _result_20.getText(_columnIndexOfReleaseDate_10)
          }
          val _tmpRating_10: Float
          _tmpRating_10 = _result_20.getDouble(_columnIndexOfRating_10).toFloat()
          // A NULL tmdb_id maps to null rather than 0, so callers can tell a missing value from a
          // stored zero.
          val _tmpTmdbId: Long?
          if (_result_20.isNull(_columnIndexOfTmdbId)) {
            _tmpTmdbId = null
          } else {
            _tmpTmdbId = _result_20.getLong(_columnIndexOfTmdbId)
          }
          // last_modified is non-null in the entity and read as a plain Long; queryId 12, 18, 19
          // and 20 order by this same value.
          val _tmpLastModified: Long
          _tmpLastModified = _result_20.getLong(_columnIndexOfLastModified)
          val _tmpProviderId_10: Long
          _tmpProviderId_10 = _result_20.getLong(_columnIndexOfProviderId_10)
          val _tmpIsAdult_10: Boolean
          _tmpIsAdult_10 = _result_20.getLong(_columnIndexOfIsAdult_10).toInt() != 0
          val _tmpIsUserProtected_10: Boolean
          _tmpIsUserProtected_10 = _result_20.getLong(_columnIndexOfIsUserProtected_10).toInt() != 0
          // Fifteen positional arguments in column-list order; this call, the index constants and
          // the SQL column list must change together.
          _item_10 = SeriesBrowseEntity(_tmpId_10,_tmpSeriesId,_tmpProviderSeriesId,_tmpName_10,_tmpPosterUrl_10,_tmpCategoryId_10,_tmpCategoryName_10,_tmpGenre_10,_tmpReleaseDate_10,_tmpRating_10,_tmpTmdbId,_tmpLastModified,_tmpProviderId_10,_tmpIsAdult_10,_tmpIsUserProtected_10)
          _result_21.add(_item_10)
        }
        _result_21
      } finally {
        _result_20.close()
      }
    }
    // queryId 12: series by last_modified, newest first, including rows whose value is 0, with a
    // zero offset.
    12 -> {
      // There is no last_modified > 0 filter, unlike queryId 18 and 20, so series with a zero
      // value still appear after all positive ones. Ties break by name, then id. Example: values
      // 300, 0 and 300 on series named C, A and B give B, C, A. This is the only constant-index
      // series branch with an OFFSET.
      val _result_22 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (SELECT * FROM series WHERE provider_id = ? ORDER BY last_modified DESC, name ASC, id ASC LIMIT ? OFFSET ?)")
      try {
        var _argIndex_11: Int = 1
        _result_22.bindLong(_argIndex_11, providerId)
        _argIndex_11 = 2
        _result_22.bindLong(_argIndex_11, limit.toLong())
        _argIndex_11 = 3
        // The third slot exists because the SQL ends in OFFSET ?; it is bound to 0, so the result
        // always starts at the newest series.
        _result_22.bindLong(_argIndex_11, 0)
        val _columnIndexOfId_11: Int = 0
        val _columnIndexOfSeriesId_1: Int = 1
        val _columnIndexOfProviderSeriesId_1: Int = 2
        val _columnIndexOfName_11: Int = 3
        val _columnIndexOfPosterUrl_11: Int = 4
        val _columnIndexOfCategoryId_11: Int = 5
        val _columnIndexOfCategoryName_11: Int = 6
        val _columnIndexOfGenre_11: Int = 7
        val _columnIndexOfReleaseDate_11: Int = 8
        val _columnIndexOfRating_11: Int = 9
        val _columnIndexOfTmdbId_1: Int = 10
        val _columnIndexOfLastModified_1: Int = 11
        val _columnIndexOfProviderId_11: Int = 12
        val _columnIndexOfIsAdult_11: Int = 13
        val _columnIndexOfIsUserProtected_11: Int = 14
        val _result_23: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_22.step()) {
          val _item_11: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_11: Long
          _tmpId_11 = _result_22.getLong(_columnIndexOfId_11)
          val _tmpSeriesId_1: Long
          _tmpSeriesId_1 = _result_22.getLong(_columnIndexOfSeriesId_1)
          val _tmpProviderSeriesId_1: String?
          if (_result_22.isNull(_columnIndexOfProviderSeriesId_1)) {
            _tmpProviderSeriesId_1 = null
          } else {
            _tmpProviderSeriesId_1 = _result_22.getText(_columnIndexOfProviderSeriesId_1)
          }
          val _tmpName_11: String
          _tmpName_11 = _result_22.getText(_columnIndexOfName_11)
          val _tmpPosterUrl_11: String?
          if (_result_22.isNull(_columnIndexOfPosterUrl_11)) {
            _tmpPosterUrl_11 = null
          } else {
            _tmpPosterUrl_11 = _result_22.getText(_columnIndexOfPosterUrl_11)
          }
          val _tmpCategoryId_11: Long?
          if (_result_22.isNull(_columnIndexOfCategoryId_11)) {
            _tmpCategoryId_11 = null
          } else {
            _tmpCategoryId_11 = _result_22.getLong(_columnIndexOfCategoryId_11)
          }
          val _tmpCategoryName_11: String?
          if (_result_22.isNull(_columnIndexOfCategoryName_11)) {
            _tmpCategoryName_11 = null
          } else {
            _tmpCategoryName_11 = _result_22.getText(_columnIndexOfCategoryName_11)
          }
          val _tmpGenre_11: String?
          if (_result_22.isNull(_columnIndexOfGenre_11)) {
            _tmpGenre_11 = null
          } else {
            _tmpGenre_11 = _result_22.getText(_columnIndexOfGenre_11)
          }
          val _tmpReleaseDate_11: String?
          if (_result_22.isNull(_columnIndexOfReleaseDate_11)) {
            _tmpReleaseDate_11 = null
          } else {
            _tmpReleaseDate_11 = _result_22.getText(_columnIndexOfReleaseDate_11)
          }
          val _tmpRating_11: Float
          _tmpRating_11 = _result_22.getDouble(_columnIndexOfRating_11).toFloat()
          val _tmpTmdbId_1: Long?
          if (_result_22.isNull(_columnIndexOfTmdbId_1)) {
            _tmpTmdbId_1 = null
          } else {
            _tmpTmdbId_1 = _result_22.getLong(_columnIndexOfTmdbId_1)
          }
          val _tmpLastModified_1: Long
          _tmpLastModified_1 = _result_22.getLong(_columnIndexOfLastModified_1)
          val _tmpProviderId_11: Long
          _tmpProviderId_11 = _result_22.getLong(_columnIndexOfProviderId_11)
          val _tmpIsAdult_11: Boolean
          _tmpIsAdult_11 = _result_22.getLong(_columnIndexOfIsAdult_11).toInt() != 0
          val _tmpIsUserProtected_11: Boolean
          _tmpIsUserProtected_11 = _result_22.getLong(_columnIndexOfIsUserProtected_11).toInt() != 0
          _item_11 = SeriesBrowseEntity(_tmpId_11,_tmpSeriesId_1,_tmpProviderSeriesId_1,_tmpName_11,_tmpPosterUrl_11,_tmpCategoryId_11,_tmpCategoryName_11,_tmpGenre_11,_tmpReleaseDate_11,_tmpRating_11,_tmpTmdbId_1,_tmpLastModified_1,_tmpProviderId_11,_tmpIsAdult_11,_tmpIsUserProtected_11)
          _result_23.add(_item_11)
        }
        _result_23
      } finally {
        _result_22.close()
      }
    }
    // queryId 13: series favorited outside any group, by name.
    13 -> {
      // Works like the movie favorites query, with content_type 'SERIES' and favorites.content_id
      // matched against series.id. A favorite with a non-NULL group_id is ignored, and EXISTS
      // lists each series once however many favorite rows match.
      val _result_24 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT series.* FROM series\n        WHERE series.provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM favorites\n              WHERE favorites.content_type = 'SERIES'\n                                AND favorites.provider_id = series.provider_id\n                AND favorites.group_id IS NULL\n                AND favorites.content_id = series.id\n          )\n        ORDER BY series.name ASC\n        LIMIT ? OFFSET ?\n        )")
      try {
        var _argIndex_12: Int = 1
        _result_24.bindLong(_argIndex_12, providerId)
        _argIndex_12 = 2
        _result_24.bindLong(_argIndex_12, limit.toLong())
        _argIndex_12 = 3
        _result_24.bindLong(_argIndex_12, 0)
        // The series columns are resolved by name here; with the fixed outer list they return the
        // same 0 to 14 positions that the constant branches use.
        val _columnIndexOfId_12: Int = getColumnIndex(_result_24, "id")
        val _columnIndexOfSeriesId_2: Int = getColumnIndex(_result_24, "series_id")
        val _columnIndexOfProviderSeriesId_2: Int = getColumnIndex(_result_24, "provider_series_id")
        val _columnIndexOfName_12: Int = getColumnIndex(_result_24, "name")
        val _columnIndexOfPosterUrl_12: Int = getColumnIndex(_result_24, "poster_url")
        val _columnIndexOfCategoryId_12: Int = getColumnIndex(_result_24, "category_id")
        val _columnIndexOfCategoryName_12: Int = getColumnIndex(_result_24, "category_name")
        val _columnIndexOfGenre_12: Int = getColumnIndex(_result_24, "genre")
        val _columnIndexOfReleaseDate_12: Int = getColumnIndex(_result_24, "release_date")
        val _columnIndexOfRating_12: Int = getColumnIndex(_result_24, "rating")
        val _columnIndexOfTmdbId_2: Int = getColumnIndex(_result_24, "tmdb_id")
        val _columnIndexOfLastModified_2: Int = getColumnIndex(_result_24, "last_modified")
        val _columnIndexOfProviderId_12: Int = getColumnIndex(_result_24, "provider_id")
        val _columnIndexOfIsAdult_12: Int = getColumnIndex(_result_24, "is_adult")
        val _columnIndexOfIsUserProtected_12: Int = getColumnIndex(_result_24, "is_user_protected")
        val _result_25: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_24.step()) {
          val _item_12: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_12: Long
          _tmpId_12 = _result_24.getLong(_columnIndexOfId_12)
          val _tmpSeriesId_2: Long
          _tmpSeriesId_2 = _result_24.getLong(_columnIndexOfSeriesId_2)
          val _tmpProviderSeriesId_2: String?
          if (_result_24.isNull(_columnIndexOfProviderSeriesId_2)) {
            _tmpProviderSeriesId_2 = null
          } else {
            _tmpProviderSeriesId_2 = _result_24.getText(_columnIndexOfProviderSeriesId_2)
          }
          val _tmpName_12: String
          _tmpName_12 = _result_24.getText(_columnIndexOfName_12)
          val _tmpPosterUrl_12: String?
          if (_result_24.isNull(_columnIndexOfPosterUrl_12)) {
            _tmpPosterUrl_12 = null
          } else {
            _tmpPosterUrl_12 = _result_24.getText(_columnIndexOfPosterUrl_12)
          }
          val _tmpCategoryId_12: Long?
          if (_result_24.isNull(_columnIndexOfCategoryId_12)) {
            _tmpCategoryId_12 = null
          } else {
            _tmpCategoryId_12 = _result_24.getLong(_columnIndexOfCategoryId_12)
          }
          val _tmpCategoryName_12: String?
          if (_result_24.isNull(_columnIndexOfCategoryName_12)) {
            _tmpCategoryName_12 = null
          } else {
            _tmpCategoryName_12 = _result_24.getText(_columnIndexOfCategoryName_12)
          }
          val _tmpGenre_12: String?
          if (_result_24.isNull(_columnIndexOfGenre_12)) {
            _tmpGenre_12 = null
          } else {
            _tmpGenre_12 = _result_24.getText(_columnIndexOfGenre_12)
          }
          val _tmpReleaseDate_12: String?
          if (_result_24.isNull(_columnIndexOfReleaseDate_12)) {
            _tmpReleaseDate_12 = null
          } else {
            _tmpReleaseDate_12 = _result_24.getText(_columnIndexOfReleaseDate_12)
          }
          val _tmpRating_12: Float
          _tmpRating_12 = _result_24.getDouble(_columnIndexOfRating_12).toFloat()
          val _tmpTmdbId_2: Long?
          if (_result_24.isNull(_columnIndexOfTmdbId_2)) {
            _tmpTmdbId_2 = null
          } else {
            _tmpTmdbId_2 = _result_24.getLong(_columnIndexOfTmdbId_2)
          }
          val _tmpLastModified_2: Long
          _tmpLastModified_2 = _result_24.getLong(_columnIndexOfLastModified_2)
          val _tmpProviderId_12: Long
          _tmpProviderId_12 = _result_24.getLong(_columnIndexOfProviderId_12)
          val _tmpIsAdult_12: Boolean
          _tmpIsAdult_12 = _result_24.getLong(_columnIndexOfIsAdult_12).toInt() != 0
          val _tmpIsUserProtected_12: Boolean
          _tmpIsUserProtected_12 = _result_24.getLong(_columnIndexOfIsUserProtected_12).toInt() != 0
          _item_12 = SeriesBrowseEntity(_tmpId_12,_tmpSeriesId_2,_tmpProviderSeriesId_2,_tmpName_12,_tmpPosterUrl_12,_tmpCategoryId_12,_tmpCategoryName_12,_tmpGenre_12,_tmpReleaseDate_12,_tmpRating_12,_tmpTmdbId_2,_tmpLastModified_2,_tmpProviderId_12,_tmpIsAdult_12,_tmpIsUserProtected_12)
          _result_25.add(_item_12)
        }
        _result_25
      } finally {
        _result_24.close()
      }
    }
    // queryId 14: series ranked by the highest watch count among their playback records, then by
    // name.
    14 -> {
      // For each series, the correlated subquery takes MAX(watch_count) over playback rows of the
      // provider that point either at the series itself ('SERIES') or at an episode whose
      // series_id is this series ('SERIES_EPISODE'). MAX over no rows is NULL, which COALESCE
      // turns into 0. Example: a series record with count 2 and two episode records with 3 and 5
      // rank the series by 5. The episodes lookup matches only by id and series_id, not by
      // provider.
      val _result_26 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT series.* FROM series\n        WHERE series.provider_id = ?\n        ORDER BY COALESCE((\n            SELECT MAX(playback_history.watch_count)\n            FROM playback_history\n            WHERE playback_history.provider_id = series.provider_id\n              AND (\n                  (playback_history.content_type = 'SERIES' AND playback_history.content_id = series.id)\n                  OR (\n                      playback_history.content_type = 'SERIES_EPISODE'\n                      AND EXISTS (\n                          SELECT 1 FROM episodes\n                          WHERE episodes.id = playback_history.content_id\n                            AND episodes.series_id = series.id\n                      )\n                  )\n              )\n        ), 0) DESC, series.name ASC\n        LIMIT ? OFFSET ?\n        )")
      try {
        var _argIndex_13: Int = 1
        _result_26.bindLong(_argIndex_13, providerId)
        _argIndex_13 = 2
        _result_26.bindLong(_argIndex_13, limit.toLong())
        _argIndex_13 = 3
        _result_26.bindLong(_argIndex_13, 0)
        // Every series of the provider is kept, watched or not; the watch count affects only the
        // order, so unwatched series fill the tail of the list when fewer than limit series have
        // records.
        val _columnIndexOfId_13: Int = getColumnIndex(_result_26, "id")
        val _columnIndexOfSeriesId_3: Int = getColumnIndex(_result_26, "series_id")
        val _columnIndexOfProviderSeriesId_3: Int = getColumnIndex(_result_26, "provider_series_id")
        val _columnIndexOfName_13: Int = getColumnIndex(_result_26, "name")
        val _columnIndexOfPosterUrl_13: Int = getColumnIndex(_result_26, "poster_url")
        val _columnIndexOfCategoryId_13: Int = getColumnIndex(_result_26, "category_id")
        val _columnIndexOfCategoryName_13: Int = getColumnIndex(_result_26, "category_name")
        val _columnIndexOfGenre_13: Int = getColumnIndex(_result_26, "genre")
        val _columnIndexOfReleaseDate_13: Int = getColumnIndex(_result_26, "release_date")
        val _columnIndexOfRating_13: Int = getColumnIndex(_result_26, "rating")
        val _columnIndexOfTmdbId_3: Int = getColumnIndex(_result_26, "tmdb_id")
        val _columnIndexOfLastModified_3: Int = getColumnIndex(_result_26, "last_modified")
        val _columnIndexOfProviderId_13: Int = getColumnIndex(_result_26, "provider_id")
        val _columnIndexOfIsAdult_13: Int = getColumnIndex(_result_26, "is_adult")
        val _columnIndexOfIsUserProtected_13: Int = getColumnIndex(_result_26, "is_user_protected")
        // The ranking value itself is not selected, so the entities carry no watch count; the list
        // reflects it only through its order.
        val _result_27: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_26.step()) {
          val _item_13: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_13: Long
          _tmpId_13 = _result_26.getLong(_columnIndexOfId_13)
          val _tmpSeriesId_3: Long
          _tmpSeriesId_3 = _result_26.getLong(_columnIndexOfSeriesId_3)
          val _tmpProviderSeriesId_3: String?
          if (_result_26.isNull(_columnIndexOfProviderSeriesId_3)) {
            _tmpProviderSeriesId_3 = null
          } else {
            _tmpProviderSeriesId_3 = _result_26.getText(_columnIndexOfProviderSeriesId_3)
          }
          val _tmpName_13: String
          _tmpName_13 = _result_26.getText(_columnIndexOfName_13)
          val _tmpPosterUrl_13: String?
          if (_result_26.isNull(_columnIndexOfPosterUrl_13)) {
            _tmpPosterUrl_13 = null
          } else {
            _tmpPosterUrl_13 = _result_26.getText(_columnIndexOfPosterUrl_13)
          }
          val _tmpCategoryId_13: Long?
          if (_result_26.isNull(_columnIndexOfCategoryId_13)) {
            _tmpCategoryId_13 = null
          } else {
            _tmpCategoryId_13 = _result_26.getLong(_columnIndexOfCategoryId_13)
          }
          val _tmpCategoryName_13: String?
          if (_result_26.isNull(_columnIndexOfCategoryName_13)) {
            _tmpCategoryName_13 = null
          } else {
            _tmpCategoryName_13 = _result_26.getText(_columnIndexOfCategoryName_13)
          }
          val _tmpGenre_13: String?
          if (_result_26.isNull(_columnIndexOfGenre_13)) {
            _tmpGenre_13 = null
          } else {
            _tmpGenre_13 = _result_26.getText(_columnIndexOfGenre_13)
          }
          val _tmpReleaseDate_13: String?
          if (_result_26.isNull(_columnIndexOfReleaseDate_13)) {
            _tmpReleaseDate_13 = null
          } else {
            _tmpReleaseDate_13 = _result_26.getText(_columnIndexOfReleaseDate_13)
          }
          val _tmpRating_13: Float
          _tmpRating_13 = _result_26.getDouble(_columnIndexOfRating_13).toFloat()
          val _tmpTmdbId_3: Long?
          if (_result_26.isNull(_columnIndexOfTmdbId_3)) {
            _tmpTmdbId_3 = null
          } else {
            _tmpTmdbId_3 = _result_26.getLong(_columnIndexOfTmdbId_3)
          }
          val _tmpLastModified_3: Long
          _tmpLastModified_3 = _result_26.getLong(_columnIndexOfLastModified_3)
          val _tmpProviderId_13: Long
          _tmpProviderId_13 = _result_26.getLong(_columnIndexOfProviderId_13)
          val _tmpIsAdult_13: Boolean
          _tmpIsAdult_13 = _result_26.getLong(_columnIndexOfIsAdult_13).toInt() != 0
          val _tmpIsUserProtected_13: Boolean
          _tmpIsUserProtected_13 = _result_26.getLong(_columnIndexOfIsUserProtected_13).toInt() != 0
          _item_13 = SeriesBrowseEntity(_tmpId_13,_tmpSeriesId_3,_tmpProviderSeriesId_3,_tmpName_13,_tmpPosterUrl_13,_tmpCategoryId_13,_tmpCategoryName_13,_tmpGenre_13,_tmpReleaseDate_13,_tmpRating_13,_tmpTmdbId_3,_tmpLastModified_3,_tmpProviderId_13,_tmpIsAdult_13,_tmpIsUserProtected_13)
          _result_27.add(_item_13)
        }
        _result_27
      } finally {
        _result_26.close()
      }
    }
    // queryId 15: series by rating, highest first, with name and id tie-breaks and no filter on
    // the rating value.
    15 -> {
      // Unlike the top-rated movie queries there is no rating > 0 condition, so series rated 0
      // still fill the list after rated ones when fewer than limit rows rate higher, and a NULL
      // rating sorts last under DESC.
      val _result_40 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (SELECT * FROM series WHERE provider_id = ? ORDER BY rating DESC, name ASC, id ASC LIMIT ?)")
      try {
        var _argIndex_20: Int = 1
        _result_40.bindLong(_argIndex_20, providerId)
        _argIndex_20 = 2
        _result_40.bindLong(_argIndex_20, limit.toLong())
        val _columnIndexOfId_20: Int = 0
        val _columnIndexOfSeriesId_10: Int = 1
        val _columnIndexOfProviderSeriesId_10: Int = 2
        val _columnIndexOfName_20: Int = 3
        val _columnIndexOfPosterUrl_20: Int = 4
        val _columnIndexOfCategoryId_20: Int = 5
        val _columnIndexOfCategoryName_20: Int = 6
        val _columnIndexOfGenre_20: Int = 7
        val _columnIndexOfReleaseDate_20: Int = 8
        val _columnIndexOfRating_20: Int = 9
        val _columnIndexOfTmdbId_10: Int = 10
        val _columnIndexOfLastModified_10: Int = 11
        val _columnIndexOfProviderId_20: Int = 12
        val _columnIndexOfIsAdult_20: Int = 13
        val _columnIndexOfIsUserProtected_20: Int = 14
        // Ordering by rating, name and id makes the result fully determined, so the same data and
        // limit always give the same list.
        val _result_41: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_40.step()) {
          val _item_20: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_20: Long
          _tmpId_20 = _result_40.getLong(_columnIndexOfId_20)
          val _tmpSeriesId_10: Long
          _tmpSeriesId_10 = _result_40.getLong(_columnIndexOfSeriesId_10)
          val _tmpProviderSeriesId_10: String?
          if (_result_40.isNull(_columnIndexOfProviderSeriesId_10)) {
            _tmpProviderSeriesId_10 = null
          } else {
            _tmpProviderSeriesId_10 = _result_40.getText(_columnIndexOfProviderSeriesId_10)
          }
          val _tmpName_20: String
          _tmpName_20 = _result_40.getText(_columnIndexOfName_20)
          val _tmpPosterUrl_20: String?
          if (_result_40.isNull(_columnIndexOfPosterUrl_20)) {
            _tmpPosterUrl_20 = null
          } else {
            _tmpPosterUrl_20 = _result_40.getText(_columnIndexOfPosterUrl_20)
          }
          val _tmpCategoryId_20: Long?
          if (_result_40.isNull(_columnIndexOfCategoryId_20)) {
            _tmpCategoryId_20 = null
          } else {
            _tmpCategoryId_20 = _result_40.getLong(_columnIndexOfCategoryId_20)
          }
          val _tmpCategoryName_20: String?
          if (_result_40.isNull(_columnIndexOfCategoryName_20)) {
            _tmpCategoryName_20 = null
          } else {
            _tmpCategoryName_20 = _result_40.getText(_columnIndexOfCategoryName_20)
          }
          val _tmpGenre_20: String?
          if (_result_40.isNull(_columnIndexOfGenre_20)) {
            _tmpGenre_20 = null
          } else {
            _tmpGenre_20 = _result_40.getText(_columnIndexOfGenre_20)
          }
          val _tmpReleaseDate_20: String?
          if (_result_40.isNull(_columnIndexOfReleaseDate_20)) {
            _tmpReleaseDate_20 = null
          } else {
            _tmpReleaseDate_20 = _result_40.getText(_columnIndexOfReleaseDate_20)
          }
          val _tmpRating_20: Float
          _tmpRating_20 = _result_40.getDouble(_columnIndexOfRating_20).toFloat()
          val _tmpTmdbId_10: Long?
          if (_result_40.isNull(_columnIndexOfTmdbId_10)) {
            _tmpTmdbId_10 = null
          } else {
            _tmpTmdbId_10 = _result_40.getLong(_columnIndexOfTmdbId_10)
          }
          val _tmpLastModified_10: Long
          _tmpLastModified_10 = _result_40.getLong(_columnIndexOfLastModified_10)
          val _tmpProviderId_20: Long
          _tmpProviderId_20 = _result_40.getLong(_columnIndexOfProviderId_20)
          val _tmpIsAdult_20: Boolean
          _tmpIsAdult_20 = _result_40.getLong(_columnIndexOfIsAdult_20).toInt() != 0
          val _tmpIsUserProtected_20: Boolean
          _tmpIsUserProtected_20 = _result_40.getLong(_columnIndexOfIsUserProtected_20).toInt() != 0
          _item_20 = SeriesBrowseEntity(_tmpId_20,_tmpSeriesId_10,_tmpProviderSeriesId_10,_tmpName_20,_tmpPosterUrl_20,_tmpCategoryId_20,_tmpCategoryName_20,_tmpGenre_20,_tmpReleaseDate_20,_tmpRating_20,_tmpTmdbId_10,_tmpLastModified_10,_tmpProviderId_20,_tmpIsAdult_20,_tmpIsUserProtected_20)
          _result_41.add(_item_20)
        }
        _result_41
      } finally {
        _result_40.close()
      }
    }
    // queryId 16: series with at least one unfinished playback record on the series or on any of
    // its episodes.
    16 -> {
      // The EXISTS applies the same progress test as the movie query, namely a positive resume
      // with either a non-positive total or a resume below the integer cut of 95 percent of the
      // total, to history rows of the provider that belong to the series directly or to one of its
      // episodes. One half-watched episode is enough: a 2,700,000 ms episode resumed at 1,000,000
      // ms, under the cut of 2,565,000, brings in the whole series.
      val _result_30 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT series.* FROM series\n        WHERE series.provider_id = ?\n          AND EXISTS (\n              SELECT 1 FROM playback_history\n              WHERE playback_history.provider_id = series.provider_id\n                AND playback_history.resume_position_ms > 0\n                AND (\n                    playback_history.total_duration_ms <= 0\n                    OR playback_history.resume_position_ms < CAST(playback_history.total_duration_ms * 0.95 AS INTEGER)\n                )\n                AND (\n                    (playback_history.content_type = 'SERIES' AND playback_history.content_id = series.id)\n                    OR (\n                        playback_history.content_type = 'SERIES_EPISODE'\n                        AND EXISTS (\n                            SELECT 1 FROM episodes\n                            WHERE episodes.id = playback_history.content_id\n                              AND episodes.series_id = series.id\n                        )\n                    )\n                )\n          )\n        ORDER BY series.name ASC\n        LIMIT ? OFFSET ?\n        )")
      try {
        var _argIndex_15: Int = 1
        _result_30.bindLong(_argIndex_15, providerId)
        _argIndex_15 = 2
        _result_30.bindLong(_argIndex_15, limit.toLong())
        _argIndex_15 = 3
        _result_30.bindLong(_argIndex_15, 0)
        val _columnIndexOfId_15: Int = getColumnIndex(_result_30, "id")
        val _columnIndexOfSeriesId_5: Int = getColumnIndex(_result_30, "series_id")
        val _columnIndexOfProviderSeriesId_5: Int = getColumnIndex(_result_30, "provider_series_id")
        val _columnIndexOfName_15: Int = getColumnIndex(_result_30, "name")
        val _columnIndexOfPosterUrl_15: Int = getColumnIndex(_result_30, "poster_url")
        val _columnIndexOfCategoryId_15: Int = getColumnIndex(_result_30, "category_id")
        val _columnIndexOfCategoryName_15: Int = getColumnIndex(_result_30, "category_name")
        val _columnIndexOfGenre_15: Int = getColumnIndex(_result_30, "genre")
        val _columnIndexOfReleaseDate_15: Int = getColumnIndex(_result_30, "release_date")
        val _columnIndexOfRating_15: Int = getColumnIndex(_result_30, "rating")
        val _columnIndexOfTmdbId_5: Int = getColumnIndex(_result_30, "tmdb_id")
        val _columnIndexOfLastModified_5: Int = getColumnIndex(_result_30, "last_modified")
        val _columnIndexOfProviderId_15: Int = getColumnIndex(_result_30, "provider_id")
        val _columnIndexOfIsAdult_15: Int = getColumnIndex(_result_30, "is_adult")
        val _columnIndexOfIsUserProtected_15: Int = getColumnIndex(_result_30, "is_user_protected")
        // Each series appears once even when several of its episodes are in progress, because the
        // test is an EXISTS rather than a join.
        val _result_31: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_30.step()) {
          val _item_15: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_15: Long
          _tmpId_15 = _result_30.getLong(_columnIndexOfId_15)
          val _tmpSeriesId_5: Long
          _tmpSeriesId_5 = _result_30.getLong(_columnIndexOfSeriesId_5)
          val _tmpProviderSeriesId_5: String?
          if (_result_30.isNull(_columnIndexOfProviderSeriesId_5)) {
            _tmpProviderSeriesId_5 = null
          } else {
            _tmpProviderSeriesId_5 = _result_30.getText(_columnIndexOfProviderSeriesId_5)
          }
          val _tmpName_15: String
          _tmpName_15 = _result_30.getText(_columnIndexOfName_15)
          val _tmpPosterUrl_15: String?
          if (_result_30.isNull(_columnIndexOfPosterUrl_15)) {
            _tmpPosterUrl_15 = null
          } else {
            _tmpPosterUrl_15 = _result_30.getText(_columnIndexOfPosterUrl_15)
          }
          val _tmpCategoryId_15: Long?
          if (_result_30.isNull(_columnIndexOfCategoryId_15)) {
            _tmpCategoryId_15 = null
          } else {
            _tmpCategoryId_15 = _result_30.getLong(_columnIndexOfCategoryId_15)
          }
          val _tmpCategoryName_15: String?
          if (_result_30.isNull(_columnIndexOfCategoryName_15)) {
            _tmpCategoryName_15 = null
          } else {
            _tmpCategoryName_15 = _result_30.getText(_columnIndexOfCategoryName_15)
          }
          val _tmpGenre_15: String?
          if (_result_30.isNull(_columnIndexOfGenre_15)) {
            _tmpGenre_15 = null
          } else {
            _tmpGenre_15 = _result_30.getText(_columnIndexOfGenre_15)
          }
          val _tmpReleaseDate_15: String?
          if (_result_30.isNull(_columnIndexOfReleaseDate_15)) {
            _tmpReleaseDate_15 = null
          } else {
            _tmpReleaseDate_15 = _result_30.getText(_columnIndexOfReleaseDate_15)
          }
          val _tmpRating_15: Float
          _tmpRating_15 = _result_30.getDouble(_columnIndexOfRating_15).toFloat()
          val _tmpTmdbId_5: Long?
          if (_result_30.isNull(_columnIndexOfTmdbId_5)) {
            _tmpTmdbId_5 = null
          } else {
            _tmpTmdbId_5 = _result_30.getLong(_columnIndexOfTmdbId_5)
          }
          val _tmpLastModified_5: Long
          _tmpLastModified_5 = _result_30.getLong(_columnIndexOfLastModified_5)
          val _tmpProviderId_15: Long
          _tmpProviderId_15 = _result_30.getLong(_columnIndexOfProviderId_15)
          val _tmpIsAdult_15: Boolean
          _tmpIsAdult_15 = _result_30.getLong(_columnIndexOfIsAdult_15).toInt() != 0
          val _tmpIsUserProtected_15: Boolean
          _tmpIsUserProtected_15 = _result_30.getLong(_columnIndexOfIsUserProtected_15).toInt() != 0
          _item_15 = SeriesBrowseEntity(_tmpId_15,_tmpSeriesId_5,_tmpProviderSeriesId_5,_tmpName_15,_tmpPosterUrl_15,_tmpCategoryId_15,_tmpCategoryName_15,_tmpGenre_15,_tmpReleaseDate_15,_tmpRating_15,_tmpTmdbId_5,_tmpLastModified_5,_tmpProviderId_15,_tmpIsAdult_15,_tmpIsUserProtected_15)
          _result_31.add(_item_15)
        }
        _result_31
      } finally {
        _result_30.close()
      }
    }
    // queryId 17: series that still have something left to watch, by name.
    17 -> {
      // A series qualifies when it has no episodes of the provider at all, or when at least one
      // such episode lacks a finished record. A record counts as finished when it is an episode
      // history row with a positive total and a resume at or above the integer cut of 95 percent
      // of that total. CAST truncates, so a total of 1,001 ms gives 950.95 cut to 950. Example:
      // three episodes with two finished and one not keeps the series, all three finished drops
      // it, and a series with no episode rows stays.
      val _result_32 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT series.* FROM series\n        WHERE series.provider_id = ?\n          AND (\n              NOT EXISTS (\n                  SELECT 1 FROM episodes\n                  WHERE episodes.series_id = series.id\n                    AND episodes.provider_id = series.provider_id\n              )\n              OR EXISTS (\n                  SELECT 1 FROM episodes e\n                  WHERE e.series_id = series.id\n                    AND e.provider_id = series.provider_id\n                    AND NOT EXISTS (\n                        SELECT 1 FROM playback_history ph\n                        WHERE ph.content_id = e.id\n                          AND ph.content_type = 'SERIES_EPISODE'\n                          AND ph.provider_id = series.provider_id\n                          AND ph.total_duration_ms > 0\n                          AND ph.resume_position_ms >= CAST(ph.total_duration_ms * 0.95 AS INTEGER)\n                    )\n              )\n          )\n        ORDER BY series.name ASC\n        LIMIT ? OFFSET ?\n        )")
      try {
        var _argIndex_16: Int = 1
        _result_32.bindLong(_argIndex_16, providerId)
        _argIndex_16 = 2
        // Filtering runs before LIMIT, so a limit of 10 returns the first ten qualifying series by
        // name, not the first ten series checked.
        _result_32.bindLong(_argIndex_16, limit.toLong())
        _argIndex_16 = 3
        _result_32.bindLong(_argIndex_16, 0)
        val _columnIndexOfId_16: Int = getColumnIndex(_result_32, "id")
        val _columnIndexOfSeriesId_6: Int = getColumnIndex(_result_32, "series_id")
        val _columnIndexOfProviderSeriesId_6: Int = getColumnIndex(_result_32, "provider_series_id")
        val _columnIndexOfName_16: Int = getColumnIndex(_result_32, "name")
        val _columnIndexOfPosterUrl_16: Int = getColumnIndex(_result_32, "poster_url")
        val _columnIndexOfCategoryId_16: Int = getColumnIndex(_result_32, "category_id")
        val _columnIndexOfCategoryName_16: Int = getColumnIndex(_result_32, "category_name")
        val _columnIndexOfGenre_16: Int = getColumnIndex(_result_32, "genre")
        val _columnIndexOfReleaseDate_16: Int = getColumnIndex(_result_32, "release_date")
        val _columnIndexOfRating_16: Int = getColumnIndex(_result_32, "rating")
        val _columnIndexOfTmdbId_6: Int = getColumnIndex(_result_32, "tmdb_id")
        val _columnIndexOfLastModified_6: Int = getColumnIndex(_result_32, "last_modified")
        val _columnIndexOfProviderId_16: Int = getColumnIndex(_result_32, "provider_id")
        val _columnIndexOfIsAdult_16: Int = getColumnIndex(_result_32, "is_adult")
        val _columnIndexOfIsUserProtected_16: Int = getColumnIndex(_result_32, "is_user_protected")
        // Empty when every series of the provider has episodes and every one of those episodes has
        // a finished record.
        val _result_33: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_32.step()) {
          val _item_16: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_16: Long
          _tmpId_16 = _result_32.getLong(_columnIndexOfId_16)
          val _tmpSeriesId_6: Long
          _tmpSeriesId_6 = _result_32.getLong(_columnIndexOfSeriesId_6)
          val _tmpProviderSeriesId_6: String?
          if (_result_32.isNull(_columnIndexOfProviderSeriesId_6)) {
            _tmpProviderSeriesId_6 = null
          } else {
            _tmpProviderSeriesId_6 = _result_32.getText(_columnIndexOfProviderSeriesId_6)
          }
          val _tmpName_16: String
          _tmpName_16 = _result_32.getText(_columnIndexOfName_16)
          val _tmpPosterUrl_16: String?
          if (_result_32.isNull(_columnIndexOfPosterUrl_16)) {
            _tmpPosterUrl_16 = null
          } else {
            _tmpPosterUrl_16 = _result_32.getText(_columnIndexOfPosterUrl_16)
          }
          val _tmpCategoryId_16: Long?
          if (_result_32.isNull(_columnIndexOfCategoryId_16)) {
            _tmpCategoryId_16 = null
          } else {
            _tmpCategoryId_16 = _result_32.getLong(_columnIndexOfCategoryId_16)
          }
          val _tmpCategoryName_16: String?
          if (_result_32.isNull(_columnIndexOfCategoryName_16)) {
            _tmpCategoryName_16 = null
          } else {
            _tmpCategoryName_16 = _result_32.getText(_columnIndexOfCategoryName_16)
          }
          val _tmpGenre_16: String?
          if (_result_32.isNull(_columnIndexOfGenre_16)) {
            _tmpGenre_16 = null
          } else {
            _tmpGenre_16 = _result_32.getText(_columnIndexOfGenre_16)
          }
          val _tmpReleaseDate_16: String?
          if (_result_32.isNull(_columnIndexOfReleaseDate_16)) {
            _tmpReleaseDate_16 = null
          } else {
            _tmpReleaseDate_16 = _result_32.getText(_columnIndexOfReleaseDate_16)
          }
          val _tmpRating_16: Float
          _tmpRating_16 = _result_32.getDouble(_columnIndexOfRating_16).toFloat()
          val _tmpTmdbId_6: Long?
          if (_result_32.isNull(_columnIndexOfTmdbId_6)) {
            _tmpTmdbId_6 = null
          } else {
            _tmpTmdbId_6 = _result_32.getLong(_columnIndexOfTmdbId_6)
          }
          val _tmpLastModified_6: Long
          _tmpLastModified_6 = _result_32.getLong(_columnIndexOfLastModified_6)
          val _tmpProviderId_16: Long
          _tmpProviderId_16 = _result_32.getLong(_columnIndexOfProviderId_16)
          val _tmpIsAdult_16: Boolean
          _tmpIsAdult_16 = _result_32.getLong(_columnIndexOfIsAdult_16).toInt() != 0
          val _tmpIsUserProtected_16: Boolean
          _tmpIsUserProtected_16 = _result_32.getLong(_columnIndexOfIsUserProtected_16).toInt() != 0
          _item_16 = SeriesBrowseEntity(_tmpId_16,_tmpSeriesId_6,_tmpProviderSeriesId_6,_tmpName_16,_tmpPosterUrl_16,_tmpCategoryId_16,_tmpCategoryName_16,_tmpGenre_16,_tmpReleaseDate_16,_tmpRating_16,_tmpTmdbId_6,_tmpLastModified_6,_tmpProviderId_16,_tmpIsAdult_16,_tmpIsUserProtected_16)
          _result_33.add(_item_16)
        }
        _result_33
      } finally {
        _result_32.close()
      }
    }
    // queryId 18: recently modified series, positive last_modified only, newest first, with name
    // and id tie-breaks.
    18 -> {
      // last_modified > 0 keeps out rows at 0, negative or NULL. Equal timestamps fall back to
      // name and then id, so the order is fully determined for any input.
      val _result_34 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (SELECT * FROM series WHERE provider_id = ? AND last_modified > 0 ORDER BY last_modified DESC, name ASC, id ASC LIMIT ?)")
      try {
        var _argIndex_17: Int = 1
        _result_34.bindLong(_argIndex_17, providerId)
        _argIndex_17 = 2
        _result_34.bindLong(_argIndex_17, limit.toLong())
        val _columnIndexOfId_17: Int = 0
        val _columnIndexOfSeriesId_7: Int = 1
        val _columnIndexOfProviderSeriesId_7: Int = 2
        val _columnIndexOfName_17: Int = 3
        val _columnIndexOfPosterUrl_17: Int = 4
        val _columnIndexOfCategoryId_17: Int = 5
        val _columnIndexOfCategoryName_17: Int = 6
        val _columnIndexOfGenre_17: Int = 7
        val _columnIndexOfReleaseDate_17: Int = 8
        val _columnIndexOfRating_17: Int = 9
        val _columnIndexOfTmdbId_7: Int = 10
        val _columnIndexOfLastModified_7: Int = 11
        val _columnIndexOfProviderId_17: Int = 12
        val _columnIndexOfIsAdult_17: Int = 13
        val _columnIndexOfIsUserProtected_17: Int = 14
        // A provider whose series all have last_modified at 0 yields an empty list here, whereas
        // queryId 12 would still return them.
        val _result_35: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_34.step()) {
          val _item_17: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_17: Long
          _tmpId_17 = _result_34.getLong(_columnIndexOfId_17)
          val _tmpSeriesId_7: Long
          _tmpSeriesId_7 = _result_34.getLong(_columnIndexOfSeriesId_7)
          val _tmpProviderSeriesId_7: String?
          if (_result_34.isNull(_columnIndexOfProviderSeriesId_7)) {
            _tmpProviderSeriesId_7 = null
          } else {
            _tmpProviderSeriesId_7 = _result_34.getText(_columnIndexOfProviderSeriesId_7)
          }
          val _tmpName_17: String
          _tmpName_17 = _result_34.getText(_columnIndexOfName_17)
          val _tmpPosterUrl_17: String?
          if (_result_34.isNull(_columnIndexOfPosterUrl_17)) {
            _tmpPosterUrl_17 = null
          } else {
            _tmpPosterUrl_17 = _result_34.getText(_columnIndexOfPosterUrl_17)
          }
          val _tmpCategoryId_17: Long?
          if (_result_34.isNull(_columnIndexOfCategoryId_17)) {
            _tmpCategoryId_17 = null
          } else {
            _tmpCategoryId_17 = _result_34.getLong(_columnIndexOfCategoryId_17)
          }
          val _tmpCategoryName_17: String?
          if (_result_34.isNull(_columnIndexOfCategoryName_17)) {
            _tmpCategoryName_17 = null
          } else {
            _tmpCategoryName_17 = _result_34.getText(_columnIndexOfCategoryName_17)
          }
          val _tmpGenre_17: String?
          if (_result_34.isNull(_columnIndexOfGenre_17)) {
            _tmpGenre_17 = null
          } else {
            _tmpGenre_17 = _result_34.getText(_columnIndexOfGenre_17)
          }
          val _tmpReleaseDate_17: String?
          if (_result_34.isNull(_columnIndexOfReleaseDate_17)) {
            _tmpReleaseDate_17 = null
          } else {
            _tmpReleaseDate_17 = _result_34.getText(_columnIndexOfReleaseDate_17)
          }
          val _tmpRating_17: Float
          _tmpRating_17 = _result_34.getDouble(_columnIndexOfRating_17).toFloat()
          val _tmpTmdbId_7: Long?
          if (_result_34.isNull(_columnIndexOfTmdbId_7)) {
            _tmpTmdbId_7 = null
          } else {
            _tmpTmdbId_7 = _result_34.getLong(_columnIndexOfTmdbId_7)
          }
          val _tmpLastModified_7: Long
          _tmpLastModified_7 = _result_34.getLong(_columnIndexOfLastModified_7)
          val _tmpProviderId_17: Long
          _tmpProviderId_17 = _result_34.getLong(_columnIndexOfProviderId_17)
          val _tmpIsAdult_17: Boolean
          _tmpIsAdult_17 = _result_34.getLong(_columnIndexOfIsAdult_17).toInt() != 0
          val _tmpIsUserProtected_17: Boolean
          _tmpIsUserProtected_17 = _result_34.getLong(_columnIndexOfIsUserProtected_17).toInt() != 0
          _item_17 = SeriesBrowseEntity(_tmpId_17,_tmpSeriesId_7,_tmpProviderSeriesId_7,_tmpName_17,_tmpPosterUrl_17,_tmpCategoryId_17,_tmpCategoryName_17,_tmpGenre_17,_tmpReleaseDate_17,_tmpRating_17,_tmpTmdbId_7,_tmpLastModified_7,_tmpProviderId_17,_tmpIsAdult_17,_tmpIsUserProtected_17)
          _result_35.add(_item_17)
        }
        _result_35
      } finally {
        _result_34.close()
      }
    }
    // queryId 19: series by release date, with undated ones last.
    19 -> {
      // The CASE flag puts rows whose release_date is neither NULL nor empty first; then
      // release_date descends, followed by last_modified, name and id. Unlike the movie version,
      // no year column takes part in this ranking. Example: dates '2022-01-10' and '2019-06-02'
      // plus an empty date give the 2022 series, the 2019 series, then the undated one.
      val _result_36 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (\n        SELECT * FROM series\n        WHERE provider_id = ?\n        ORDER BY\n            CASE WHEN COALESCE(release_date, '') != '' THEN 1 ELSE 0 END DESC,\n            release_date DESC,\n            last_modified DESC,\n            name ASC,\n            id ASC\n        LIMIT ?\n        )")
      try {
        var _argIndex_18: Int = 1
        _result_36.bindLong(_argIndex_18, providerId)
        _argIndex_18 = 2
        _result_36.bindLong(_argIndex_18, limit.toLong())
        val _columnIndexOfId_18: Int = 0
        val _columnIndexOfSeriesId_8: Int = 1
        val _columnIndexOfProviderSeriesId_8: Int = 2
        val _columnIndexOfName_18: Int = 3
        val _columnIndexOfPosterUrl_18: Int = 4
        val _columnIndexOfCategoryId_18: Int = 5
        val _columnIndexOfCategoryName_18: Int = 6
        val _columnIndexOfGenre_18: Int = 7
        val _columnIndexOfReleaseDate_18: Int = 8
        val _columnIndexOfRating_18: Int = 9
        val _columnIndexOfTmdbId_8: Int = 10
        val _columnIndexOfLastModified_8: Int = 11
        val _columnIndexOfProviderId_18: Int = 12
        val _columnIndexOfIsAdult_18: Int = 13
        val _columnIndexOfIsUserProtected_18: Int = 14
        // No row is filtered out by date, so undated series still fill the list once the dated
        // ones run out before limit.
        val _result_37: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_36.step()) {
          val _item_18: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_18: Long
          _tmpId_18 = _result_36.getLong(_columnIndexOfId_18)
          val _tmpSeriesId_8: Long
          _tmpSeriesId_8 = _result_36.getLong(_columnIndexOfSeriesId_8)
          val _tmpProviderSeriesId_8: String?
          if (_result_36.isNull(_columnIndexOfProviderSeriesId_8)) {
            _tmpProviderSeriesId_8 = null
          } else {
            _tmpProviderSeriesId_8 = _result_36.getText(_columnIndexOfProviderSeriesId_8)
          }
          val _tmpName_18: String
          _tmpName_18 = _result_36.getText(_columnIndexOfName_18)
          val _tmpPosterUrl_18: String?
          if (_result_36.isNull(_columnIndexOfPosterUrl_18)) {
            _tmpPosterUrl_18 = null
          } else {
            _tmpPosterUrl_18 = _result_36.getText(_columnIndexOfPosterUrl_18)
          }
          val _tmpCategoryId_18: Long?
          if (_result_36.isNull(_columnIndexOfCategoryId_18)) {
            _tmpCategoryId_18 = null
          } else {
            _tmpCategoryId_18 = _result_36.getLong(_columnIndexOfCategoryId_18)
          }
          val _tmpCategoryName_18: String?
          if (_result_36.isNull(_columnIndexOfCategoryName_18)) {
            _tmpCategoryName_18 = null
          } else {
            _tmpCategoryName_18 = _result_36.getText(_columnIndexOfCategoryName_18)
          }
          val _tmpGenre_18: String?
          if (_result_36.isNull(_columnIndexOfGenre_18)) {
            _tmpGenre_18 = null
          } else {
            _tmpGenre_18 = _result_36.getText(_columnIndexOfGenre_18)
          }
          val _tmpReleaseDate_18: String?
          if (_result_36.isNull(_columnIndexOfReleaseDate_18)) {
            _tmpReleaseDate_18 = null
          } else {
            _tmpReleaseDate_18 = _result_36.getText(_columnIndexOfReleaseDate_18)
          }
          val _tmpRating_18: Float
          _tmpRating_18 = _result_36.getDouble(_columnIndexOfRating_18).toFloat()
          val _tmpTmdbId_8: Long?
          if (_result_36.isNull(_columnIndexOfTmdbId_8)) {
            _tmpTmdbId_8 = null
          } else {
            _tmpTmdbId_8 = _result_36.getLong(_columnIndexOfTmdbId_8)
          }
          val _tmpLastModified_8: Long
          _tmpLastModified_8 = _result_36.getLong(_columnIndexOfLastModified_8)
          val _tmpProviderId_18: Long
          _tmpProviderId_18 = _result_36.getLong(_columnIndexOfProviderId_18)
          val _tmpIsAdult_18: Boolean
          _tmpIsAdult_18 = _result_36.getLong(_columnIndexOfIsAdult_18).toInt() != 0
          val _tmpIsUserProtected_18: Boolean
          _tmpIsUserProtected_18 = _result_36.getLong(_columnIndexOfIsUserProtected_18).toInt() != 0
          _item_18 = SeriesBrowseEntity(_tmpId_18,_tmpSeriesId_8,_tmpProviderSeriesId_8,_tmpName_18,_tmpPosterUrl_18,_tmpCategoryId_18,_tmpCategoryName_18,_tmpGenre_18,_tmpReleaseDate_18,_tmpRating_18,_tmpTmdbId_8,_tmpLastModified_8,_tmpProviderId_18,_tmpIsAdult_18,_tmpIsUserProtected_18)
          _result_37.add(_item_18)
        }
        _result_37
      } finally {
        _result_36.close()
      }
    }
    // queryId 20: recently modified series as in queryId 18, but without id as the last tie-break.
    20 -> {
      // With equal last_modified and equal name nothing else orders the rows, so such pairs may
      // come out in either order; the filter, the sort keys and the bindings otherwise match
      // queryId 18.
      val _result_38 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (SELECT * FROM series WHERE provider_id = ? AND last_modified > 0 ORDER BY last_modified DESC, name ASC LIMIT ?)")
      try {
        var _argIndex_19: Int = 1
        _result_38.bindLong(_argIndex_19, providerId)
        _argIndex_19 = 2
        _result_38.bindLong(_argIndex_19, limit.toLong())
        val _columnIndexOfId_19: Int = 0
        val _columnIndexOfSeriesId_9: Int = 1
        val _columnIndexOfProviderSeriesId_9: Int = 2
        val _columnIndexOfName_19: Int = 3
        val _columnIndexOfPosterUrl_19: Int = 4
        val _columnIndexOfCategoryId_19: Int = 5
        val _columnIndexOfCategoryName_19: Int = 6
        val _columnIndexOfGenre_19: Int = 7
        val _columnIndexOfReleaseDate_19: Int = 8
        val _columnIndexOfRating_19: Int = 9
        val _columnIndexOfTmdbId_9: Int = 10
        val _columnIndexOfLastModified_9: Int = 11
        val _columnIndexOfProviderId_19: Int = 12
        val _columnIndexOfIsAdult_19: Int = 13
        val _columnIndexOfIsUserProtected_19: Int = 14
        // Positive last_modified values only, newest first, at most limit entries.
        val _result_39: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_38.step()) {
          val _item_19: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_19: Long
          _tmpId_19 = _result_38.getLong(_columnIndexOfId_19)
          val _tmpSeriesId_9: Long
          _tmpSeriesId_9 = _result_38.getLong(_columnIndexOfSeriesId_9)
          val _tmpProviderSeriesId_9: String?
          if (_result_38.isNull(_columnIndexOfProviderSeriesId_9)) {
            _tmpProviderSeriesId_9 = null
          } else {
            _tmpProviderSeriesId_9 = _result_38.getText(_columnIndexOfProviderSeriesId_9)
          }
          val _tmpName_19: String
          _tmpName_19 = _result_38.getText(_columnIndexOfName_19)
          val _tmpPosterUrl_19: String?
          if (_result_38.isNull(_columnIndexOfPosterUrl_19)) {
            _tmpPosterUrl_19 = null
          } else {
            _tmpPosterUrl_19 = _result_38.getText(_columnIndexOfPosterUrl_19)
          }
          val _tmpCategoryId_19: Long?
          if (_result_38.isNull(_columnIndexOfCategoryId_19)) {
            _tmpCategoryId_19 = null
          } else {
            _tmpCategoryId_19 = _result_38.getLong(_columnIndexOfCategoryId_19)
          }
          val _tmpCategoryName_19: String?
          if (_result_38.isNull(_columnIndexOfCategoryName_19)) {
            _tmpCategoryName_19 = null
          } else {
            _tmpCategoryName_19 = _result_38.getText(_columnIndexOfCategoryName_19)
          }
          val _tmpGenre_19: String?
          if (_result_38.isNull(_columnIndexOfGenre_19)) {
            _tmpGenre_19 = null
          } else {
            _tmpGenre_19 = _result_38.getText(_columnIndexOfGenre_19)
          }
          val _tmpReleaseDate_19: String?
          if (_result_38.isNull(_columnIndexOfReleaseDate_19)) {
            _tmpReleaseDate_19 = null
          } else {
            _tmpReleaseDate_19 = _result_38.getText(_columnIndexOfReleaseDate_19)
          }
          val _tmpRating_19: Float
          _tmpRating_19 = _result_38.getDouble(_columnIndexOfRating_19).toFloat()
          val _tmpTmdbId_9: Long?
          if (_result_38.isNull(_columnIndexOfTmdbId_9)) {
            _tmpTmdbId_9 = null
          } else {
            _tmpTmdbId_9 = _result_38.getLong(_columnIndexOfTmdbId_9)
          }
          val _tmpLastModified_9: Long
          _tmpLastModified_9 = _result_38.getLong(_columnIndexOfLastModified_9)
          val _tmpProviderId_19: Long
          _tmpProviderId_19 = _result_38.getLong(_columnIndexOfProviderId_19)
          val _tmpIsAdult_19: Boolean
          _tmpIsAdult_19 = _result_38.getLong(_columnIndexOfIsAdult_19).toInt() != 0
          val _tmpIsUserProtected_19: Boolean
          _tmpIsUserProtected_19 = _result_38.getLong(_columnIndexOfIsUserProtected_19).toInt() != 0
          _item_19 = SeriesBrowseEntity(_tmpId_19,_tmpSeriesId_9,_tmpProviderSeriesId_9,_tmpName_19,_tmpPosterUrl_19,_tmpCategoryId_19,_tmpCategoryName_19,_tmpGenre_19,_tmpReleaseDate_19,_tmpRating_19,_tmpTmdbId_9,_tmpLastModified_9,_tmpProviderId_19,_tmpIsAdult_19,_tmpIsUserProtected_19)
          _result_39.add(_item_19)
        }
        _result_39
      } finally {
        _result_38.close()
      }
    }
    else -> {
      // Any queryId outside 0 to 20, for example 21 or -1, lands here: series by rating
      // descending, then name, with no rating filter and no id tie-break. It differs from queryId
      // 15 only by that missing id key.
      val _result_28 = connection.prepare("SELECT `id`, `series_id`, `provider_series_id`, `name`, `poster_url`, `category_id`, `category_name`, `genre`, `release_date`, `rating`, `tmdb_id`, `last_modified`, `provider_id`, `is_adult`, `is_user_protected` FROM (SELECT * FROM series WHERE provider_id = ? ORDER BY rating DESC, name ASC LIMIT ?)")
      try {
        var _argIndex_14: Int = 1
        _result_28.bindLong(_argIndex_14, providerId)
        _argIndex_14 = 2
        _result_28.bindLong(_argIndex_14, limit.toLong())
        // The constant positions repeat the fifteen-column series layout used by every series
        // branch above.
        val _columnIndexOfId_14: Int = 0
        val _columnIndexOfSeriesId_4: Int = 1
        val _columnIndexOfProviderSeriesId_4: Int = 2
        val _columnIndexOfName_14: Int = 3
        val _columnIndexOfPosterUrl_14: Int = 4
        val _columnIndexOfCategoryId_14: Int = 5
        val _columnIndexOfCategoryName_14: Int = 6
        val _columnIndexOfGenre_14: Int = 7
        val _columnIndexOfReleaseDate_14: Int = 8
        val _columnIndexOfRating_14: Int = 9
        val _columnIndexOfTmdbId_4: Int = 10
        val _columnIndexOfLastModified_4: Int = 11
        val _columnIndexOfProviderId_14: Int = 12
        val _columnIndexOfIsAdult_14: Int = 13
        val _columnIndexOfIsUserProtected_14: Int = 14
        val _result_29: MutableList<SeriesBrowseEntity> = mutableListOf()
        while (_result_28.step()) {
          val _item_14: /* = SeriesBrowseEntity */ SeriesBrowseEntity
          val _tmpId_14: Long
          _tmpId_14 = _result_28.getLong(_columnIndexOfId_14)
          val _tmpSeriesId_4: Long
          _tmpSeriesId_4 = _result_28.getLong(_columnIndexOfSeriesId_4)
          val _tmpProviderSeriesId_4: String?
          if (_result_28.isNull(_columnIndexOfProviderSeriesId_4)) {
            _tmpProviderSeriesId_4 = null
          } else {
            _tmpProviderSeriesId_4 = _result_28.getText(_columnIndexOfProviderSeriesId_4)
          }
          val _tmpName_14: String
          _tmpName_14 = _result_28.getText(_columnIndexOfName_14)
          val _tmpPosterUrl_14: String?
          if (_result_28.isNull(_columnIndexOfPosterUrl_14)) {
            _tmpPosterUrl_14 = null
          } else {
            _tmpPosterUrl_14 = _result_28.getText(_columnIndexOfPosterUrl_14)
          }
          val _tmpCategoryId_14: Long?
          if (_result_28.isNull(_columnIndexOfCategoryId_14)) {
            _tmpCategoryId_14 = null
          } else {
            _tmpCategoryId_14 = _result_28.getLong(_columnIndexOfCategoryId_14)
          }
          val _tmpCategoryName_14: String?
          if (_result_28.isNull(_columnIndexOfCategoryName_14)) {
            _tmpCategoryName_14 = null
          } else {
            _tmpCategoryName_14 = _result_28.getText(_columnIndexOfCategoryName_14)
          }
          val _tmpGenre_14: String?
          if (_result_28.isNull(_columnIndexOfGenre_14)) {
            _tmpGenre_14 = null
          } else {
            _tmpGenre_14 = _result_28.getText(_columnIndexOfGenre_14)
          }
          val _tmpReleaseDate_14: String?
          if (_result_28.isNull(_columnIndexOfReleaseDate_14)) {
            _tmpReleaseDate_14 = null
          } else {
            _tmpReleaseDate_14 = _result_28.getText(_columnIndexOfReleaseDate_14)
          }
          val _tmpRating_14: Float
          _tmpRating_14 = _result_28.getDouble(_columnIndexOfRating_14).toFloat()
          val _tmpTmdbId_4: Long?
          if (_result_28.isNull(_columnIndexOfTmdbId_4)) {
            _tmpTmdbId_4 = null
          } else {
            _tmpTmdbId_4 = _result_28.getLong(_columnIndexOfTmdbId_4)
          }
          val _tmpLastModified_4: Long
          _tmpLastModified_4 = _result_28.getLong(_columnIndexOfLastModified_4)
          val _tmpProviderId_14: Long
          _tmpProviderId_14 = _result_28.getLong(_columnIndexOfProviderId_14)
          val _tmpIsAdult_14: Boolean
          _tmpIsAdult_14 = _result_28.getLong(_columnIndexOfIsAdult_14).toInt() != 0
          val _tmpIsUserProtected_14: Boolean
          _tmpIsUserProtected_14 = _result_28.getLong(_columnIndexOfIsUserProtected_14).toInt() != 0
          _item_14 = SeriesBrowseEntity(_tmpId_14,_tmpSeriesId_4,_tmpProviderSeriesId_4,_tmpName_14,_tmpPosterUrl_14,_tmpCategoryId_14,_tmpCategoryName_14,_tmpGenre_14,_tmpReleaseDate_14,_tmpRating_14,_tmpTmdbId_4,_tmpLastModified_4,_tmpProviderId_14,_tmpIsAdult_14,_tmpIsUserProtected_14)
          _result_29.add(_item_14)
        }
        // As in every branch, the list returned is mutable and is handed over to the caller;
        // nothing in the class keeps a reference to it.
        _result_29
      } finally {
        _result_28.close()
      }
    }
  }
}
