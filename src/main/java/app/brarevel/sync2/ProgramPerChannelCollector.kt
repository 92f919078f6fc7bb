/*
 * Collects programs from a per-channel guide request, rewrites each to the requested channel key
 * and provider, and buffers them for SyncManager.flushProgramBatch every 500 entries. A shared
 * counter and a set of foreign channel IDs detect a response that really carries guide data for
 * many channels. Once that shape is detected, a SyncException stops collection.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref
import tokens.EntityMappers

class ProgramPerChannelCollector(
    private val channelState: StalkerGuideRequest,
    private val seenChannelIds: HashSet<String>,
    private val batch: ArrayList<ProgramEntity>,
    private val provider: Provider,
    private val counter: Ref.IntRef,
    private val syncer: SyncManager,
    private val ownerState: Ref.IntRef,
    private val seenProgramIds: LinkedHashSet<String>
) {

    suspend fun collect(item: Program) {
        if (item.endTime <= item.startTime) return
        // Only channel IDs other than the requested key are recorded, so the set holds foreign
        // channels alone.
        if (item.channelId != channelState.channelKey) {
            seenChannelIds += item.channelId
        }
        batch.add(
            EntityMappers.toProgramEntity(
                item.copy(
                    channelId = channelState.channelKey,
                    providerId = provider.id
                )
            )
        )
        // The counter is incremented before the comparison, so the 5000th program trips the limit.
        // Two distinct foreign channel IDs also trip it, while one mismatched ID is tolerated. The
        // current program is already in the batch when this check runs.
        val hasFloodedEpg = ++counter.element >= 5000 ||
            seenChannelIds.size > 1
        if (hasFloodedEpg) {
            throw SyncException(
                "Stalker portal returned bulk-shaped EPG for per-channel request (${channelState.channelName})"
            )
        }
        if (batch.size >= 500) {
            SyncManager.flushProgramBatch(
                batch, syncer, ownerState,
                seenProgramIds,
                provider
            )
        }
    }
}
