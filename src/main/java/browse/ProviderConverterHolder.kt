/*
 * Serves provider rows from a Room database by wrapping each query or write in a lambda and
 * handing it to Room's performSuspending, performInTransactionSuspending or createFlow. Reads are
 * run read-only without a transaction; writes are run writable inside a transaction. The holder
 * passes itself to its helper objects. The private ProviderStatement class runs the plain writes
 * whose only parameters are ids.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.playback3.ProviderRowsLambda
import kotlinx.coroutines.flow.Flow
import u4.PolicyConverters

// Provider rows are read through the first commit's reader (playback3/ProviderRowsLambda, a case of its ActionDispatchLambda),
// and all providers are made inactive by DatabaseStatementRunner's case 5 (DaoStatementCases).
@Suppress("UNCHECKED_CAST")
class ProviderConverterHolder(
    val database: RoomDatabase,
) : ProviderRepository() {
    val converters: PolicyConverters = PolicyConverters()
    /**
     * replaceProviders uses this to insert the new list on the same connection as the delete that
     * precedes it.
     */
    val upsertHelper: MultiEntityInsertAdapter = MultiEntityInsertAdapter(4, this)
    val updateHelper: EntityUpdateAdapter = EntityUpdateAdapter(3, this)

    /** [provider] saved in one transaction, the others made inactive first when it is active (ProviderRefreshAction 0). */
    override suspend fun saveProvider(provider: ProviderEntity): Long =
        performInTransactionSuspending(database) { ProviderRefreshAction(this, provider, 0).run() } as Long

    /** [provider]'s changes saved in one transaction, as [saveProvider] (ProviderRefreshAction 1). */
    override suspend fun saveProviderChanges(provider: ProviderEntity) {
        performInTransactionSuspending(database) { ProviderRefreshAction(this, provider, 1).run() }
    }

    override suspend fun deactivateAllProviders() {
        performSuspending(database, false, true, DaoStatementCases(5))
    }

    override fun observeProviders(): Flow<List<ProviderEntity>> {
        // createFlow re-runs the query whenever a listed table changes, so the Flow emits a fresh
        // list after any write to providers.
        val names: Array<String> = arrayOf("providers")
        return createFlow(database, false, names, ProviderRowsLambda("SELECT * FROM providers ORDER BY id ASC", emptyList<Long>(), this)) as Flow<List<ProviderEntity>>
    }

    /**
     * Returns the same flow as observeProviders, under a second name.
     */
    override fun providerFlow(): Flow<List<ProviderEntity>> = observeProviders()

    override suspend fun getProviders(): List<ProviderEntity> =
        performSuspending(database, true, false, ProviderRowsLambda("SELECT * FROM providers ORDER BY id ASC", emptyList<Long>(), this)) as List<ProviderEntity>

    override suspend fun findProviderById(id: Long): ProviderEntity? = performSuspending(database, true, false, EntityLoader(id, this, 1)) as ProviderEntity?

    override suspend fun getProvidersByIds(list: List<Long>): List<ProviderEntity> {
        val builder = StringBuilder("SELECT * FROM providers WHERE id IN (")
        // one "?" per id
        appendPlaceholders(builder, list.size)
        // With ids [3, 9] the text becomes "... WHERE id IN (?,?)". An empty list gives "IN ()",
        // which SQLite accepts and which matches no rows.
        val sql = builder.append(")").toString()
        return performSuspending(database, true, false, ProviderRowsLambda(sql, list, this)) as List<ProviderEntity>
    }

    /**
     * The active flag is bound as 1L, so only rows storing exactly 1 come back.
     */
    override suspend fun getActiveProviders(): List<ProviderEntity> =
        performSuspending(database, true, false, ProviderRowsLambda("SELECT * FROM providers WHERE is_active = ?", listOf(1L), this)) as List<ProviderEntity>

    /** Providers of [providerType] whose name contains [query] and whose server URL contains [filter]. */
    override suspend fun searchProvidersWithFilter(providerType: String, query: String, filter: String): List<ProviderEntity> =
        performSuspending(database, true, false, ProviderRowsLambda(
            "SELECT * FROM providers WHERE type = ? AND instr(lower(name), lower(?)) > 0 AND instr(lower(server_url), lower(?)) > 0 ORDER BY name ASC",
            listOf(providerType, query, filter), this)) as List<ProviderEntity>

    /**
     * The write action's result comes back untyped and is cast to Long.
     */
    override suspend fun insertProvider(provider: ProviderEntity): Long = (performSuspending(database, false, true, ProviderWriteAction(this, provider, 0))) as Long

    /** [deleteProvider], as RefreshCoroutine names it. */
    suspend fun clearProvider(id: Long) = deleteProvider(id)

    override suspend fun deleteProvider(id: Long) {
        // ProviderStatement binds the id to the single placeholder.
        performSuspending(database, false, true, ProviderStatement("DELETE FROM providers WHERE id = ?", listOf(id)))
    }

    override suspend fun updateProvider(provider: ProviderEntity) {
        performSuspending(database, false, true, ProviderWriteAction(this, provider, 1))
    }

    /**
     * Only this row is set active; other providers keep their flag, unlike saveProvider.
     */
    override suspend fun markProviderActive(id: Long) {
        performSuspending(database, false, true, ProviderStatement("UPDATE providers SET is_active = 1 WHERE id = ?", listOf(id)))
    }

    override suspend fun replaceProviders(providers: List<ProviderEntity>) {
        // The delete and the insert share one connection inside one transaction, so if the insert
        // throws, the delete is rolled back and the old rows remain.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            ProviderStatement("DELETE FROM providers", emptyList()).invoke(connection)
            upsertHelper.insert(connection, providers)
        }
    }
}

/** Runs one write statement on providers with [args] bound in order. */
private class ProviderStatement(
    private val sql: String,
    private val args: List<Long>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            // SQLite parameters are 1-based, so args[0] fills the first "?".
            args.forEachIndexed { index, arg -> statement.bindLong(index + 1, arg) }
            statement.step()
        } finally {
            // The finally block releases the statement even when binding or stepping throws.
            statement.close()
        }
    }
}
