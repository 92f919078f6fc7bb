/*
 * Runs a fixed sequence of deletes through the DAOs of `this$0`, each keyed by `$cutoff`: guide
 * entries, then channels, movies, series and finally the provider record. Before each delete it
 * may report progress through ProviderRepositoryImpl.reportProgress. After each delete it adds
 * that step's count to the shared `$totalDeleted` counter, so each report sees the total from the
 * earlier steps.
 */
package app.brarevel.sync

import app.brarevel.data.ProviderRepositoryImpl
import kotlin.jvm.internal.Ref

class StaleDataCleanup(
    private val `$epgDeleted`: Int,
    private val `this$0`: ProviderRepositoryImpl,
    private val `$cutoff`: Long,
    private val `$totalDeleted`: Ref.IntRef,
    private val `$channelsDeleted`: Int,
    private val `$moviesDeleted`: Int,
    private val `$seriesDeleted`: Int,
    private val `$report`: (SyncProgress) -> Unit,
    private val `$totalSteps`: Int,
) {

    suspend fun run() {
        // The message is skipped when the count is zero, but the delete below still runs.
        if (`$epgDeleted` > 0) {
            ProviderRepositoryImpl.reportProgress(`$report`, `$totalDeleted`, `$totalSteps`, "Removing ${`$epgDeleted`} guide entries...")
        }
        `this$0`.epgDao.deleteByProvider(`$cutoff`)
        // The total grows by the count given to the constructor, not by any value returned from
        // deleteByProvider.
        `$totalDeleted`.element += `$epgDeleted`
        if (`$channelsDeleted` > 0) {
            ProviderRepositoryImpl.reportProgress(`$report`, `$totalDeleted`, `$totalSteps`, "Removing ${`$channelsDeleted`} channels...")
        }
        `this$0`.channelDao.deleteByProvider(`$cutoff`)
        `$totalDeleted`.element += `$channelsDeleted`
        if (`$moviesDeleted` > 0) {
            ProviderRepositoryImpl.reportProgress(`$report`, `$totalDeleted`, `$totalSteps`, "Removing ${`$moviesDeleted`} movies...")
        }
        `this$0`.movieDao.deleteByProvider(`$cutoff`)
        `$totalDeleted`.element += `$moviesDeleted`
        if (`$seriesDeleted` > 0) {
            ProviderRepositoryImpl.reportProgress(`$report`, `$totalDeleted`, `$totalSteps`, "Removing ${`$seriesDeleted`} series...")
        }
        `this$0`.seriesDao.deleteByProvider(`$cutoff`)
        `$totalDeleted`.element = `$seriesDeleted` + `$totalDeleted`.element
        // Unlike the earlier steps, this report always runs.
        ProviderRepositoryImpl.reportProgress(`$report`, `$totalDeleted`, `$totalSteps`, "Removing provider record...")
        `this$0`.providerDao.deleteProvider(`$cutoff`)
        `$totalDeleted`.element += 200
    }
}
