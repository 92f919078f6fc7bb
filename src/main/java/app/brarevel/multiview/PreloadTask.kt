package app.brarevel.multiview

import app.guide.SearchQueryContinuation
import kotlinx.coroutines.flow.combine
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

/** Combina as três ordenações com as configurações de merge e destaques e entrega o resultado ao view model. */
internal class PreloadTask(private val owner: MultiViewViewModel) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val settings = owner.settings
        // Nothing is emitted until every source has emitted once; after that, a change to any
        // ordering or setting emits again.
        val order = combine(settings.sortOrderStore(0), settings.sortOrderStore(1), settings.sortOrderStore(2),
            settings.mergeSetting, settings.destaques,
            SearchQueryContinuation(1, null) as suspend (List<List<Long>>, List<List<Long>>, List<List<Long>>, String?, Boolean) -> Any?)
        // This suspends for as long as the combined flow stays active, and each emission goes to
        // collector 1.
        order.collect(StateCallback(owner, 1))
    }
}
