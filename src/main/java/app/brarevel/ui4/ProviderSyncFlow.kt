/*
 * Turns a list of providers into one flow of per-provider data. For each provider, a combined flow
 * is built from its sync metadata, movie, collection and program queries, with a transform made
 * from the provider and application. That list of flows, or a constant flow when the list is
 * empty, is then forwarded to the collector.
 */
package app.brarevel.ui4

import android.app.Application
import app.backup.ConstantFlow
import app.brarevel.domain.model.Provider
import app.brarevel.settings.FlowCollectorSwitch
import app.brarevel.sync.CategoryRepository2
import app.brarevel.sync.LibraryBrowseRepository
import app.brarevel.sync.SuspendStepDispatcher
import app.brarevel.sync.SyncMetadataRepository
import browse.CatalogueSource
import browse.LibraryCollection
import browse.LocalQueryRunner
import browse.MetadataDatabaseImpl
import browse.MetadataQuery
import browse.MovieEntityDao
import browse.ProgramCatalogue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

fun interface ProviderSyncFlow {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?)
}

private class CategorySyncFlow(
    private val providerRepository: SyncMetadataRepository,
    private val programRepository: Any,
    private val syncRepository: Any,
    private val database: CatalogueSource,
    private val application: Application,
) : ProviderSyncFlow {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The cast checks only that value is a List; an element that is not a Provider fails when
        // its id is read.
        val providers = value as List<Provider>

        // combine emits only once every source has emitted, then again on each change, passing the
        // latest values to PlayerRouteBuilder. The repository fields are typed Any and cast here,
        // so a wrong type throws when the flow is built.
        fun providerFlow(provider: Provider): Flow<Any?> =
            provider.id.let { providerId ->
                combine(
                    FlowCollectorSwitch(
                        R6.a_2.q(
                            (providerRepository.dao as MetadataDatabaseImpl).database,
                            arrayOf("sync_metadata"),
                            MetadataQuery(providerId, 3),
                        ),
                        17,
                    ),
                    ((programRepository as LibraryBrowseRepository).dao as MovieEntityDao).observeByProvider(providerId),
                    ((syncRepository as CategoryRepository2).dao as LibraryCollection).observeByProvider(providerId),
                    R6.a_2.q(
                        (database as ProgramCatalogue).database,
                        arrayOf("programs"),
                        LocalQueryRunner(providerId, 6),
                    ),
                    PlayerRouteBuilder(provider, application, null),
                )
            }

        val merged: Flow<Any?> =
            if (providers.isEmpty()) {
                // With no providers, no per-provider flow is built and a constant flow carrying an
                // empty list is used instead.
                ConstantFlow(5, emptyList<Any?>())
            } else {
                SuspendStepDispatcher(providers.map(::providerFlow).toTypedArray(), 14)
            }

        // emitAll suspends until the chosen flow completes, forwarding each of its values in
        // order.
        collector.emitAll(merged)
    }
}
