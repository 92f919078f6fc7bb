/*
 * Runs one channel search for a single provider and maps each result row into a
 * ChannelBrowseEntity, sorted by name and capped at limit. invoke picks one of two SQL texts by
 * kind and binds the parameters in the order that text expects. It then steps the statement to the
 * end while building the list, and closes the statement in a finally block whether mapping
 * succeeds or throws. Both texts select the same 21 columns in the same order, so one positional
 * mapping loop serves both. Provider policy strings become enums through the converters held by
 * dao.
 */
package browse

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy

// kind 0 searches name, group title and category name with LIKE; any other kind uses the FTS index
class ChannelBrowseQuery3(
    private val providerId: Long,
    private val searchText: String,
    private val limit: Int,
    private val dao: ChannelDao2,
    private val kind: Int,
) : (SQLiteConnection) -> List<ChannelBrowseEntity> {
    /**
     * Builds the whole result eagerly. An empty list means no channel of this provider matched.
     * Only the prepared statement is closed here, never the connection.
     */
    override fun invoke(_connection: SQLiteConnection): List<ChannelBrowseEntity> {
        // In the LIKE text, searchText is the pattern itself, so the caller supplies the wildcards
        // and escapes literal percent and underscore signs with a backslash; for example, %news%
        // matches a channel named World News or one whose group title is News. In the other text,
        // searchText must be an FTS MATCH expression, and the inner join on channels_fts.rowid
        // keeps only channels whose id equals a matching FTS row id.
        val _sql: String = if (kind == 0) {
            "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ?\n          AND (\n              LOWER(c.name) LIKE LOWER(?) ESCAPE '\\'\n              OR LOWER(COALESCE(c.group_title, '')) LIKE LOWER(?) ESCAPE '\\'\n              OR LOWER(COALESCE(c.category_name, '')) LIKE LOWER(?) ESCAPE '\\'\n          )\n        ORDER BY c.name ASC\n        LIMIT ?\n        "
        } else {
            "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        JOIN channels_fts ON c.id = channels_fts.rowid\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ?\n          AND channels_fts MATCH ?\n        ORDER BY c.name ASC\n        LIMIT ?\n        "
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Placeholder 1 is the provider id in both texts. The remaining placeholders differ,
            // so binding branches on kind exactly as the SQL choice above does.
            _stmt.bindLong(_argIndex, providerId)
            if (kind == 0) {
                _argIndex = 2
                // The same search text fills the three LIKE placeholders for name, group title and
                // category name. LOWER on both sides makes the match ignore case, and SQLite's
                // built-in LOWER folds only ASCII letters. COALESCE turns a null group title or
                // category name into empty text before comparing.
                _stmt.bindText(_argIndex, searchText)
                _argIndex = 3
                _stmt.bindText(_argIndex, searchText)
                _argIndex = 4
                _stmt.bindText(_argIndex, searchText)
                _argIndex = 5
                // LIMIT is the fifth placeholder, and SQLite treats a negative limit as no limit.
                _stmt.bindLong(_argIndex, limit.toLong())
            } else {
                _argIndex = 2
                _stmt.bindText(_argIndex, searchText)
                _argIndex = 3
                // The FTS text has only three placeholders, so the limit goes to index 3.
                _stmt.bindLong(_argIndex, limit.toLong())
            }
            val _result: MutableList<ChannelBrowseEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: ChannelBrowseEntity
                val _tmpId: Long
                // Column positions follow the SELECT list exactly: 0 to 13 come from channels, 14
                // and 15 from providers, 16 is the EPG icon from the optional join, and 17 to 20
                // come from channels again.
                _tmpId = _stmt.getLong(0)
                val _tmpStreamId: Long
                _tmpStreamId = _stmt.getLong(1)
                val _tmpName: String
                _tmpName = _stmt.getText(2)
                // Nullable columns are tested with isNull before reading, so SQL NULL becomes
                // Kotlin null rather than a zero or empty value.
                val _tmpLogoUrl: String?
                if (_stmt.isNull(3)) {
                    _tmpLogoUrl = null
                } else {
                    _tmpLogoUrl = _stmt.getText(3)
                }
                val _tmpGroupTitle: String?
                if (_stmt.isNull(4)) {
                    _tmpGroupTitle = null
                } else {
                    _tmpGroupTitle = _stmt.getText(4)
                }
                val _tmpCategoryId: Long?
                if (_stmt.isNull(5)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = _stmt.getLong(5)
                }
                val _tmpCategoryName: String?
                if (_stmt.isNull(6)) {
                    _tmpCategoryName = null
                } else {
                    _tmpCategoryName = _stmt.getText(6)
                }
                val _tmpStreamUrl: String
                _tmpStreamUrl = _stmt.getText(7)
                val _tmpEpgChannelId: String?
                if (_stmt.isNull(8)) {
                    _tmpEpgChannelId = null
                } else {
                    _tmpEpgChannelId = _stmt.getText(8)
                }
                val _tmpNumber: Int
                // Integer columns come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits of larger values.
                _tmpNumber = _stmt.getLong(9).toInt()
                val _tmpCatchUpSupported: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(10).toInt()
                // Any non-zero stored value counts as true, so 1 and 2 both give true and only 0
                // gives false.
                _tmpCatchUpSupported = _tmp != 0
                val _tmpCatchUpDays: Int
                _tmpCatchUpDays = _stmt.getLong(11).toInt()
                val _tmpCatchUpSource: String?
                if (_stmt.isNull(12)) {
                    _tmpCatchUpSource = null
                } else {
                    _tmpCatchUpSource = _stmt.getText(12)
                }
                val _tmpProviderId: Long
                _tmpProviderId = _stmt.getLong(13)
                val _tmpGuideSourcePolicyRaw: String?
                if (_stmt.isNull(14)) {
                    _tmpGuideSourcePolicyRaw = null
                } else {
                    _tmpGuideSourcePolicyRaw = _stmt.getText(14)
                }
                val _tmpGuideSourcePolicy: GuideSourcePolicy
                // If a provider's guide policy is null, or the converter cannot map it, error
                // throws IllegalStateException. That ends the whole query with no partial list,
                // and the finally block still closes the statement.
                val _tmp_3: GuideSourcePolicy? = dao.converters.toGuideSourcePolicy(_tmpGuideSourcePolicyRaw)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
                } else {
                    _tmpGuideSourcePolicy = _tmp_3
                }
                val _tmpChannelLogoSourcePolicyRaw: String?
                if (_stmt.isNull(15)) {
                    _tmpChannelLogoSourcePolicyRaw = null
                } else {
                    _tmpChannelLogoSourcePolicyRaw = _stmt.getText(15)
                }
                val _tmpChannelLogoSourcePolicy: ChannelLogoSourcePolicy
                val _tmp_4: ChannelLogoSourcePolicy? = dao.converters.toChannelLogoSourcePolicy(_tmpChannelLogoSourcePolicyRaw)
                if (_tmp_4 == null) {
                    error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
                } else {
                    _tmpChannelLogoSourcePolicy = _tmp_4
                }
                // The icon comes from the left-joined epg_channels row. It is null when the
                // channel has no EPG mapping or the mapping points at no EPG channel; each
                // matching mapping row yields its own result row.
                val _tmpEpgIconUrl: String?
                if (_stmt.isNull(16)) {
                    _tmpEpgIconUrl = null
                } else {
                    _tmpEpgIconUrl = _stmt.getText(16)
                }
                val _tmpIsAdult: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(17).toInt()
                _tmpIsAdult = _tmp_1 != 0
                val _tmpIsUserProtected: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(18).toInt()
                _tmpIsUserProtected = _tmp_2 != 0
                val _tmpLogicalGroupId: String
                _tmpLogicalGroupId = _stmt.getText(19)
                val _tmpErrorCount: Int
                _tmpErrorCount = _stmt.getLong(20).toInt()
                _item = ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
