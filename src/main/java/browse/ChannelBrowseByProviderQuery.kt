/*
 * Reads the channels of one provider across all categories from SQLite and turns each row into a
 * ChannelBrowseEntity, returning a list. The variant fixed at construction picks one of three
 * statements in the companion object. providerId always fills placeholder 1, and offset is bound
 * either as the row cap or as the page start. Rows are ordered by channel number and carry the
 * provider's policy columns plus the mapped EPG icon URL when one exists. Variant numbers here map
 * to statements in a different order than in the per-category query, so a variant value from one
 * does not select the same statement in the other.
 */
package browse

import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ChannelBrowseEntity

// variant 0: first `offset` rows, variant 1: one page of 60 rows starting at offset,
// error-free channels only, otherwise: one page of 60 rows starting at offset
class ChannelBrowseByProviderQuery(
    val providerId: Long,
    val offset: Int,
    val database: ChannelDao2,
    val variant: Int,
) : Function1<Any?, Any?> {
  /**
   * The input must be a SQLiteConnection or the cast throws ClassCastException. The returned value
   * is a List of ChannelBrowseEntity, empty when the provider has no matching channels.
   */
  override fun invoke(input: Any?): Any = when (variant) {
    0 -> {
      val connection = input as SQLiteConnection
      val result = connection.prepare(sqlLimitOnly)
      try {
        // Only two placeholders here: provider, then the cap taken from offset; with offset 10 the
        // list holds at most the 10 lowest-numbered channels of the provider.
        result.bindLong(1, providerId)
        // in this variant offset holds the row limit
        result.bindLong(2, offset.toLong())
        buildList {
          while (result.step()) {
            // Column indexes are 0-based and follow the shared SELECT list. Nullable columns are
            // tested with isNull first, and nonzero integers become true. A null converter result
            // for either policy column throws IllegalStateException and no list is returned.
            add(ChannelBrowseEntity(id =
                result.getLong(0), streamId = result.getLong(1), name = result.getText(2),
                logoUrl = if (result.isNull(3)) null else result.getText(3), groupTitle = if
                (result.isNull(4)) null else result.getText(4), categoryId = if (result.isNull(5))
                null else result.getLong(5), categoryName = if (result.isNull(6)) null else
                result.getText(6), streamUrl = result.getText(7), epgChannelId = if (result.isNull(8))
                null else result.getText(8), number = result.getLong(9).toInt(), catchUpSupported =
                result.getLong(10).toInt() != 0, catchUpDays = result.getLong(11).toInt(),
                catchUpSource = if (result.isNull(12)) null else result.getText(12), providerId =
                result.getLong(13), guideSourcePolicy =
                database.converters.toGuideSourcePolicy(if (result.isNull(14))
                null else result.getText(14))
                ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL."),
                channelLogoSourcePolicy =
                database.converters.toChannelLogoSourcePolicy(if (result.isNull(15))
                null else result.getText(15))
                ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL."),
                epgIconUrl = if (result.isNull(16)) null else
                result.getText(16), isAdult = result.getLong(17).toInt() != 0, isUserProtected =
                result.getLong(18).toInt() != 0, logicalGroupId = result.getText(19), errorCount =
                result.getLong(20).toInt()))
          }
        }
      } finally {
        // Releases the statement even when row mapping throws.
        result.close()
      }
    }

    1 -> {
      val connection = input as SQLiteConnection
      // The error_count = 0 filter means OFFSET counts only error-free channels, so page starts
      // are not interchangeable with the unfiltered statement.
      val result = connection.prepare(sqlWithoutErrors)
      try {
        result.bindLong(1, providerId)
        // The limit goes to placeholder 2 because this statement has no category filter; offset 0
        // yields the first 60 error-free channels.
        result.bindLong(2, 60L.toLong())
        result.bindLong(3, offset.toLong())
        buildList {
          while (result.step()) {
            // errorCount always reads 0 here because the WHERE clause keeps only such rows.
            add(ChannelBrowseEntity(id =
                result.getLong(0), streamId = result.getLong(1), name = result.getText(2),
                logoUrl = if (result.isNull(3)) null else result.getText(3), groupTitle = if
                (result.isNull(4)) null else result.getText(4), categoryId = if (result.isNull(5))
                null else result.getLong(5), categoryName = if (result.isNull(6)) null else
                result.getText(6), streamUrl = result.getText(7), epgChannelId = if (result.isNull(8))
                null else result.getText(8), number = result.getLong(9).toInt(), catchUpSupported =
                result.getLong(10).toInt() != 0, catchUpDays = result.getLong(11).toInt(),
                catchUpSource = if (result.isNull(12)) null else result.getText(12), providerId =
                result.getLong(13), guideSourcePolicy =
                database.converters.toGuideSourcePolicy(if (result.isNull(14))
                null else result.getText(14))
                ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL."),
                channelLogoSourcePolicy =
                database.converters.toChannelLogoSourcePolicy(if (result.isNull(15))
                null else result.getText(15))
                ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL."),
                epgIconUrl = if (result.isNull(16)) null else
                result.getText(16), isAdult = result.getLong(17).toInt() != 0, isUserProtected =
                result.getLong(18).toInt() != 0, logicalGroupId = result.getText(19), errorCount =
                result.getLong(20).toInt()))
          }
        }
      } finally {
        // Closes the statement on every exit from the try block.
        result.close()
      }
    }

    else -> {
      val connection = input as SQLiteConnection
      // Any variant other than 0 or 1, including negative values, lands in this branch.
      val result = connection.prepare(sql)
      try {
        result.bindLong(1, providerId)
        // Page size is fixed at 60, so offset 180 returns at most rows 181 to 240 in
        // channel-number order.
        result.bindLong(2, 60L.toLong())
        result.bindLong(3, offset.toLong())
        buildList {
          while (result.step()) {
            // Same mapping as the other branches; the two policy columns must convert to non-null
            // values or IllegalStateException is thrown.
            add(ChannelBrowseEntity(id =
                result.getLong(0), streamId = result.getLong(1), name = result.getText(2),
                logoUrl = if (result.isNull(3)) null else result.getText(3), groupTitle = if
                (result.isNull(4)) null else result.getText(4), categoryId = if (result.isNull(5))
                null else result.getLong(5), categoryName = if (result.isNull(6)) null else
                result.getText(6), streamUrl = result.getText(7), epgChannelId = if (result.isNull(8))
                null else result.getText(8), number = result.getLong(9).toInt(), catchUpSupported =
                result.getLong(10).toInt() != 0, catchUpDays = result.getLong(11).toInt(),
                catchUpSource = if (result.isNull(12)) null else result.getText(12), providerId =
                result.getLong(13), guideSourcePolicy =
                database.converters.toGuideSourcePolicy(if (result.isNull(14))
                null else result.getText(14))
                ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL."),
                channelLogoSourcePolicy =
                database.converters.toChannelLogoSourcePolicy(if (result.isNull(15))
                null else result.getText(15))
                ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL."),
                epgIconUrl = if (result.isNull(16)) null else
                result.getText(16), isAdult = result.getLong(17).toInt() != 0, isUserProtected =
                result.getLong(18).toInt() != 0, logicalGroupId = result.getText(19), errorCount =
                result.getLong(20).toInt()))
          }
        }
      } finally {
        // Runs after the last row or after a failure, so the statement is always closed.
        result.close()
      }
    }
  }

  /**
   * The three statements differ only in their WHERE and LIMIT clauses and select the same 21
   * columns in the same order, which the shared row mapping needs.
   */
  public companion object {
    /**
     * The inner JOIN with providers drops channels with no provider row, while the LEFT JOINs keep
     * unmapped channels with a NULL epg_icon_url. A channel matching several mapping or EPG rows
     * appears once per match.
     */
    public val sql: String =
        "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ?\n        ORDER BY c.number ASC\n        LIMIT ? OFFSET ?\n        "

    /**
     * Same as sql without OFFSET, so only the provider and the cap are bound.
     */
    public val sqlLimitOnly: String =
        "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ?\n        ORDER BY c.number ASC\n        LIMIT ?\n        "

    /**
     * Same as sql with error_count = 0 added; placeholder order is unchanged.
     */
    public val sqlWithoutErrors: String =
        "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ? AND c.error_count = 0\n        ORDER BY c.number ASC\n        LIMIT ? OFFSET ?\n        "
  }
}
