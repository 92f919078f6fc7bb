/*
 * Runs one of three fixed SQLite queries on a connection it is handed, chosen by kind, and maps
 * each result row into a ChannelBrowseEntity. Every query joins the channel to its provider to get
 * the two source policies. It also reaches, through optional EPG mapping rows, an EPG channel that
 * supplies an icon URL. kind 0 returns up to 60 channels of provider key whose error_count is 0,
 * kind 1 returns every channel of provider key, and any other kind returns the one channel whose
 * id is key, or null. The object is a function of the connection, so the caller decides when and
 * on which connection it runs, and dao.converters turns the policy text into enums.
 */
package browse

/**
 * key is read as a provider id for kinds 0 and 1 and as a channel id for every other kind; each
 * branch binds it to placeholder 1.
 */
class ChannelBrowseQuery2(
        private val key: Long,
        private val dao: ChannelDao2,
        private val kind: Int,
) : (androidx.sqlite.SQLiteConnection) -> Any? {
  /**
   * The return type is Any? because the branches return different shapes: a MutableList for kinds
   * 0 and 1, and one entity or null otherwise. Callers must cast according to the kind they built
   * the query with.
   */
  override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
    // Fetched once per call and shared by every row mapping below; only the two provider policy
    // columns pass through it.
    val converters = dao.converters
    // Only 0 and 1 are matched explicitly, so any other value, such as 2 or -1, falls through to
    // the single-channel lookup.
    when (kind) {
      0 -> {
        // Canais sem erros do provedor, no máximo 60.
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
            |        WHERE c.provider_id = ? AND c.error_count = 0
            |        ORDER BY c.number ASC
            |        LIMIT ?
            |        
            """.trimMargin())
        // The try begins only after prepare has returned a statement, so the finally block always
        // has a statement to close, whether the loop finishes, returns, or throws from a policy
        // check.
        try {
        // Placeholders are 1-based and follow their order in the SQL text: slot 1 is the provider
        // id and slot 2 the row cap.
        var _argIndex = 1
        statement.bindLong(_argIndex, key)
        _argIndex = 2
        // The cap is a literal here, not a constructor value, so changing this branch's 60-row
        // limit means editing this line.
        statement.bindLong(_argIndex, 60L)
        // These indices are positions in the SELECT list, not names looked up at run time. Adding,
        // removing or reordering a selected column shifts every later index, and the change must
        // be mirrored in all three branches.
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
        // Index 16 is the aliased ec.icon_url. It comes through LEFT JOINs, so it is NULL when the
        // channel has no mapping row or the mapping points to no epg_channels row; such a channel
        // is still returned.
        val _columnIndexOfEpgIconUrl = 16
        val _columnIndexOfIsAdult = 17
        val _columnIndexOfIsUserProtected = 18
        val _columnIndexOfLogicalGroupId = 19
        val _columnIndexOfErrorCount = 20
        // The providers table is inner-joined, so a channel whose provider row is absent never
        // reaches this list. Rows are added in ascending channel number, and an empty result gives
        // an empty list rather than null.
        val _result = mutableListOf<app.brarevel.data.local.entity.ChannelBrowseEntity>()
        // step() moves to the next result row and returns false when none remain, which ends the
        // loop.
        while (statement.step()) {
          val _item: app.brarevel.data.local.entity.ChannelBrowseEntity
          val _tmpId: Long
          _tmpId = statement.getLong(_columnIndexOfId)
          val _tmpStreamId: Long
          _tmpStreamId = statement.getLong(_columnIndexOfStreamId)
          val _tmpName: String
          // name, stream_url and logical_group_id are read without an isNull check, so the code
          // relies on these columns holding a value in every selected row.
          _tmpName = statement.getText(_columnIndexOfName)
          // Each nullable column is checked with isNull before it is read, so a SQL NULL becomes
          // Kotlin null instead of going through getText or getLong.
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
          // SQLite integers come back as Long, and toInt keeps only the low 32 bits. A stored
          // 4294967297 would therefore become 1 without any error.
          _tmpNumber = statement.getLong(_columnIndexOfNumber).toInt()
          val _tmpCatchUpSupported: Boolean
          val _tmp: Int
          _tmp = statement.getLong(_columnIndexOfCatchUpSupported).toInt()
          // Flags are stored as integers and any non-zero value counts as true, so a stored 2 maps
          // to true just as 1 does.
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
          // The policy text is read as nullable and passed to the converter. If the column is NULL
          // or the converter returns null, error() throws IllegalStateException and the whole call
          // fails instead of skipping the row. The finally block still closes the statement.
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfGuideSourcePolicy)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfGuideSourcePolicy)
          }
          _tmpGuideSourcePolicy = converters.toGuideSourcePolicy(_tmp_1)
              ?: error("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
          val _tmpChannelLogoSourcePolicy: app.brarevel.domain.model.ChannelLogoSourcePolicy
          val _tmp_2: String?
          if (statement.isNull(_columnIndexOfChannelLogoSourcePolicy)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_columnIndexOfChannelLogoSourcePolicy)
          }
          // Same rule as the guide policy: a missing or unconvertible logo policy aborts the
          // query.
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
          // Arguments are positional, so their order must match the ChannelBrowseEntity
          // constructor exactly. Swapping two fields of the same type, such as the id and the
          // stream id, would still compile.
          _item = app.brarevel.data.local.entity.ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
          _result.add(_item)
        }
        return _result
        } finally {
          // Runs on every exit path, including the return above and any exception from the
          // mapping, so the statement is released before invoke returns.
          statement.close()
        }
      }
      // Same SELECT as kind 0, but without the error_count filter or LIMIT. It returns every
      // channel of the provider, including those with recorded errors, ordered by number.
      1 -> {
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
            |        ORDER BY c.number ASC
            |        
            """.trimMargin())
        try {
        // This SQL has a single placeholder, the provider id, so nothing else is bound.
        var _argIndex = 1
        statement.bindLong(_argIndex, key)
        // The layout is identical to kind 0 because the SELECT list is the same, and the same rule
        // on keeping indices in step applies.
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
        // There is no row cap, so a provider with thousands of channels produces that many
        // entities in memory at once.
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
          // As in kind 0, a NULL or unconvertible guide policy throws here and ends the whole
          // listing.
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
          _item = app.brarevel.data.local.entity.ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
          _result.add(_item)
        }
        // Returned as Any?, the same MutableList type kind 0 returns, so one cast serves both list
        // kinds.
        return _result
        } finally {
          // Closes the statement on every exit from this branch, as in kind 0.
          statement.close()
        }
      }
      else -> {
        // Um único canal pelo id, ou null.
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
            |        WHERE c.id = ?
            |        LIMIT 1
            |        
            """.trimMargin())
        // Here key is bound as the channel id. No provider filter or ordering applies, and the
        // channel is found whichever provider owns it.
        try {
        var _argIndex = 1
        statement.bindLong(_argIndex, key)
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
        // Declared without a value and assigned exactly once on either path of the if below, so
        // the compiler can prove it is set before the return.
        val _result: app.brarevel.data.local.entity.ChannelBrowseEntity?
        if (statement.step()) {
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
          // A NULL or unconvertible policy throws here even in the single lookup, so a bad
          // provider row surfaces as an exception, not as a null result.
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
          // The entity goes straight into _result rather than into a list, because this branch
          // yields at most one.
          _result = app.brarevel.data.local.entity.ChannelBrowseEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpGuideSourcePolicy,_tmpChannelLogoSourcePolicy,_tmpEpgIconUrl,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount)
        } else {
          // A missing channel is reported as null, not as an exception.
          _result = null
        }
        return _result
        } finally {
          // Releases the statement after the single lookup, whether it found a row, found none, or
          // threw.
          statement.close()
        }
      }
    }
  }
}
