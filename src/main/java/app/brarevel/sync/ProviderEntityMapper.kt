/*
 * Wraps a downstream collector so that provider entities reach it already mapped to Provider;
 * variant 0 takes one nullable entity per emission, and any other variant takes a whole list,
 * mapped element by element in order.
 */
package app.brarevel.sync

import app.brarevel.data.ProviderRepositoryImpl
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.flow.FlowCollector
import tokens.EntityMappers

/** Maps emitted [ProviderEntity] values (a single nullable entity or a list) to [Provider]. */
internal class ProviderEntityMapper(
    private val downstream: FlowCollector<Any?>,
    private val repository: ProviderRepositoryImpl,
    private val variant: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // A null entity is passed on as null rather than mapped, and a value of the wrong
                // shape for the variant fails the cast.
                val entity = value as ProviderEntity?
                downstream.emit(entity?.let { EntityMappers.toProvider(it) })
            }
            else -> downstream.emit((value as List<ProviderEntity>).map { entity -> EntityMappers.toProvider(entity) })
        }
    }
}
