/*
 * Searches one provider's channels within one category for a text query and maps each hit into a
 * ChannelBrowseEntity, returning at most limit rows sorted by name. kind 0 matches case-folded
 * LIKE patterns against the name, group title and category name. Any other kind matches through
 * the channels_fts full-text table, joined to channels by rowid. Both branches share the provider
 * join for the two source policies, the optional EPG joins for an icon URL, and the same 21-column
 * row mapping, with dao.converters turning policy text into enums.
 */
package browse

import app.brarevel.data.local.entity.ChannelBrowseEntity

/**
 * query is bound exactly as given. The LIKE branch adds no wildcards or escaping of its own, and
 * the FTS branch passes it straight to MATCH, so the caller must shape the string for the kind it
 * picks.
 */
class ChannelSearchQuery(
        private val providerId: Long,
        private val categoryId: Long,
        private val query: String,
        private val limit: Int,
        private val dao: ChannelDao2,
        private val kind: Int,
) : (androidx.sqlite.SQLiteConnection) -> List<ChannelBrowseEntity> {
  /**
   * Both branches build a list, so the return type can be List<ChannelBrowseEntity>; no match
   * gives an empty list, never null.
   */
  override fun invoke(connection: androidx.sqlite.SQLiteConnection): List<ChannelBrowseEntity> {
    val converters = dao.converters
    // Only 0 selects the LIKE search; every other value, including 1, uses the full-text index.
    when (kind) {
      0 -> {
        val statement = connection.prepare("""
            |
            |        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,
            |               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,
            |               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,
            |               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count
            |        FROM channels c
            |        JOIN providers p ON p.id = c.provider_id
            |        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id
            |        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id
            |        WHERE c.provider_id = ?
            |          AND c.category_id = ?
            |          AND (
            |              LOWER(c.name) LIKE LOWER(?) ESCAPE '\'
            |              OR LOWER(COALESCE(c.group_title, '')) LIKE LOWER(?) ESCAPE '\'
            |              OR LOWER(COALESCE(c.category_name, '')) LIKE LOWER(?) ESCAPE '\'
            |          )
            |        ORDER BY c.name ASC
            |        LIMIT ?
            |        
            """.trimMargin())
        // The try opens after prepare succeeds, so the finally block closes a real statement on a
        // return or on an exception thrown during mapping.
        try {
        // Six placeholders, in SQL order: the provider id, the category id, the same pattern three
        // times for the three LIKE comparisons, and the row cap.
        var _argIndex = 1
        statement.bindLong(_argIndex, providerId)
        _argIndex = 2
        // c.category_id = ? is never true when category_id is NULL, so uncategorized channels
        // cannot appear in either search branch.
        statement.bindLong(_argIndex, categoryId)
        _argIndex = 3
        // LOWER is applied to both sides, so the pattern '%News%' matches the name 'World news'.
        // Because of ESCAPE '\', a literal % or _ in the pattern must be written as \% or \_.
        statement.bindText(_argIndex, query)
        _argIndex = 4
        // In the SQL the group title and category name are wrapped in COALESCE, so a NULL column
        // is compared as an empty string instead of making that comparison NULL.
        statement.bindText(_argIndex, query)
        _argIndex = 5
        statement.bindText(_argIndex, query)
        _argIndex = 6
        // limit arrives as an Int and is widened to Long for binding. In SQLite a negative LIMIT
        // sets no upper bound, so a negative value returns every match.
        statement.bindLong(_argIndex, limit.toLong())
        // These are positions in the SELECT list, shared with the FTS branch and with
        // ChannelBrowseQuery2. Any change to the column list must shift these indices everywhere.
        val _columnIndexOfId = 0
        val _columnIndexOfStreamId = 1
        val _columnIndexOfName = 2
        val _columnIndexOfLogoUrl = 3
        val _columnIndexOfGroupTitle = 4
        val _columnIndexOfCategoryId = 5
        val _columnIndexOfCategoryName = 6
        val _columnIndexOfStreamUrl = 7
        val _columnIndexOfEpgChannelId = 8
        val _columnIndexOfNumber = 9
        val _columnIndexOfCatchUpSupported = 10
        val _columnIndexOfCatchUpDays = 11
        val _columnIndexOfCatchUpSource = 12
        val _columnIndexOfProviderId = 13
        val _columnIndexOfGuideSourcePolicy = 14
        val _columnIndexOfChannelLogoSourcePolicy = 15
        val _columnIndexOfEpgIconUrl = 16
        val _columnIndexOfIsAdult = 17
        val _columnIndexOfIsUserProtected = 18
        val _columnIndexOfLogicalGroupId = 19
        val _columnIndexOfErrorCount = 20
        // Order comes from ORDER BY c.name ASC, so hits are alphabetical by name, not ranked by
        // how well they match.
        val _result = mutableListOf<app.brarevel.data.local.entity.ChannelBrowseEntity>()
        while (statement.step()) {
          val _item: app.brarevel.data.local.entity.ChannelBrowseEntity
          val _tmpId: Long
          _tmpId = statement.getLong(_columnIndexOfId)
          val _tmpStreamId: Long
          _tmpStreamId = statement.getLong(_columnIndexOfStreamId)
          val _tmpName: String
          // name, stream_url and logical_group_id are read without an isNull check, so every
          // matched row is expected to hold them.
          _tmpName = statement.getText(_columnIndexOfName)
          val _tmpLogoUrl: String?
          if (statement.isNull(_columnIndexOfLogoUrl)) {
            _tmpLogoUrl = null
          } else {
            _tmpLogoUrl = statement.getText(_columnIndexOfLogoUrl)
          }
          val _tmpGroupTitle: String?
          if (statement.isNull(_columnIndexOfGroupTitle)) {
            _tmpGroupTitle = null
          } else {
            _tmpGroupTitle = statement.getText(_columnIndexOfGroupTitle)
          }
          val _tmpCategoryId: Long?
          if (statement.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = statement.getLong(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (statement.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = statement.getText(_columnIndexOfCategoryName)
          }
          val _tmpStreamUrl: String
          _tmpStreamUrl = statement.getText(_columnIndexOfStreamUrl)
          val _tmpEpgChannelId: String?
          if (statement.isNull(_columnIndexOfEpgChannelId)) {
            _tmpEpgChannelId = null
          } else {
            _tmpEpgChannelId = statement.getText(_columnIndexOfEpgChannelId)
          }
          val _tmpNumber: Int
          // toInt keeps only the low 32 bits of the stored integer, so values outside the Int
          // range wrap instead of failing.
          _tmpNumber = statement.getLong(_columnIndexOfNumber).toInt()
          val _tmpCatchUpSupported: Boolean
          val _tmp: Int
          _tmp = statement.getLong(_columnIndexOfCatchUpSupported).toInt()
          // Any non-zero stored flag reads as true; the same rule applies to is_adult and
          // is_user_protected below.
          _tmpCatchUpSupported = _tmp != 0
          val _tmpCatchUpDays: Int
          _tmpCatchUpDays = statement.getLong(_columnIndexOfCatchUpDays).toInt()
          val _tmpCatchUpSource: String?
          if (statement.isNull(_columnIndexOfCatchUpSource)) {
            _tmpCatchUpSource = null
          } else {
            _tmpCatchUpSource = statement.getText(_columnIndexOfCatchUpSource)
          }
          val _tmpProviderId: Long
          _tmpProviderId = statement.getLong(_columnIndexOfProviderId)
          val _tmpGuideSourcePolicy: app.brarevel.domain.model.GuideSourcePolicy
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfGuideSourcePolicy)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfGuideSourcePolicy)
          }
          // If the policy column is NULL or the converter returns null, error() throws
          // IllegalStateException. One bad provider row therefore aborts the whole search instead
          // of dropping that hit.
          _tmpGuideSourcePolicy = converters.toGuideSourcePolicy(_tmp_1)
              ?: error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
          val _tmpChannelLogoSourcePolicy: app.brarevel.domain.model.ChannelLogoSourcePolicy
          val _tmp_2: String?
          if (statement.isNull(_columnIndexOfChannelLogoSourcePolicy)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_columnIndexOfChannelLogoSourcePolicy)
          }
          _tmpChannelLogoSourcePolicy = converters.toChannelLogoSourcePolicy(_tmp_2)
              ?: error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
          val _tmpEpgIconUrl: String?
          if (statement.isNull(_columnIndexOfEpgIconUrl)) {
            _tmpEpgIconUrl = null
          } else {
            _tmpEpgIconUrl = statement.getText(_columnIndexOfEpgIconUrl)
          }
          val _tmpIsAdult: Boolean
          val _tmp_3: Int
          _tmp_3 = statement.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = _tmp_3 != 0
          val _tmpIsUserProtected: Boolean
          val _tmp_4: Int
          _tmp_4 = statement.getLong(_columnIndexOfIsUserProtected).toInt()
          _tmpIsUserProtected = _tmp_4 != 0
          val _tmpLogicalGroupId: String
          _tmpLogicalGroupId = statement.getText(_columnIndexOfLogicalGroupId)
          val _tmpErrorCount: Int
          _tmpErrorCount = statement.getLong(_columnIndexOfErrorCount).toInt()
          // The constructor arguments are positional and must stay in the entity's parameter
          // order.
          _item = app.brarevel.data.local.entity.ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
          _result.add(_item)
        }
        return _result
        } finally {
          // Releases the statement whether the search returned or threw.
          statement.close()
        }
      }
      else -> {
        // Busca pelo índice de texto completo (channels_fts).
        val statement = connection.prepare("""
            |
            |        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,
            |               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,
            |               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,
            |               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count
            |        FROM channels c
            |        JOIN providers p ON p.id = c.provider_id
            |        JOIN channels_fts ON c.id = channels_fts.rowid
            |        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id
            |        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id
            |        WHERE c.provider_id = ?
            |          AND c.category_id = ?
            |          AND channels_fts MATCH ?
            |        ORDER BY c.name ASC
            |        LIMIT ?
            |        
            """.trimMargin())
        // Four placeholders: the provider id, the category id, the MATCH expression and the row
        // cap. One MATCH against channels_fts replaces the three LIKE comparisons.
        try {
        var _argIndex = 1
        // channels_fts is inner-joined on rowid = c.id, so only channels that have a row in the
        // index can be found. A channel missing from the index is not returned even if its name
        // would match.
        statement.bindLong(_argIndex, providerId)
        _argIndex = 2
        statement.bindLong(_argIndex, categoryId)
        _argIndex = 3
        // The text goes to MATCH unchanged, so it is read as an FTS query expression, not a LIKE
        // pattern; % has no wildcard meaning here.
        statement.bindText(_argIndex, query)
        _argIndex = 4
        // As in the LIKE branch, the Int limit is widened to Long and still caps the result after
        // the name ordering.
        statement.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId = 0
        val _columnIndexOfStreamId = 1
        val _columnIndexOfName = 2
        val _columnIndexOfLogoUrl = 3
        val _columnIndexOfGroupTitle = 4
        val _columnIndexOfCategoryId = 5
        val _columnIndexOfCategoryName = 6
        val _columnIndexOfStreamUrl = 7
        val _columnIndexOfEpgChannelId = 8
        val _columnIndexOfNumber = 9
        val _columnIndexOfCatchUpSupported = 10
        val _columnIndexOfCatchUpDays = 11
        val _columnIndexOfCatchUpSource = 12
        val _columnIndexOfProviderId = 13
        val _columnIndexOfGuideSourcePolicy = 14
        val _columnIndexOfChannelLogoSourcePolicy = 15
        val _columnIndexOfEpgIconUrl = 16
        val _columnIndexOfIsAdult = 17
        val _columnIndexOfIsUserProtected = 18
        val _columnIndexOfLogicalGroupId = 19
        val _columnIndexOfErrorCount = 20
        // The mapping below matches the LIKE branch column for column, so the two branches return
        // entities of the same shape.
        val _result = mutableListOf<app.brarevel.data.local.entity.ChannelBrowseEntity>()
        while (statement.step()) {
          val _item: app.brarevel.data.local.entity.ChannelBrowseEntity
          val _tmpId: Long
          _tmpId = statement.getLong(_columnIndexOfId)
          val _tmpStreamId: Long
          _tmpStreamId = statement.getLong(_columnIndexOfStreamId)
          val _tmpName: String
          _tmpName = statement.getText(_columnIndexOfName)
          val _tmpLogoUrl: String?
          if (statement.isNull(_columnIndexOfLogoUrl)) {
            _tmpLogoUrl = null
          } else {
            _tmpLogoUrl = statement.getText(_columnIndexOfLogoUrl)
          }
          val _tmpGroupTitle: String?
          if (statement.isNull(_columnIndexOfGroupTitle)) {
            _tmpGroupTitle = null
          } else {
            _tmpGroupTitle = statement.getText(_columnIndexOfGroupTitle)
          }
          val _tmpCategoryId: Long?
          if (statement.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = statement.getLong(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (statement.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = statement.getText(_columnIndexOfCategoryName)
          }
          val _tmpStreamUrl: String
          _tmpStreamUrl = statement.getText(_columnIndexOfStreamUrl)
          val _tmpEpgChannelId: String?
          if (statement.isNull(_columnIndexOfEpgChannelId)) {
            _tmpEpgChannelId = null
          } else {
            _tmpEpgChannelId = statement.getText(_columnIndexOfEpgChannelId)
          }
          val _tmpNumber: Int
          // The channel number is narrowed from Long to Int the same way as elsewhere, keeping
          // only the low 32 bits.
          _tmpNumber = statement.getLong(_columnIndexOfNumber).toInt()
          val _tmpCatchUpSupported: Boolean
          val _tmp: Int
          _tmp = statement.getLong(_columnIndexOfCatchUpSupported).toInt()
          _tmpCatchUpSupported = _tmp != 0
          val _tmpCatchUpDays: Int
          _tmpCatchUpDays = statement.getLong(_columnIndexOfCatchUpDays).toInt()
          val _tmpCatchUpSource: String?
          if (statement.isNull(_columnIndexOfCatchUpSource)) {
            _tmpCatchUpSource = null
          } else {
            _tmpCatchUpSource = statement.getText(_columnIndexOfCatchUpSource)
          }
          val _tmpProviderId: Long
          _tmpProviderId = statement.getLong(_columnIndexOfProviderId)
          val _tmpGuideSourcePolicy: app.brarevel.domain.model.GuideSourcePolicy
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfGuideSourcePolicy)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfGuideSourcePolicy)
          }
          // A NULL or unconvertible guide policy throws here, ending the full-text search with an
          // exception.
          _tmpGuideSourcePolicy = converters.toGuideSourcePolicy(_tmp_1)
              ?: error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
          val _tmpChannelLogoSourcePolicy: app.brarevel.domain.model.ChannelLogoSourcePolicy
          val _tmp_2: String?
          if (statement.isNull(_columnIndexOfChannelLogoSourcePolicy)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_columnIndexOfChannelLogoSourcePolicy)
          }
          // The logo policy follows the same rule and also aborts the call when it cannot be
          // converted.
          _tmpChannelLogoSourcePolicy = converters.toChannelLogoSourcePolicy(_tmp_2)
              ?: error("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
          val _tmpEpgIconUrl: String?
          if (statement.isNull(_columnIndexOfEpgIconUrl)) {
            _tmpEpgIconUrl = null
          } else {
            _tmpEpgIconUrl = statement.getText(_columnIndexOfEpgIconUrl)
          }
          val _tmpIsAdult: Boolean
          val _tmp_3: Int
          _tmp_3 = statement.getLong(_columnIndexOfIsAdult).toInt()
          _tmpIsAdult = _tmp_3 != 0
          val _tmpIsUserProtected: Boolean
          val _tmp_4: Int
          _tmp_4 = statement.getLong(_columnIndexOfIsUserProtected).toInt()
          _tmpIsUserProtected = _tmp_4 != 0
          val _tmpLogicalGroupId: String
          _tmpLogicalGroupId = statement.getText(_columnIndexOfLogicalGroupId)
          val _tmpErrorCount: Int
          _tmpErrorCount = statement.getLong(_columnIndexOfErrorCount).toInt()
          // Built positionally like every other mapping in these queries, so a constructor change
          // needs the same edit here.
          _item = app.brarevel.data.local.entity.ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
          _result.add(_item)
        }
        // Returns the collected hits, which hold at most limit entries when limit is non-negative.
        return _result
        } finally {
          // Closes the full-text statement on each exit path, matching the LIKE branch.
          statement.close()
        }
      }
    }
  }
}
