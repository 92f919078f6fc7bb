/*
 * Rebuilds the home sections whenever the library store reports a change. Because both the
 * transform and the collect are latest-only, a newer change cancels work still running for an
 * older one, so only the newest sources reach HomeSectionsLoader.
 */
package app.brarevel.home

import app.brarevel.settings.FlowSelectAdapter
import app.brarevel.sync.LibraryStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

class FlowCollectorCoroutine(private val viewModel: MovieLibraryViewModel) {
    suspend fun run() {
        val provider = (viewModel.libraryStore as LibraryStore).observeChanges()
        FlowSelectAdapter(provider, 14)
            .transformLatest(HomeSourcesTransform(null, viewModel, 6))
            .collectLatest { sources -> HomeSectionsLoader(viewModel).load(sources) }
    }
}
