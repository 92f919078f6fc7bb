package app.brarevel.sync

import app.brarevel.domain.model.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull

/**
 * The flow the first commit's series/CombineRefreshFlowTask makes over the providers (`ProviderSyncService(catalog, 14)`,
 * in no file; sync2's class of that name is the Xtream client): kind 14, the only one named, hands on the active
 * provider of each list, none while no provider is active.
 */
class ProviderSyncService(private val source: Flow<List<Provider>>, private val kind: Int) : Flow<Provider> {
    override suspend fun collect(collector: FlowCollector<Provider>) {
        source.mapNotNull { providers -> providers.firstOrNull { it.isActive } }.collect(collector)
    }
}
