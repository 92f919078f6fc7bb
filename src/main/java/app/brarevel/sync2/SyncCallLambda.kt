package app.brarevel.sync2

import app.brarevel.sync3.CatalogSyncStore

/**
 * Reconciles categories for the given id, version and key.
 */
private class SyncCallLambda(private val mode: Int, private val store: CatalogSyncStore, private val id: Long, private val version: Long, private val key: String) {
    suspend fun run() {
        // Only mode 0 passes true as the last argument.
        store.reconcileCategories(id, version, key, mode == 0)
    }
}
