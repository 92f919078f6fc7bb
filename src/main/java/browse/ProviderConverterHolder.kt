package browse

import E3.StatementBlock
import F4.DeferredStepRunner
import F4.RefreshCoroutine
import R3.DatabaseClient
import R6.ArrowIcons
import androidx.room.RoomDatabase
import app.brarevel.data.local.entity.ProviderEntity
import n2.StringUtils
import u4.PolicyConverters

class ProviderConverterHolder(
    val database: RoomDatabase,
) : ProviderRepository() {
    val lockHolder: PolicyConverters = PolicyConverters()
    val upsertHelper: MultiEntityInsertAdapter<ProviderEntity> = MultiEntityInsertAdapter(4, this)
    val updateHelper: EntityUpdateAdapter<ProviderEntity> = EntityUpdateAdapter(3, this)

    override suspend fun deleteAll() {
        // The two flags are passed as (false, true) for writes here and (true, false) for reads
        // elsewhere in this class.
        DatabaseClient.performSuspending(database, DatabaseStatementRunner(5), false, true)
    }

    override fun observeProviders(): DeferredStepRunner<List<ProviderEntity>> {
        val names: Array<String> = arrayOf("providers")
        // The flow re-emits whenever the providers table changes, so writes through this class
        // refresh observers.
        return ArrowIcons.observeTables(database, names, SyncCoroutine(this, 2))
    }

    override suspend fun getProviders(): List<ProviderEntity> = DatabaseClient.performSuspending(database, SyncCoroutine(this, 1), true, false)

    override suspend fun findProviderById(id: Long): ProviderEntity? = DatabaseClient.performSuspending(database, SettingsScreenHost(id, this, 1), true, false)

    override suspend fun getProvidersByIds(list: List<Long>): List<ProviderEntity> {
        // Placeholders are built per call because the number of ids varies, so the statement text
        // cannot be fixed in advance.
        val builder = StringUtils.newBuilder("SELECT * FROM providers WHERE id IN (")
        // one "?" per id
        DatabaseClient.appendPlaceholders(list.size, builder)
        val sql = builder.append(")").toString()
        // The list is bound positionally to the placeholders, so the count appended above must
        // equal list.size; an empty list yields "IN ()", which matches no rows.
        return DatabaseClient.performSuspending(database, StatementBlock(sql, list, this, 22), true, false) as List<ProviderEntity>
    }

    /**
     * The result is cast to Long, so the write action with mode 0 must return the inserted row id.
     */
    override suspend fun insertProvider(entity: ProviderEntity): Long = (DatabaseClient.performInTransaction(database, ProviderWriteAction(this, entity, null, 0))) as Long

    override suspend fun deleteProvider(id: Long) {
        DatabaseClient.performInTransaction(database, RefreshCoroutine(3, id, null, this))
    }

    override suspend fun updateProvider(entity: ProviderEntity) {
        DatabaseClient.performInTransaction(database, ProviderWriteAction(this, entity, null, 1))
    }

    override suspend fun setProviderPosition(
        providerId: Long,
        position: Long,
    ) {
        DatabaseClient.performSuspending(database, PlaybackCategoryArgs(3, position, providerId), false, true)
    }
}
