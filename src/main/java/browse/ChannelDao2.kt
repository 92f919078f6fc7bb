package browse

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ChannelGuideLookupEntity
import kotlinx.coroutines.flow.Flow
import u4.PolicyConverters

/**
 * Channel access object backed by Room; each call builds a query object and runs it through the
 * shared helpers.
 */
@Suppress("UNCHECKED_CAST")
class ChannelDao2(
  __db: RoomDatabase,
) : ChannelDao() {
  val db: RoomDatabase

  val converters: PolicyConverters = PolicyConverters()

  private val insertAdapter: EntityInsertAdapter<ChannelEntity> = object : EntityInsertAdapter<ChannelEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `channels` (`id`,`stream_id`,`name`,`logo_url`,`group_title`,`category_id`,`category_name`,`stream_url`,`epg_channel_id`,`number`,`catch_up_supported`,`catch_up_days`,`catchUpSource`,`provider_id`,`is_adult`,`is_user_protected`,`logical_group_id`,`error_count`,`quality_options_json`,`sync_fingerprint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ChannelEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.streamId)
      statement.bindText(3, entity.name)
      entity.logoUrl.let { if (it == null) statement.bindNull(4) else statement.bindText(4, it) }
      entity.groupTitle.let { if (it == null) statement.bindNull(5) else statement.bindText(5, it) }
      entity.categoryId.let { if (it == null) statement.bindNull(6) else statement.bindLong(6, it) }
      entity.categoryName.let { if (it == null) statement.bindNull(7) else statement.bindText(7, it) }
      statement.bindText(8, entity.streamUrl)
      entity.epgChannelId.let { if (it == null) statement.bindNull(9) else statement.bindText(9, it) }
      statement.bindLong(10, entity.channelNumber.toLong())
      statement.bindLong(11, if (entity.catchUpSupported) 1L else 0L)
      statement.bindLong(12, entity.catchUpDays.toLong())
      entity.catchUpSource.let { if (it == null) statement.bindNull(13) else statement.bindText(13, it) }
      statement.bindLong(14, entity.providerId)
      statement.bindLong(15, if (entity.isAdult) 1L else 0L)
      statement.bindLong(16, if (entity.isUserProtected) 1L else 0L)
      statement.bindText(17, entity.logicalGroupId)
      statement.bindLong(18, entity.errorCount.toLong())
      entity.qualityOptionsJson.let { if (it == null) statement.bindNull(19) else statement.bindText(19, it) }
      statement.bindText(20, entity.syncFingerprint)
    }
  }

  init {
    this.db = __db
  }

  public override suspend fun findById(id: Long): ChannelEntity? {
    // The same row reader serves the lookup by id and the list of a provider.
    val _query = ChannelRowsQuery("SELECT * FROM channels WHERE id = ?", id)
    return performSuspending(db, true, false, _query).firstOrNull()
  }

  public override fun observeChannels(providerId: Long): Flow<List<ChannelEntity>> {
    val _tables: Array<String> = arrayOf("channels")
    val _query = ChannelRowsQuery("SELECT * FROM channels WHERE provider_id = ?", providerId)
    // The table list tells the observer which table changes should re-run the query.
    return createFlow(db, false, _tables, _query)
  }

  public override suspend fun upsertChannels(ids: List<Long>): List<ChannelGuideLookupEntity> {
    // Builds an IN list of one placeholder per channel; an empty list yields "IN ()", which
    // matches no rows.
    val _stringBuilder: StringBuilder = StringBuilder("\n        SELECT id, stream_id, epg_channel_id\n        FROM channels\n        WHERE id IN (")
    // one placeholder per requested entry
    appendPlaceholders(_stringBuilder, ids.size)
    val _rawQuery: String = _stringBuilder.append(")").append("\n").append("        ").toString()
  return performSuspending(db, true, false, BrowseListQuery(_rawQuery,
            ids, 0)) as List<ChannelGuideLookupEntity>
}

  public override suspend fun getChannelBrowseByCategory(providerId: Long, categoryId: Long, kind: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseQuery(providerId, categoryId, this, kind)) as List<ChannelBrowseEntity>

  public override suspend fun getChannelBrowseByProvider(providerId: Long, kind: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseQuery2(providerId, this, if (kind == 0) 0 else 1)) as List<ChannelBrowseEntity>

  public override suspend fun getChannelBrowsePageByCategory(providerId: Long, categoryId: Long, offset: Int, variant: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseByCategoryQuery(providerId, categoryId, offset, this, variant)) as List<ChannelBrowseEntity>

  public override suspend fun getChannelBrowsePageByProvider(providerId: Long, offset: Int, variant: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseByProviderQuery(providerId, offset, this, variant)) as List<ChannelBrowseEntity>

  public override suspend fun getChannelBrowseById(channelId: Long): ChannelBrowseEntity? =
      performSuspending(db, true, false, ChannelBrowseQuery2(channelId, this, 2)) as ChannelBrowseEntity?

  public override suspend fun searchChannels(providerId: Long, pattern: String, limit: Int, kind: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseQuery3(providerId, pattern, limit, this, kind))

  public override suspend fun insertAll(channels: List<ChannelEntity>) {
    performSuspending(db, false, true) { connection: SQLiteConnection ->
      insertAdapter.insert(connection, channels)
    }
  }

  public override suspend fun getRetentionDays(): Int =
      db.readRows("SELECT COALESCE(MAX(catch_up_days), 0) FROM channels WHERE catch_up_supported = 1", emptyList()) { statement ->
        statement.getLong(0).toInt()
      }.first()

  public override suspend fun deleteByProvider(providerId: Long) {
    performSuspending(db, false, true) { connection: SQLiteConnection ->
      val _stmt = connection.prepare("DELETE FROM channels WHERE provider_id = ?")
      try {
        _stmt.bindLong(1, providerId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}

/** Reads whole channel rows of [sql], whose single placeholder takes [key]. */
private class ChannelRowsQuery(
  private val sql: String,
  private val key: Long,
) : (SQLiteConnection) -> List<ChannelEntity> {
  override fun invoke(connection: SQLiteConnection): List<ChannelEntity> {
    val _stmt = connection.prepare(sql)
    try {
      _stmt.bindLong(1, key)
      val id = getColumnIndexOrThrow(_stmt, "id")
      val streamId = getColumnIndexOrThrow(_stmt, "stream_id")
      val name = getColumnIndexOrThrow(_stmt, "name")
      val logoUrl = getColumnIndexOrThrow(_stmt, "logo_url")
      val groupTitle = getColumnIndexOrThrow(_stmt, "group_title")
      val categoryId = getColumnIndexOrThrow(_stmt, "category_id")
      val categoryName = getColumnIndexOrThrow(_stmt, "category_name")
      val streamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
      val epgChannelId = getColumnIndexOrThrow(_stmt, "epg_channel_id")
      val number = getColumnIndexOrThrow(_stmt, "number")
      val catchUpSupported = getColumnIndexOrThrow(_stmt, "catch_up_supported")
      val catchUpDays = getColumnIndexOrThrow(_stmt, "catch_up_days")
      val catchUpSource = getColumnIndexOrThrow(_stmt, "catchUpSource")
      val providerId = getColumnIndexOrThrow(_stmt, "provider_id")
      val isAdult = getColumnIndexOrThrow(_stmt, "is_adult")
      val isUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
      val logicalGroupId = getColumnIndexOrThrow(_stmt, "logical_group_id")
      val errorCount = getColumnIndexOrThrow(_stmt, "error_count")
      val qualityOptionsJson = getColumnIndexOrThrow(_stmt, "quality_options_json")
      val syncFingerprint = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
      val result = mutableListOf<ChannelEntity>()
      while (_stmt.step()) {
        result.add(ChannelEntity(
          id = _stmt.getLong(id),
          streamId = _stmt.getLong(streamId),
          name = _stmt.getText(name),
          logoUrl = if (_stmt.isNull(logoUrl)) null else _stmt.getText(logoUrl),
          groupTitle = if (_stmt.isNull(groupTitle)) null else _stmt.getText(groupTitle),
          categoryId = if (_stmt.isNull(categoryId)) null else _stmt.getLong(categoryId),
          categoryName = if (_stmt.isNull(categoryName)) null else _stmt.getText(categoryName),
          streamUrl = _stmt.getText(streamUrl),
          epgChannelId = if (_stmt.isNull(epgChannelId)) null else _stmt.getText(epgChannelId),
          channelNumber = _stmt.getLong(number).toInt(),
          catchUpSupported = _stmt.getLong(catchUpSupported) != 0L,
          catchUpDays = _stmt.getLong(catchUpDays).toInt(),
          catchUpSource = if (_stmt.isNull(catchUpSource)) null else _stmt.getText(catchUpSource),
          providerId = _stmt.getLong(providerId),
          isAdult = _stmt.getLong(isAdult) != 0L,
          isUserProtected = _stmt.getLong(isUserProtected) != 0L,
          logicalGroupId = _stmt.getText(logicalGroupId),
          errorCount = _stmt.getLong(errorCount).toInt(),
          qualityOptionsJson = if (_stmt.isNull(qualityOptionsJson)) null else _stmt.getText(qualityOptionsJson),
          syncFingerprint = _stmt.getText(syncFingerprint),
        ))
      }
      return result
    } finally {
      _stmt.close()
    }
  }
}
