/*
 * Runs one of three SQL reads against a SQLite connection and turns every result row into a
 * ChannelBrowseEntity, returning them as a list. The variant fixed at construction picks the
 * statement and how placeholders are bound. providerId and categoryId always fill the first two
 * placeholders, while offset is either the page start or the row cap. Rows come back ordered by
 * channel number, with their provider's policy columns and, when an EPG mapping exists, the mapped
 * icon URL. The prepared statement is closed in a finally block on every path, including when row
 * mapping throws.
 */
package browse

import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ChannelBrowseEntity

// variant 0: one page of 60 rows starting at offset, variant 1: first `offset` rows,
// otherwise: one page of 60 rows starting at offset, error-free channels only
class ChannelBrowseByCategoryQuery(
    val providerId: Long,
    val categoryId: Long,
    val offset: Int,
    val database: ChannelDao2,
    val variant: Int,
) : Function1<Any?, Any?> {
  /**
   * The input must be a SQLiteConnection, otherwise the cast throws ClassCastException before
   * anything is prepared. The result is a List of ChannelBrowseEntity, empty when no channel
   * matches; it is typed Any to fit Function1<Any?, Any?>, so callers must cast it back.
   */
  override fun invoke(input: Any?): Any = when (variant) {
    0 -> {
      val connection = input as SQLiteConnection
      val result = connection.prepare(sql)
      try {
        // Placeholders are 1-based and bound in the order they appear in sql: provider, category,
        // page size, then offset.
        result.bindLong(1, providerId)
        result.bindLong(2, categoryId)
        // The page size is fixed at 60, so offset 120 returns at most rows 121 to 180 in
        // channel-number order; an offset past the last row yields an empty list.
        result.bindLong(3, 60L.toLong())
        result.bindLong(4, offset.toLong())
        buildList {
          // step() moves to the next row and returns false once the rows run out, so the list gets
          // every row the statement yields.
          while (result.step()) {
            // Column reads are 0-based and follow the SELECT list exactly, so reordering or adding
            // a selected column means changing these indexes too. Nullable columns are tested with
            // isNull first; integer flags become true for any nonzero value. The two policy
            // columns go through database.converters, and a null converter result throws
            // IllegalStateException, which discards the whole list.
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
        // Runs even when mapping throws, so the statement is released on every exit.
        result.close()
      }
    }

    1 -> {
      val connection = input as SQLiteConnection
      // sqlLimitOnly has no OFFSET and so only three placeholders; with offset 25 the list holds
      // at most the 25 lowest-numbered channels of the category.
      val result = connection.prepare(sqlLimitOnly)
      try {
        result.bindLong(1, providerId)
        result.bindLong(2, categoryId)
        // in this variant offset holds the row limit
        result.bindLong(3, offset.toLong())
        buildList {
          while (result.step()) {
            // Same row mapping as the paged variant; the indexes stay valid because sqlLimitOnly
            // selects the same columns in the same order.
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
        // Closes the statement whether the loop finishes or throws.
        result.close()
      }
    }

    else -> {
      val connection = input as SQLiteConnection
      // This statement also requires error_count = 0, so OFFSET counts only error-free channels
      // and a page start taken from the unfiltered query does not line up with it.
      val result = connection.prepare(sqlWithoutErrors)
      try {
        result.bindLong(1, providerId)
        result.bindLong(2, categoryId)
        // Same 60-row page size as variant 0; offset 60 here returns the second page of error-free
        // channels.
        result.bindLong(3, 60L.toLong())
        result.bindLong(4, offset.toLong())
        buildList {
          while (result.step()) {
            // errorCount always reads 0 in this variant because the WHERE clause keeps only such
            // rows.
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
        // Closes the statement on success and on failure alike.
        result.close()
      }
    }
  }

  /**
   * All three statements select the same 21 columns in the same order, indexes 0 to 20, which
   * every row mapping in invoke depends on.
   */
  public companion object {
    /**
     * The inner JOIN with providers drops channels whose provider row is absent. The two LEFT
     * JOINs keep channels without an EPG mapping and leave epg_icon_url NULL for them. A channel
     * matching several mapping or EPG rows appears once per match.
     */
    public val sql: String =
        "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ? AND c.category_id = ?\n        ORDER BY c.number ASC\n        LIMIT ? OFFSET ?\n        "

    /**
     * Same query as sql but ends in LIMIT without OFFSET, leaving three placeholders.
     */
    public val sqlLimitOnly: String =
        "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ? AND c.category_id = ?\n        ORDER BY c.number ASC\n        LIMIT ?\n        "

    /**
     * Same as sql plus error_count = 0 in the WHERE clause; placeholder order is unchanged.
     */
    public val sqlWithoutErrors: String =
        "\n        SELECT c.id, c.stream_id, c.name, c.logo_url, c.group_title, c.category_id, c.category_name, c.stream_url,\n               c.epg_channel_id, c.number, c.catch_up_supported, c.catch_up_days, c.catchUpSource,\n               c.provider_id, p.guide_source_policy, p.channel_logo_source_policy, ec.icon_url AS epg_icon_url,\n               c.is_adult, c.is_user_protected, c.logical_group_id, c.error_count\n        FROM channels c\n        JOIN providers p ON p.id = c.provider_id\n        LEFT JOIN channel_epg_mappings cem ON cem.provider_channel_id = c.id AND cem.provider_id = c.provider_id\n        LEFT JOIN epg_channels ec ON ec.epg_source_id = cem.epg_source_id AND ec.xmltv_channel_id = cem.xmltv_channel_id\n        WHERE c.provider_id = ? AND c.category_id = ? AND c.error_count = 0\n        ORDER BY c.number ASC\n        LIMIT ? OFFSET ?\n        "
  }
}
