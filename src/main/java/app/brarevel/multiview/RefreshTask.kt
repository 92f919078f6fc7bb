package app.brarevel.multiview

import app.brarevel.multiview.HomeViewModel as MultiViewViewModel
import app.brarevel.multiview.StateCallback as MultiViewCollector

/** Repassa os pedidos de refresh ao view model. */
internal class RefreshTask(private val owner: MultiViewViewModel) {

    suspend fun run() {
        // Suspends while the refresh flow stays open.
        owner.settings.refreshFlow.collect(MultiViewCollector(owner, 3))
    }
}
