package app.brarevel.multiview

/** Repassa os pedidos de refresh ao view model. */
class RefreshTask(private val owner: MultiViewViewModel) {

    suspend fun run() {
        // Suspends while the refresh flow stays open.
        owner.settings.refreshFlow.collect(MultiViewCollector(owner, 3))
    }
}
