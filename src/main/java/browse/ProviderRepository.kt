/*
 * Declares the provider store's primitive reads and writes and leaves their implementation to
 * subclasses. Its companion helpers combine those primitives to handle the active flag. Saving an
 * active provider, saving changes to an active one, or choosing a provider as active first clears
 * the flag on all providers, then writes. The instance methods saveProvider and
 * saveProviderChanges delegate to the companion helpers, so overrides can wrap them, for example
 * in a transaction.
 */
package browse

import app.brarevel.data.local.entity.ProviderEntity
import kotlinx.coroutines.flow.Flow

abstract class ProviderRepository {
    /**
     * Clears the active flag on every provider. Each helper below calls it before it writes.
     */
    abstract suspend fun deactivateAllProviders()

    abstract suspend fun findProviderById(id: Long): ProviderEntity?

    abstract suspend fun insertProvider(provider: ProviderEntity): Long

    abstract suspend fun updateProvider(provider: ProviderEntity)

    abstract suspend fun markProviderActive(id: Long)

    abstract fun providerFlow(): Flow<List<ProviderEntity>>

    abstract fun observeProviders(): Flow<List<ProviderEntity>>

    abstract suspend fun getProviders(): List<ProviderEntity>

    abstract suspend fun getProvidersByIds(list: List<Long>): List<ProviderEntity>

    abstract suspend fun deleteProvider(id: Long)

    abstract suspend fun getActiveProviders(): List<ProviderEntity>

    /**
     * The companion's searchProviders supplies the filter on the caller's behalf.
     */
    abstract suspend fun searchProvidersWithFilter(
        providerType: String,
        query: String,
        filter: String,
    ): List<ProviderEntity>

    abstract suspend fun replaceProviders(providers: List<ProviderEntity>)

    /** Saves a new [provider] (the Room implementation runs it in one transaction); its id. */
    open suspend fun saveProvider(provider: ProviderEntity): Long = saveProvider(this, provider)

    /** Saves [provider]'s changes (the Room implementation runs them in one transaction). */
    open suspend fun saveProviderChanges(provider: ProviderEntity) = saveProviderChanges(this, provider)

    companion object {
        @JvmStatic
        suspend fun searchProviders(
            repository: ProviderRepository,
            providerType: String,
            query: String,
        ): List<ProviderEntity> {
            return repository.searchProvidersWithFilter(providerType, query, "")
        }

        @JvmStatic
        suspend fun saveProvider(repository: ProviderRepository, provider: ProviderEntity): Long {
            // Deactivating before inserting keeps the new row active. If provider 1 is active and
            // a new active provider is saved, provider 1 ends inactive and the new one active. An
            // inactive provider leaves the others unchanged.
            if (provider.isActive) repository.deactivateAllProviders()
            return repository.insertProvider(provider)
        }

        @JvmStatic
        suspend fun setActiveProvider(repository: ProviderRepository, id: Long) {
            // Clears the flag on all providers before setting it on id, so the previously active
            // provider is switched off.
            repository.deactivateAllProviders()
            repository.markProviderActive(id)
        }

        @JvmStatic
        suspend fun saveProviderChanges(repository: ProviderRepository, provider: ProviderEntity) {
            // Uses the same order as saveProvider: deactivate all first, then update, so the
            // updated row keeps its own active flag.
            if (provider.isActive) repository.deactivateAllProviders()
            repository.updateProvider(provider)
        }
    }
}
