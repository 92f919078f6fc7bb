package app.commands

import app.brarevel.sync.LibraryRepository
import content.ContentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The kind of titles a library load asks for (series/LoadSeriesEpisodesTask names only SERIES). */
enum class CatalogType { SERIES }

/** A provider's titles as the first commit's series/LoadSeriesEpisodesTask reads them (found in no file). */
object VodRepository {
    /** The first [limit] series of [providerId] in library order, again as they change: some, or none. */
    fun observeItems(source: LibraryRepository, providerId: Long, limit: Int, type: CatalogType): Flow<ContentResult> =
        source.observeLibrary(limit, providerId).map { if (it.isEmpty()) ContentResult.Empty else ContentResult.Loaded(it) }
}
