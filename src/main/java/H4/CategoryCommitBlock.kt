package H4

import app.brarevel.sync2.SyncCallLambda
import app.brarevel.sync3.CatalogCategorySync

/**
 * The name the first commit's staged category refresh (CatalogSyncStore.refreshCatalog, now in CatalogCategorySync)
 * gives its transaction block, the bundle's CategoryCommitBlock(store, providerId, generation, type, continuation, mode):
 * the first commit's sync2/SyncCallLambda of that mode.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CategoryCommitBlock(store: CatalogCategorySync, providerId: Long, generation: Long, type: String?, continuation: Any?, mode: Int): SyncCallLambda =
    SyncCallLambda(mode, store, providerId, generation, type as String)
