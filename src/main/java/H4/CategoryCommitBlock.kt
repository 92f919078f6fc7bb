package H4

import app.brarevel.sync3.CatalogCategorySync

/**
 * The transaction of a staged category refresh (CatalogCategorySync.refreshCategories): the staged
 * categories of [type] reconcile with [providerId]'s stored ones; [mode] 0 takes the staged list as
 * complete, so the stored categories it no longer holds go.
 */
class CategoryCommitBlock(
    private val store: CatalogCategorySync,
    private val providerId: Long,
    private val generation: Long,
    private val type: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val mode: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.reconcileCategories(providerId, generation, type, mode == 0)
    }
}
