/*
 * Runs one of three category-sync sequences and then clears the stored channels. caseId 0 stages
 * the rows, reconciles them as staged, then syncs streams. caseId 1 stages the rows, reconciles
 * them unstaged, then syncs series. Any other caseId skips staging. A null items list skips
 * staging and reconciling, but the stream or series sync and the channel clear still run.
 */
package app.brarevel.sync2

import app.brarevel.sync3.CatalogCategorySync as CatalogSyncStore
import browse.ChannelListDao
import app.brarevel.data.local.entity.CategoryEntity as CatalogSyncSet

// caseId picks one of three sync variants that share this class.
internal class PlaylistSyncLambda(
    private val caseId: Int,
    private val items: kotlin.collections.List<CatalogSyncSet>?,
    private val repository: CatalogSyncStore,
    private val startMillis: Long,
    private val endMillis: Long,
) {

    suspend fun invokeSuspend() {
        when (caseId) {
            0 -> {
                items?.let { rawCategories ->
                    repository.stageCategoryRows(startMillis, endMillis, rawCategories)
                }
                // The list is not passed on here; items being non-null only decides whether "LIVE"
                // reconciliation runs.
                items?.let { rawCategories ->
                    repository.reconcileCategories(startMillis, endMillis, "LIVE", staged = true)
                }
                // Runs even when items is null.
                CatalogSyncStore.syncStreams(repository, startMillis, endMillis)
            }

            1 -> {
                items?.let { rawCategories ->
                    repository.stageCategoryRows(startMillis, endMillis, rawCategories)
                }
                items?.let { rawCategories ->
                    repository.reconcileCategories(startMillis, endMillis, "LIVE", staged = false)
                }
                CatalogSyncStore.syncSeries(repository, startMillis, endMillis)
            }

            else -> {
                // Reconciles without staging the rows first.
                items?.let { rawCategories ->
                    repository.reconcileCategories(startMillis, endMillis, "LIVE", staged = false)
                }
                CatalogSyncStore.syncSeries(repository, startMillis, endMillis)
            }
        }
        // Throws ClassCastException if repository.dao is not a ChannelListDao. This step runs
        // after every branch.
        val dao = repository.dao as ChannelListDao
        dao.clearChannels()
    }
}
