package browse

import F4.ChannelQueryProvider
import F4.DeferredStepRunner
import M3.RoomDatabase
import R3.CursorUtil
import R6.ArrowIcons
import n2.StringUtils
import u4.PolicyConverters

/**
 * Channel access object backed by Room; each call builds a query object and runs it through the
 * shared helpers.
 */
@Suppress("UNCHECKED_CAST")
internal class ChannelDao_Impl(
  __db: RoomDatabase,
) : ChannelDao() {
  private val __db: RoomDatabase

  private val mutex: PolicyConverters = PolicyConverters()

  init {
    this.__db = __db
  }

  public override suspend fun findById(id: Long): ChannelEntity? {
    // 16 and 26 select which statement ChannelQueryProvider runs; the same class serves both
    // lookups.
    val _query: ChannelQueryProvider = ChannelQueryProvider(id, 16)
    return CursorUtil.o(__db, _query, true, false)
  }

  public override fun observeChannels(providerId: Long): DeferredStepRunner<List<ChannelEntity>> {
    val _tables: Array<String> = arrayOf("channels")
    val _query: ChannelQueryProvider = ChannelQueryProvider(providerId, 26)
    // The table list tells the observer which table changes should re-run the query.
    return ArrowIcons.q(__db, _tables, _query)
  }

  public override suspend fun upsertChannels(channels: List<ChannelEntity>): List<ChannelEntity> {
    // Builds an IN list of one placeholder per channel; an empty list yields "IN ()", which
    // matches no rows.
    val _stringBuilder: StringBuilder = StringUtils.q("\n        SELECT id, stream_id, epg_channel_id\n        FROM channels\n        WHERE id IN (")
    // one placeholder per requested entry
    CursorUtil.a(channels.size, _stringBuilder)
    val _rawQuery: String = _stringBuilder.append(")").append("\n").append("        ").toString()
  return CursorUtil.o(__db, ChannelIdsLambda(_rawQuery,
            channels, 0), true, false)
}
}
