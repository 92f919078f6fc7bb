/*
 * Loads the channels of one provider category as ChannelBrowseEntity rows. Each channel is joined
 * with its provider's guide and logo source policies and, when a guide mapping row exists, with
 * the mapped guide channel's icon URL. Both branches share the same column list and the same
 * row-by-row mapping, and differ only in an extra WHERE term and a third bound parameter. The two
 * policy columns pass through database.converters, and a null conversion aborts the whole read
 * with error(). On every path the statement is closed in finally, and rows come back ordered by
 * channel number ascending.
 */
package browse

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy

// kind 0 lists every channel of a category; any other kind lists up to 60 channels without errors
class ChannelBrowseQuery(
    val providerId: Long,
    val categoryId: Long,
    val database: ChannelDao2,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
  public override operator fun invoke(connection: SQLiteConnection): Any {
    when (kind) {
      0 -> {
        // converters is fetched once per invocation and reused for every row in the loop below.
        val converters = database.converters
        // The inner JOIN on providers drops channels whose provider_id has no providers row. The
        // two LEFT JOINs keep channels without a guide mapping, leaving epg_icon_url NULL for
        // them. A channel that matches more than one mapping row appears once per match.
        // trimMargin strips everything up to each leading bar, so the SQL text starts after the
        // bars.
        val _sql: String =
            """
        |
        |        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,
        |               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,
        |               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,
        |               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count
        |        FROM channels c
        |        JOIN providers p ON p.id = c.provider_id
        |        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id
        |        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id
        |        WHERE c.provider_id = ? AND c.category_id = ?
        |        ORDER BY c.number ASC
        |        
        """.trimMargin()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
          // The placeholders are bound by position: providerId fills the first ? (c.provider_id)
          // and categoryId the second (c.category_id).
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, providerId)
          _argIndex = 2
          _stmt.bindLong(_argIndex, categoryId)
          val _result: MutableList<ChannelBrowseEntity> = mutableListOf()
          // Columns are read by index 0 through 20 in SELECT order. Adding or reordering a
          // selected column means shifting every later index in both branches.
          while (_stmt.step()) {
            val _item: ChannelBrowseEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpStreamId: Long
            _tmpStreamId = _stmt.getLong(1)
            val _tmpName: String
            _tmpName = _stmt.getText(2)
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
            // The channel number is read as Long and narrowed to Int for the entity; ORDER BY has
            // already sorted on the stored value.
            _tmpNumber = _stmt.getLong(9).toInt()
            val _tmpCatchUpSupported: Boolean
            val _tmp: Int
            // catch_up_supported is an integer flag, so 0 gives false and any nonzero value gives
            // true.
            _tmp = _stmt.getLong(10).toInt()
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
            // The raw policy text, or null for a NULL column, is handed to the converter. A null
            // result makes error() throw IllegalStateException, so one bad provider value fails
            // the whole list instead of skipping that channel.
            val _tmpGuideSourcePolicy: GuideSourcePolicy?
            val _tmp_1: String?
            if (_stmt.isNull(14)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(14)
            }
            _tmpGuideSourcePolicy = converters.toGuideSourcePolicy(_tmp_1)
            if (_tmpGuideSourcePolicy == null) {
              error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
            }
            val _tmpChannelLogoSourcePolicy: ChannelLogoSourcePolicy?
            val _tmp_2: String?
            if (_stmt.isNull(15)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(15)
            }
            _tmpChannelLogoSourcePolicy = converters.toChannelLogoSourcePolicy(_tmp_2)
            if (_tmpChannelLogoSourcePolicy == null) {
              error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
            }
            // This comes from the LEFT JOIN on epg_channels, so it is null whenever the channel
            // has no mapping or the mapped guide channel is absent.
            val _tmpEpgIconUrl: String?
            if (_stmt.isNull(16)) {
              _tmpEpgIconUrl = null
            } else {
              _tmpEpgIconUrl = _stmt.getText(16)
            }
            val _tmpIsAdult: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(17).toInt()
            _tmpIsAdult = _tmp_3 != 0
            val _tmpIsUserProtected: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(18).toInt()
            _tmpIsUserProtected = _tmp_4 != 0
            val _tmpLogicalGroupId: String?
            _tmpLogicalGroupId = _stmt.getText(19)
            val _tmpErrorCount: Int
            // In this branch error_count can hold any value, because nothing filters on it here.
            _tmpErrorCount = _stmt.getLong(20).toInt()
            _item = ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
            _result.add(_item)
          }
          // The list keeps the SQL order, so the channel with the lowest number comes first.
          return _result
        } finally {
          // This runs even when error() throws inside the loop, so the statement is released
          // before the exception reaches the caller.
          _stmt.close()
        }
        
      }
      else -> {
        val converters = database.converters
        // The column list and joins are the same as in the first branch, so the same index mapping
        // below applies. Only the WHERE clause adds c.error_count = 0, and a LIMIT placeholder
        // follows ORDER BY.
        val _sql: String =
            """
        |
        |        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,
        |               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,
        |               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,
        |               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count
        |        FROM channels c
        |        JOIN providers p ON p.id = c.provider_id
        |        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id
        |        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id
        |        WHERE c.provider_id = ? AND c.category_id = ? AND c.error_count = 0
        |        ORDER BY c.number ASC
        |        LIMIT ?
        |        
        """.trimMargin()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, providerId)
          _argIndex = 2
          _stmt.bindLong(_argIndex, categoryId)
          // The third placeholder is the LIMIT value. If 75 error-free channels are numbered 1 to
          // 75, only numbers 1 to 60 are returned.
          _argIndex = 3
          _stmt.bindLong(_argIndex, 60.toLong())
          val _result: MutableList<ChannelBrowseEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: ChannelBrowseEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpStreamId: Long
            _tmpStreamId = _stmt.getLong(1)
            val _tmpName: String
            _tmpName = _stmt.getText(2)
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
            _tmpNumber = _stmt.getLong(9).toInt()
            val _tmpCatchUpSupported: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(10).toInt()
            _tmpCatchUpSupported = _tmp_5 != 0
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
            // The policy check works as in the first branch: a null conversion throws, and the
            // finally block below still closes the statement.
            val _tmpGuideSourcePolicy: GuideSourcePolicy?
            val _tmp_6: String?
            if (_stmt.isNull(14)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(14)
            }
            _tmpGuideSourcePolicy = converters.toGuideSourcePolicy(_tmp_6)
            if (_tmpGuideSourcePolicy == null) {
              error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
            }
            val _tmpChannelLogoSourcePolicy: ChannelLogoSourcePolicy?
            val _tmp_7: String?
            if (_stmt.isNull(15)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getText(15)
            }
            _tmpChannelLogoSourcePolicy = converters.toChannelLogoSourcePolicy(_tmp_7)
            if (_tmpChannelLogoSourcePolicy == null) {
              error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
            }
            val _tmpEpgIconUrl: String?
            if (_stmt.isNull(16)) {
              _tmpEpgIconUrl = null
            } else {
              _tmpEpgIconUrl = _stmt.getText(16)
            }
            val _tmpIsAdult: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(17).toInt()
            _tmpIsAdult = _tmp_8 != 0
            val _tmpIsUserProtected: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(18).toInt()
            _tmpIsUserProtected = _tmp_9 != 0
            val _tmpLogicalGroupId: String?
            _tmpLogicalGroupId = _stmt.getText(19)
            val _tmpErrorCount: Int
            _tmpErrorCount = _stmt.getLong(20).toInt()
            _item = ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
            _result.add(_item)
          }
          // At most 60 entities are returned, each with an error count of 0, in ascending
          // channel-number order.
          return _result
        } finally {
          _stmt.close()
        }
        
      }
    }
  }
}
