/*
 * Observes series catalog items for one provider through VodRepository, passing the owner's
 * vodSource, the provider id, 20 and the SERIES type. It forwards every emission to a
 * SeriesCatalogStateUpdater.
 */
package app.brarevel.series

import app.brarevel.domain.model.Provider
import app.commands.CatalogType
import app.commands.VodRepository

class LoadSeriesEpisodesTask(private val owner: BrowseViewModel, private val provider: Provider) {
    suspend operator fun invoke() {
        val h = VodRepository.observeItems(owner.vodSource, provider.id, 20, CatalogType.SERIES)
        h.collect(SeriesCatalogStateUpdater(owner, 3))
    }
}
