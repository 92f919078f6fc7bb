package usecase

import app.brarevel.domain.model.Provider
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync2.SyncManagerAdapter
import kotlinx.coroutines.flow.first

/**
 * The settings screen's provider sync: which provider a sync through the [syncManagerAdapter]
 * is for. The adapter exposes no sync call yet, so only the provider lookup is here.
 */
class PreferenceMediaUseCase(
    private val providerRepository: ProviderRepository,
    private val syncManagerAdapter: SyncManagerAdapter,
) {
    /** The active provider, or null while none is chosen. */
    suspend fun activeProvider(): Provider? = providerRepository.observeActiveProvider().first()
}
