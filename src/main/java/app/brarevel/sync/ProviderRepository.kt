package app.brarevel.sync

import app.brarevel.domain.model.Provider
import kotlinx.coroutines.flow.Flow

/**
 * The configured providers as the screens read them; at most one of them is active.
 * Implemented by [app.brarevel.data.ProviderRepositoryImpl].
 */
interface ProviderRepository {
    /** Every provider, in the order they were added. */
    val providers: Flow<List<Provider>>

    /** Every provider, in the order they were added. */
    fun observeProviders(): Flow<List<Provider>>

    /** Same list as [observeProviders]. */
    fun providersFlow(): Flow<List<Provider>>

    /** The active provider, or null while none is active. */
    fun observeActiveProvider(): Flow<Provider?>

    /** The provider with this id, or null when there is none. */
    suspend fun findProvider(id: Long): Provider?

    /** Makes [id] the only active provider. */
    suspend fun setActiveProvider(id: Long)
}
