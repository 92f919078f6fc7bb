package app.brarevel.data

import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.Flow

/**
 * The external EPG sources of the providers and the guide mapping of their channels (the
 * EpgSourceRepository binding, implemented by app.brarevel.sync.EpgSyncWriter).
 */
interface ExternalEpgSourceHolder {
    /** Loads the provider's own guide of some streams in a window, by guide channel key. */
    val programGuideLoader: GuideLoader

    /** The programmes of one guide channel of [providerId] in the window, again whenever they change. */
    fun observePrograms(providerId: Long, channelId: String, windowStart: Long, windowEnd: Long): Flow<List<Program>>

    /** Maps [channelId] of [providerId] to the guide channel [sourceChannelId] of the EPG source [epgId]. */
    suspend fun updateChannelEpgMapping(providerId: Long, channelId: Long, epgId: Long, sourceChannelId: String): Result<Unit>

    /** Reloads the guide of one channel from the source it is mapped to. */
    suspend fun refreshChannelEpg(providerId: Long, channelId: Long): Result<Unit>

    /** Refreshes the external guide sources assigned to [providerId] and maps its channels to them. */
    suspend fun syncEpgSources(providerId: Long): Result<Int>

    /** The refresh of [syncEpgSources] as the first commit's sync2/ExternalEpgRefresher calls it. */
    suspend fun importM3uAsExternalEpg(providerId: Long): Result<Int> = syncEpgSources(providerId)

    fun interface GuideLoader {
        suspend fun load(streamIds: List<Long>, providerId: Long, startEpochMs: Long, endEpochMs: Long): Map<String, List<Program>>
    }
}
