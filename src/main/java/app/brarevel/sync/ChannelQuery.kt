/*
 * Runs one SQLite statement per call on the connection passed in, chosen by caseId, with the
 * captured long bound as its only parameter. Every numbered case prepares its statement, binds the
 * long at placeholder 1, steps it, maps any rows and closes the statement in a finally block. Any
 * caseId not listed falls to the aspect-ratio lookup. Writes return Unit, while reads return a
 * list, an Int, a nullable entity or a nullable string, so callers must cast the Any? result to
 * match the case they built. The long is a provider id in most cases but a channel id in four of
 * them.
 */
package app.brarevel.sync

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ChannelEpgMappingEntity
import app.brarevel.data.local.entity.ChannelGuideSyncEntity

/**
 * The database cases (10 and up) of the first commit's ChannelProviderQuery, an R8-merged bundle whose other cases
 * are WorkManager's and Compose's own lambdas; they run here unchanged, each with the connection it is handed.
 * [caseId] picks the statement, [providerId] is the captured long it binds.
 */
class ChannelQuery(
    @JvmField val providerId: Long,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {
    /**
     * The when is an expression, so the last value of each branch is the result. The cases share
     * no state beyond the two constructor fields, so one instance can be invoked again with a
     * different connection and runs the same statement.
     */
    override fun invoke(o: Any?): Any? = when (caseId) {
        10 -> {
            // The argument must be a SQLiteConnection. Anything else, including null, makes this
            // cast throw before any statement is prepared, so nothing is read or written.
            val connection = o as SQLiteConnection
            // Each import stage table is cleared per provider in its own case. A caller clearing
            // all stages has to run each of these cases.
            val _sql = "DELETE FROM category_import_stage WHERE provider_id = ?"
            // Each case owns the statement it prepares. The try starts only after prepare
            // succeeds, so a failing prepare leaves nothing to close, and its exception goes
            // straight to the caller.
            val _stmt = connection.prepare(_sql)
            try {
                // Bind positions count from 1, while the column reads in the query cases count
                // from 0. Each statement here has a single placeholder, so the index never goes
                // past 1.
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                // A single step runs the write, and the statement is closed in the finally block
                // even if the step throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Unit is returned instead of anything from the step, so the caller learns neither
            // whether any rows were deleted nor how many.
            Unit
        }
        // This has the same shape as case 10 but targets the series stage table. Only rows whose
        // provider_id equals the captured long are removed. For example, a value of 7 leaves
        // staged series of every other provider in place.
        11 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM series_import_stage WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // This clears the provider's staged channel rows only. The live channels table is not
        // touched here; case 23 deletes from it.
        12 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM channel_import_stage WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // This removes the provider's staged movie rows. When no row matches, the DELETE changes
        // nothing and raises no error.
        13 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM movie_import_stage WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        14 -> {
            val connection = o as SQLiteConnection
            // Each call adds exactly one to the error count of the channel whose id is bound here.
            // The reset to zero is a separate case.
            val _sql = "UPDATE channels SET error_count = error_count + 1 WHERE id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The captured long is bound as a channel's own id here, not as a provider id, so
                // the constructor must be given the channel's primary key for this case. For
                // example, an error_count of 2 on that one row becomes 3.
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        15 -> {
            val connection = o as SQLiteConnection
            // Each channel contributes its logical_group_id when that is set and non-empty, and
            // otherwise its own id as text; DISTINCT then collapses repeats. For example, three
            // rows in category 5 with groups 'g1', 'g1' and '' (id 42) yield 'g1', 'g1' and '42',
            // giving an item_count of 2. Rows with a NULL category_id are left out entirely.
            val _sql: String = """
        SELECT
            category_id,
            COUNT(
                DISTINCT CASE
                    WHEN logical_group_id IS NOT NULL AND logical_group_id != '' THEN logical_group_id
                    ELSE CAST(id AS TEXT)
                END
            ) AS item_count
        FROM channels
        WHERE provider_id = ?
          AND category_id IS NOT NULL
        GROUP BY category_id
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                // A category with no matching channels produces no row, so it is missing from the
                // list rather than listed with a zero count. An unknown provider gives an empty
                // list.
                val _result = mutableListOf<CategoryCount>()
                // step returns true while a row is available and false once the result set is used
                // up, which ends the loop.
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    // The grouped queries are read by position: column 0 is category_id and column
                    // 1 is item_count.
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    // The count is narrowed from Long to Int, which truncates it if it goes past
                    // Int.MAX_VALUE.
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    // CategoryCount takes its arguments by position, category id first and count
                    // second, matching the two columns read above.
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        16 -> {
            val connection = o as SQLiteConnection
            // No ORDER BY is given, so rows come back in whatever order SQLite yields. A caller
            // that needs a stable order must sort the list itself.
            val _sql = "SELECT * FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                // Because SELECT * is used, every column index is looked up by name once, before
                // any row is read. That keeps the mapping right if the table's column order
                // changes, and a missing column throws before the loop starts.
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfStreamId = getColumnIndexOrThrow(_stmt, "stream_id")
                val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfLogoUrl = getColumnIndexOrThrow(_stmt, "logo_url")
                val _cursorIndexOfGroupTitle = getColumnIndexOrThrow(_stmt, "group_title")
                val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
                val _cursorIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
                val _cursorIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                val _cursorIndexOfEpgChannelId = getColumnIndexOrThrow(_stmt, "epg_channel_id")
                val _cursorIndexOfChannelNumber = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfCatchUpSupported = getColumnIndexOrThrow(_stmt, "catch_up_supported")
                val _cursorIndexOfCatchUpDays = getColumnIndexOrThrow(_stmt, "catch_up_days")
                // This column name is camelCase, unlike the others. It must match the stored
                // column exactly, or getColumnIndexOrThrow fails.
                val _cursorIndexOfCatchUpSource = getColumnIndexOrThrow(_stmt, "catchUpSource")
                val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _cursorIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
                val _cursorIndexOfIsUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
                val _cursorIndexOfLogicalGroupId = getColumnIndexOrThrow(_stmt, "logical_group_id")
                val _cursorIndexOfErrorCount = getColumnIndexOrThrow(_stmt, "error_count")
                val _cursorIndexOfQualityOptionsJson = getColumnIndexOrThrow(_stmt, "quality_options_json")
                val _cursorIndexOfSyncFingerprint = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
                val _result = mutableListOf<ChannelEntity>()
                // Each step advances one row, and the indexes found above are reused for every
                // row, so the name lookups run once per call rather than once per row.
                while (_stmt.step()) {
                    val _item: ChannelEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpStreamId: Long
                    _tmpStreamId = _stmt.getLong(_cursorIndexOfStreamId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    // Nullable columns are checked with isNull first and become Kotlin null.
                    // Columns typed as non-null, such as name and stream_url, are read directly
                    // without that check.
                    val _tmpLogoUrl: String?
                    if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null
                    } else {
                        _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl)
                    }
                    val _tmpGroupTitle: String?
                    if (_stmt.isNull(_cursorIndexOfGroupTitle)) {
                        _tmpGroupTitle = null
                    } else {
                        _tmpGroupTitle = _stmt.getText(_cursorIndexOfGroupTitle)
                    }
                    val _tmpCategoryId: Long?
                    if (_stmt.isNull(_cursorIndexOfCategoryId)) {
                        _tmpCategoryId = null
                    } else {
                        _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId)
                    }
                    val _tmpCategoryName: String?
                    if (_stmt.isNull(_cursorIndexOfCategoryName)) {
                        _tmpCategoryName = null
                    } else {
                        _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName)
                    }
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl)
                    val _tmpEpgChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null
                    } else {
                        _tmpEpgChannelId = _stmt.getText(_cursorIndexOfEpgChannelId)
                    }
                    val _tmpChannelNumber: Int
                    // The channel number is stored as an integer and narrowed to Int, as
                    // catch_up_days and error_count are below.
                    _tmpChannelNumber = _stmt.getLong(_cursorIndexOfChannelNumber).toInt()
                    val _tmpCatchUpSupported: Boolean
                    val _tmp: Int
                    // SQLite has no boolean type, so the flags are stored as integers and any
                    // non-zero value counts as true. For example, 0 gives false, while 1 and 2
                    // both give true. is_adult and is_user_protected follow the same rule.
                    _tmp = _stmt.getLong(_cursorIndexOfCatchUpSupported).toInt()
                    _tmpCatchUpSupported = _tmp != 0
                    val _tmpCatchUpDays: Int
                    _tmpCatchUpDays = _stmt.getLong(_cursorIndexOfCatchUpDays).toInt()
                    val _tmpCatchUpSource: String?
                    if (_stmt.isNull(_cursorIndexOfCatchUpSource)) {
                        _tmpCatchUpSource = null
                    } else {
                        _tmpCatchUpSource = _stmt.getText(_cursorIndexOfCatchUpSource)
                    }
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
                    val _tmpIsAdult: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfIsAdult).toInt()
                    _tmpIsAdult = _tmp_1 != 0
                    val _tmpIsUserProtected: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsUserProtected).toInt()
                    _tmpIsUserProtected = _tmp_2 != 0
                    val _tmpLogicalGroupId: String
                    // logical_group_id is read as non-null text here, while the count queries also
                    // allow it to be NULL or empty.
                    _tmpLogicalGroupId = _stmt.getText(_cursorIndexOfLogicalGroupId)
                    val _tmpErrorCount: Int
                    _tmpErrorCount = _stmt.getLong(_cursorIndexOfErrorCount).toInt()
                    val _tmpQualityOptionsJson: String?
                    if (_stmt.isNull(_cursorIndexOfQualityOptionsJson)) {
                        _tmpQualityOptionsJson = null
                    } else {
                        _tmpQualityOptionsJson = _stmt.getText(_cursorIndexOfQualityOptionsJson)
                    }
                    val _tmpSyncFingerprint: String
                    _tmpSyncFingerprint = _stmt.getText(_cursorIndexOfSyncFingerprint)
                    // The twenty arguments are positional, so they must follow ChannelEntity's
                    // constructor order. Two swapped fields of the same type, such as two nullable
                    // strings, would still compile.
                    _item =
                        ChannelEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpChannelNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount,_tmpQualityOptionsJson,_tmpSyncFingerprint)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        17 -> {
            val connection = o as SQLiteConnection
            // This is the same distinct grouped count as case 15, but it skips channels whose
            // trimmed name both starts and ends with '##'. For example, '  ## SPORTS ##  ' trims
            // to '## SPORTS ##' and is skipped. '##' on its own matches both patterns and is
            // skipped too. '## SPORTS' is kept because it does not end with '##'.
            val _sql: String = """
        SELECT
            category_id,
            COUNT(
                DISTINCT CASE
                    WHEN logical_group_id IS NOT NULL AND logical_group_id != '' THEN logical_group_id
                    ELSE CAST(id AS TEXT)
                END
            ) AS item_count
        FROM channels
        WHERE provider_id = ?
          AND category_id IS NOT NULL
          AND NOT (TRIM(name) LIKE '##%' AND TRIM(name) LIKE '%##')
        GROUP BY category_id
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        18 -> {
            val connection = o as SQLiteConnection
            // This counts every channel row for the provider, with no grouping, no logical-group
            // collapsing and no name filter.
            val _sql = "SELECT COUNT(*) FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result: Int
                // COUNT(*) always returns exactly one row, so the 0 in the else branch is only a
                // fallback and is not expected to be reached.
                if (_stmt.step()) {
                    val _tmp: Int
                    // The single count column is read at position 0 and narrowed to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        19 -> {
            val connection = o as SQLiteConnection
            // This counts raw rows per category, so channels in one logical group each add one,
            // unlike the DISTINCT-based grouped count.
            val _sql = "SELECT category_id, COUNT(*) as item_count FROM channels WHERE provider_id = ? AND category_id IS NOT NULL GROUP BY category_id"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        20 -> {
            val connection = o as SQLiteConnection
            // This is the raw per-category row count with the '##' name filter applied. It pairs
            // with case 19 the way case 17 pairs with case 15.
            val _sql = """
        SELECT category_id, COUNT(*) as item_count
        FROM channels
        WHERE provider_id = ?
          AND category_id IS NOT NULL
          AND NOT (TRIM(name) LIKE '##%' AND TRIM(name) LIKE '%##')
        GROUP BY category_id
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        21 -> {
            val connection = o as SQLiteConnection
            // Here the captured long is matched against the channel's own id, not its provider_id,
            // so the constructor must be given a channel id for this case.
            val _sql = "SELECT * FROM channels WHERE id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfStreamId = getColumnIndexOrThrow(_stmt, "stream_id")
                val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfLogoUrl = getColumnIndexOrThrow(_stmt, "logo_url")
                val _cursorIndexOfGroupTitle = getColumnIndexOrThrow(_stmt, "group_title")
                val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
                val _cursorIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
                val _cursorIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                val _cursorIndexOfEpgChannelId = getColumnIndexOrThrow(_stmt, "epg_channel_id")
                val _cursorIndexOfChannelNumber = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfCatchUpSupported = getColumnIndexOrThrow(_stmt, "catch_up_supported")
                val _cursorIndexOfCatchUpDays = getColumnIndexOrThrow(_stmt, "catch_up_days")
                val _cursorIndexOfCatchUpSource = getColumnIndexOrThrow(_stmt, "catchUpSource")
                val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _cursorIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
                val _cursorIndexOfIsUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
                val _cursorIndexOfLogicalGroupId = getColumnIndexOrThrow(_stmt, "logical_group_id")
                val _cursorIndexOfErrorCount = getColumnIndexOrThrow(_stmt, "error_count")
                val _cursorIndexOfQualityOptionsJson = getColumnIndexOrThrow(_stmt, "quality_options_json")
                val _cursorIndexOfSyncFingerprint = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
                // The id is meant to be unique, so at most one row is read. If no row matches, the
                // result is null rather than an exception.
                val _result: ChannelEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpStreamId: Long
                    _tmpStreamId = _stmt.getLong(_cursorIndexOfStreamId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpLogoUrl: String?
                    if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null
                    } else {
                        _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl)
                    }
                    val _tmpGroupTitle: String?
                    if (_stmt.isNull(_cursorIndexOfGroupTitle)) {
                        _tmpGroupTitle = null
                    } else {
                        _tmpGroupTitle = _stmt.getText(_cursorIndexOfGroupTitle)
                    }
                    val _tmpCategoryId: Long?
                    if (_stmt.isNull(_cursorIndexOfCategoryId)) {
                        _tmpCategoryId = null
                    } else {
                        _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId)
                    }
                    val _tmpCategoryName: String?
                    if (_stmt.isNull(_cursorIndexOfCategoryName)) {
                        _tmpCategoryName = null
                    } else {
                        _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName)
                    }
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl)
                    val _tmpEpgChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null
                    } else {
                        _tmpEpgChannelId = _stmt.getText(_cursorIndexOfEpgChannelId)
                    }
                    val _tmpChannelNumber: Int
                    _tmpChannelNumber = _stmt.getLong(_cursorIndexOfChannelNumber).toInt()
                    val _tmpCatchUpSupported: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfCatchUpSupported).toInt()
                    _tmpCatchUpSupported = _tmp != 0
                    val _tmpCatchUpDays: Int
                    _tmpCatchUpDays = _stmt.getLong(_cursorIndexOfCatchUpDays).toInt()
                    val _tmpCatchUpSource: String?
                    if (_stmt.isNull(_cursorIndexOfCatchUpSource)) {
                        _tmpCatchUpSource = null
                    } else {
                        _tmpCatchUpSource = _stmt.getText(_cursorIndexOfCatchUpSource)
                    }
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
                    val _tmpIsAdult: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfIsAdult).toInt()
                    _tmpIsAdult = _tmp_1 != 0
                    val _tmpIsUserProtected: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsUserProtected).toInt()
                    _tmpIsUserProtected = _tmp_2 != 0
                    val _tmpLogicalGroupId: String
                    _tmpLogicalGroupId = _stmt.getText(_cursorIndexOfLogicalGroupId)
                    val _tmpErrorCount: Int
                    _tmpErrorCount = _stmt.getLong(_cursorIndexOfErrorCount).toInt()
                    val _tmpQualityOptionsJson: String?
                    if (_stmt.isNull(_cursorIndexOfQualityOptionsJson)) {
                        _tmpQualityOptionsJson = null
                    } else {
                        _tmpQualityOptionsJson = _stmt.getText(_cursorIndexOfQualityOptionsJson)
                    }
                    val _tmpSyncFingerprint: String
                    _tmpSyncFingerprint = _stmt.getText(_cursorIndexOfSyncFingerprint)
                    _result =
                        ChannelEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpChannelNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount,_tmpQualityOptionsJson,_tmpSyncFingerprint)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        22 -> {
            val connection = o as SQLiteConnection
            // This clears the error count for a single channel id. Running it on an id that does
            // not exist changes no rows and raises no error.
            val _sql = "UPDATE channels SET error_count = 0 WHERE id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                // This binds the same kind of value that case 14 increments against, a channel id.
                // Running case 22 with the id used in case 14 undoes everything case 14 added.
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        23 -> {
            val connection = o as SQLiteConnection
            // This removes every channel for the bound provider. Mapping and stage tables are
            // cleared by their own cases, and this case does not touch them.
            val _sql = "DELETE FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        24 -> {
            val connection = o as SQLiteConnection
            // The statement and mapping are the same as case 18, so both cases return the same Int
            // for the same provider.
            val _sql = "SELECT COUNT(*) FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        25 -> {
            val connection = o as SQLiteConnection
            // Only the three columns needed for ChannelGuideSyncEntity are selected. Rows are
            // sorted by channel number, with id breaking ties. For example, numbers 3, 1 and 1
            // with ids 9, 8 and 4 come out as (1,4), (1,8), (3,9).
            val _sql = """
        SELECT name, stream_id, epg_channel_id
        FROM channels
        WHERE provider_id = ?
        ORDER BY number ASC, id ASC
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                // Columns are read by position, not by name, so these indexes must follow the
                // column order of the SELECT above.
                val _cursorIndexOfName = 0
                val _cursorIndexOfStreamId = 1
                val _cursorIndexOfEpgChannelId = 2
                val _result = mutableListOf<ChannelGuideSyncEntity>()
                while (_stmt.step()) {
                    val _item: ChannelGuideSyncEntity
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpStreamId: Long
                    _tmpStreamId = _stmt.getLong(_cursorIndexOfStreamId)
                    // epg_channel_id may be NULL, and that is passed on as null in the entity.
                    val _tmpEpgChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null
                    } else {
                        _tmpEpgChannelId = _stmt.getText(_cursorIndexOfEpgChannelId)
                    }
                    _item = ChannelGuideSyncEntity(_tmpName,_tmpStreamId,_tmpEpgChannelId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        26 -> {
            val connection = o as SQLiteConnection
            // This counts the provider's channel rows, skipping those whose trimmed name starts
            // and ends with '##'. Rows that share a logical group are each counted once here, not
            // collapsed.
            val _sql = """
        SELECT COUNT(*)
        FROM channels
        WHERE provider_id = ?
          AND NOT (TRIM(name) LIKE '##%' AND TRIM(name) LIKE '%##')
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        27 -> {
            val connection = o as SQLiteConnection
            // This removes the provider's EPG mapping rows. Channels and stage tables are left
            // alone.
            val _sql = "DELETE FROM channel_epg_mappings WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        28 -> {
            val connection = o as SQLiteConnection
            // Every mapping row for the provider is returned, with columns located by name. There
            // is no ORDER BY, so the list order is whatever SQLite yields.
            val _sql = "SELECT * FROM channel_epg_mappings WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfProviderChannelId = getColumnIndexOrThrow(_stmt, "provider_channel_id")
                val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "source_type")
                val _cursorIndexOfEpgSourceId = getColumnIndexOrThrow(_stmt, "epg_source_id")
                val _cursorIndexOfXmltvChannelId = getColumnIndexOrThrow(_stmt, "xmltv_channel_id")
                val _cursorIndexOfMatchType = getColumnIndexOrThrow(_stmt, "match_type")
                val _cursorIndexOfConfidence = getColumnIndexOrThrow(_stmt, "confidence")
                val _cursorIndexOfMatchedAt = getColumnIndexOrThrow(_stmt, "matched_at")
                val _cursorIndexOfFailedAttempts = getColumnIndexOrThrow(_stmt, "failed_attempts")
                val _cursorIndexOfSource = getColumnIndexOrThrow(_stmt, "source")
                val _cursorIndexOfIsManualOverride = getColumnIndexOrThrow(_stmt, "is_manual_override")
                val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result = mutableListOf<ChannelEpgMappingEntity>()
                // One mapping entity is built per row, and a provider with no mappings yields an
                // empty list.
                while (_stmt.step()) {
                    val _item: ChannelEpgMappingEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    // provider_channel_id and provider_id are read as non-null longs.
                    // epg_source_id, xmltv_channel_id, match_type and source are the nullable
                    // columns in this row.
                    val _tmpProviderChannelId: Long
                    _tmpProviderChannelId = _stmt.getLong(_cursorIndexOfProviderChannelId)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
                    val _tmpSourceType: String
                    _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                    val _tmpEpgSourceId: Long?
                    if (_stmt.isNull(_cursorIndexOfEpgSourceId)) {
                        _tmpEpgSourceId = null
                    } else {
                        _tmpEpgSourceId = _stmt.getLong(_cursorIndexOfEpgSourceId)
                    }
                    val _tmpXmltvChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfXmltvChannelId)) {
                        _tmpXmltvChannelId = null
                    } else {
                        _tmpXmltvChannelId = _stmt.getText(_cursorIndexOfXmltvChannelId)
                    }
                    val _tmpMatchType: String?
                    if (_stmt.isNull(_cursorIndexOfMatchType)) {
                        _tmpMatchType = null
                    } else {
                        _tmpMatchType = _stmt.getText(_cursorIndexOfMatchType)
                    }
                    val _tmpConfidence: Float
                    // Confidence is stored as a double and narrowed to Float, so a little
                    // precision is lost when it is read back.
                    _tmpConfidence = _stmt.getDouble(_cursorIndexOfConfidence).toFloat()
                    val _tmpMatchedAt: Long
                    // matched_at and updated_at are returned as raw longs, with no conversion done
                    // here.
                    _tmpMatchedAt = _stmt.getLong(_cursorIndexOfMatchedAt)
                    val _tmpFailedAttempts: Int
                    _tmpFailedAttempts = _stmt.getLong(_cursorIndexOfFailedAttempts).toInt()
                    val _tmpSource: String?
                    if (_stmt.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null
                    } else {
                        _tmpSource = _stmt.getText(_cursorIndexOfSource)
                    }
                    val _tmpIsManualOverride: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfIsManualOverride).toInt()
                    // is_manual_override follows the integer-as-boolean rule, so any non-zero
                    // stored value becomes true.
                    _tmpIsManualOverride = _tmp != 0
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                    // The thirteen positional arguments must follow ChannelEpgMappingEntity's
                    // constructor order.
                    _item =
                        ChannelEpgMappingEntity(_tmpId,_tmpProviderChannelId,_tmpProviderId,_tmpSourceType,_tmpEpgSourceId,_tmpXmltvChannelId,_tmpMatchType,_tmpConfidence,_tmpMatchedAt,_tmpFailedAttempts,_tmpSource,_tmpIsManualOverride,_tmpUpdatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Any caseId not listed above lands here, including values below 10 and above 28, so
            // an unexpected caseId runs this lookup instead of throwing.
            val connection = o as SQLiteConnection
            // With LIMIT 1 only the first match is read. The result is null both when no row
            // matches and when the stored aspect_ratio is NULL, so a caller cannot tell those two
            // cases apart.
            val _sql = "SELECT aspect_ratio FROM channel_preferences WHERE channel_id = ? LIMIT 1"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The captured long is bound as a channel_id in channel_preferences, not as a
                // provider id.
                _stmt.bindLong(_argIndex, providerId)
                val _result: String?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        // Only aspect_ratio is selected, so it is read at position 0.
                        _tmp = _stmt.getText(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
