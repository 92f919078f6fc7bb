/*
 * Replaces stored programs group by group, in the map's insertion order. For each key, rows for
 * providerKey and that key are deleted, and then the key's programs are inserted.
 */
package app.brarevel.sync

import browse.CatalogueSource
import app.brarevel.domain.model.Program
import tokens.EntityMappers
import app.brarevel.sync.EpgRepositoryImpl as ProviderRepository

/**
 * Coroutine que substitui, chave por chave, os programas de [grouped] no banco local
 * via [ProviderRepository.programDao].
 */
class ProgramSyncContinuation(
    val grouped: LinkedHashMap<String, List<Program>>,
    val source: ProviderRepository,
    val providerKey: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        for ((key, programs) in grouped) {
            (source.programDao as CatalogueSource).deleteByKey(providerKey, key)
            // Each entity gets providerId set to providerKey, the same id the delete above uses.
            val entities = programs.map { program ->
                EntityMappers.toEntity(program).copy(providerId = providerKey)
            }
            (source.programDao as CatalogueSource).insertPrograms(entities)
        }
    }
}
