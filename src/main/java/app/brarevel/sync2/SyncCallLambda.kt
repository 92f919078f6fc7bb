/*
 * Wraps one category reconciliation as a suspending no-argument function, so it can be passed
 * wherever a suspend () -> Unit is expected.
 */
package app.brarevel.sync2

import app.brarevel.sync3.CatalogCategorySync

class SyncCallLambda(private val mode: Int, private val store: CatalogCategorySync, private val id: Long, private val version: Long, private val key: String) : suspend () -> Unit {
    override suspend fun invoke() = run()

    suspend fun run() {
        // A mode of 0 is passed as true; any other mode value passes false.
        store.reconcileCategories(id, version, key, mode == 0)
    }
}
