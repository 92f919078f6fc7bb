/*
 * Implements channel data access by handing each request to a query object or SQL block. It runs
 * them through Room's performSuspending or createFlow against the single RoomDatabase given to the
 * constructor. Reads ask for a read-only connection outside a transaction, while insertAll and
 * deleteByProvider run on a writable connection inside a transaction. Lookups that share one query
 * class are told apart by an integer code passed with the arguments. Inserts go through one
 * adapter whose SQL replaces any row that conflicts on a key. observeChannels is the only method
 * that returns a Flow; it re-runs its query when the channels table changes.
 */
package browse

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ChannelGuideLookupEntity
import app.brarevel.sync.ChannelQuery
import kotlinx.coroutines.flow.Flow
import u4.PolicyConverters

@Suppress("UNCHECKED_CAST")
class ChannelDao2(
  __db: RoomDatabase,
) : ChannelDao() {
  /**
   * Set once in init from the constructor argument; every query in this class runs against it.
   */
  val db: RoomDatabase

  val converters: PolicyConverters = PolicyConverters()

  /**
   * Binds each ChannelEntity to the 20 placeholders in column order. Nullable fields bind SQL NULL
   * when they have no value.
   */
  private val insertAdapter: EntityInsertAdapter<ChannelEntity> = object : EntityInsertAdapter<ChannelEntity>() {
    // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted without that id.
    // OR REPLACE deletes any existing row that conflicts on a key and writes the new one in its
    // place.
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
      // Boolean fields are written as 1 or 0.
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
    // 21 and 16 select which statement ChannelQuery runs; the same class serves both
    // lookups.
    val _query: ChannelQuery = ChannelQuery(id, 21)
    // The untyped result is cast, so the ChannelQuery code must select a statement that yields a
    // ChannelEntity or null.
    return performSuspending(db, true, false, _query) as ChannelEntity?
  }

  public override fun observeChannels(providerId: Long): Flow<List<ChannelEntity>> {
    val _tables: Array<String> = arrayOf("channels")
    val _query: ChannelQuery = ChannelQuery(providerId, 16)
    // Naming channels as the observed table makes the flow emit a fresh list after each committed
    // change to that table.
    return createFlow(db, false, _tables, _query) as Flow<List<ChannelEntity>>
  }

  public override suspend fun upsertChannels(ids: List<Long>): List<ChannelGuideLookupEntity> {
    // Returns id, stream_id and epg_channel_id for each listed id; ids with no matching row are
    // simply absent from the result.
    val _stringBuilder: StringBuilder = StringBuilder("\n        SELECT id, stream_id, epg_channel_id\n        FROM channels\n        WHERE id IN (")
    // one placeholder per requested entry
    appendPlaceholders(_stringBuilder, ids.size)
    // For ids [4, 9, 12] the finished SQL ends in `WHERE id IN (?,?,?)`. An empty list gives `IN
    // ()`, which SQLite accepts and which matches nothing. Very long lists can exceed SQLite's
    // limit on bound parameters.
    val _rawQuery: String = _stringBuilder.append(")").append("\n").append("        ").toString()
  return performSuspending(db, true, false, BrowseListQuery(_rawQuery,
            ids, 0)) as List<ChannelGuideLookupEntity>
}

  public override suspend fun getChannelBrowseByCategory(providerId: Long, categoryId: Long, kind: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseQuery(providerId, categoryId, this, kind)) as List<ChannelBrowseEntity>

  /**
   * Any kind other than 0 is folded into 1, so kind 5 runs the same query as kind 1.
   */
  public override suspend fun getChannelBrowseByProvider(providerId: Long, kind: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseQuery2(providerId, this, if (kind == 0) 0 else 1)) as List<ChannelBrowseEntity>

  public override suspend fun getChannelBrowsePageByCategory(providerId: Long, categoryId: Long, offset: Int, variant: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseByCategoryQuery(providerId, categoryId, offset, this, variant)) as List<ChannelBrowseEntity>

  public override suspend fun getChannelBrowsePageByProvider(providerId: Long, offset: Int, variant: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseByProviderQuery(providerId, offset, this, variant)) as List<ChannelBrowseEntity>

  /**
   * Passes channelId as the first argument together with code 2, and casts the result to a single
   * nullable entity.
   */
  public override suspend fun getChannelBrowseById(channelId: Long): ChannelBrowseEntity? =
      performSuspending(db, true, false, ChannelBrowseQuery2(channelId, this, 2)) as ChannelBrowseEntity?

  public override suspend fun searchChannels(providerId: Long, pattern: String, limit: Int, kind: Int): List<ChannelBrowseEntity> =
      performSuspending(db, true, false, ChannelBrowseQuery3(providerId, pattern, limit, this, kind))

  public override suspend fun insertAll(channels: List<ChannelEntity>) {
    // Runs on a writable connection inside a transaction, so a failure partway through leaves none
    // of the batch written.
    performSuspending(db, false, true) { connection: SQLiteConnection ->
      insertAdapter.insert(connection, channels)
    }
  }

  /**
   * An aggregate without GROUP BY always yields one row, and COALESCE turns the NULL produced when
   * no channel supports catch-up into 0. first() therefore always has a row to read.
   */
  public override suspend fun getRetentionDays(): Int =
      db.readRows("SELECT COALESCE(MAX(catch_up_days), 0) FROM channels WHERE catch_up_supported = 1", emptyList()) { statement ->
        statement.getLong(0).toInt()
      }.first()

  public override suspend fun deleteByProvider(providerId: Long) {
    // Like insertAll, this runs on a writable connection inside a transaction.
    performSuspending(db, false, true, ChannelQuery(providerId, 23))
  }
}
