package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.Movie as LibraryBrowseItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Orquestra a sync de browse da Library:
 *   1. Dispara syncProvider
 *   2. Lê os filmes do Room, combina com as opções da Library e emite
 */
class LibraryBrowseSync(
    private val syncer: LibraryBrowseRepository,
    private val query: LibraryBrowseQuery,
    private val syncIntervalMs: Long,
    private val phaseDelayMs: Int
) {
    /**
     * The sync call must finish before the Room flows are collected. emitAll keeps collecting
     * until the combined flow ends, so this call lasts as long as the observation.
     */
    suspend fun run(collector: FlowCollector<List<LibraryBrowseItem>>) {
        // 1. Dispara sync
        syncer.syncProvider(query.providerId, syncIntervalMs, phaseBMetadata = true, phaseDelayMs)

        // 2. Lê Room (tabelas movies e favorites) e combina com as opções atuais
        collector.emitAll(
            combine(
                syncer.movieDao.observeBrowse(query.providerId, syncIntervalMs, phaseDelayMs),
                syncer.userPreferences.libraryOptions,
            ) { movies, options -> toLibraryBrowseItems(movies, options) }
        )
    }
}
