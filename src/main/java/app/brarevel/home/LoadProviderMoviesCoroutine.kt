/*
 * Collects the movies section of the paged content for the given provider id, passing 20 to
 * pagedContent, into ViewStateCollector mode 3.
 */
package app.brarevel.home

import app.brarevel.catalog.ContentSection
import app.brarevel.catalog.pagedContent
import app.brarevel.domain.model.Provider

internal suspend fun MovieLibraryViewModel.loadProviderMovies(provider: Provider) {
    val flow = pagedContent(
        contentSource,
        provider.id,
        20,
        ContentSection.MOVIES,
    )
    flow.collect(ViewStateCollector(this, 3))
}
