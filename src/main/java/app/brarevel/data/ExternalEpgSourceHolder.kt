package app.brarevel.data

import app.brarevel.domain.model.Result

/**
 * The external EPG sources of the providers and the guide mapping of their channels (the
 * EpgSourceRepository binding, implemented by app.brarevel.sync.EpgSyncWriter).
 */
interface ExternalEpgSourceHolder {
    /** Maps [channelId] of [providerId] to the guide channel [sourceChannelId] of the EPG source [epgId]. */
    suspend fun updateChannelEpgMapping(providerId: Long, channelId: Long, epgId: Long, sourceChannelId: String): Result<Unit>

    /** Reloads the guide of one channel from the source it is mapped to. */
    suspend fun refreshChannelEpg(providerId: Long, channelId: Long): Result<Unit>
}
