package app.brarevel.data

import app.brarevel.domain.model.Provider
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import tokens.EntityMappers
import browse.ProviderRepository as ProvidersDao

/** [ProviderRepository] over the providers table. */
class ProviderRepositoryImpl(
    private val providerDao: ProvidersDao,
) : ProviderRepository {

    override val providers: Flow<List<Provider>>
        get() = observeProviders()

    override fun observeProviders(): Flow<List<Provider>> =
        providerDao.observeProviders().map { rows -> rows.map(EntityMappers::toProvider) }

    override fun providersFlow(): Flow<List<Provider>> = observeProviders()

    // The first active row wins should the table ever hold more than one.
    override fun observeActiveProvider(): Flow<Provider?> =
        observeProviders().map { list -> list.firstOrNull { it.isActive } }.distinctUntilChanged()

    override suspend fun findProvider(id: Long): Provider? =
        providerDao.findProviderById(id)?.let(EntityMappers::toProvider)

    override suspend fun setActiveProvider(id: Long) {
        ProvidersDao.setActiveProvider(providerDao, id)
    }
}
