/*
 * Maps each program's source channel ID to a stored channel ID and drops programs with no mapping
 * or no positive duration. Kept programs become ProgramEntity rows stamped with the stored channel
 * and the provider's ID. They are buffered until 500 are ready for SyncManager.flushProgramBatch.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref
import tokens.EntityMappers

class ProgramBatchCollector(
    private val channelIdMap: Map<String, String>,
    private val seenProgramIds: LinkedHashSet<String>,
    private val batch: ArrayList<ProgramEntity>,
    private val provider: Provider,
    private val syncer: SyncManager,
    private val ownerState: Ref.IntRef,
    private val seenChannelIds: LinkedHashSet<String>
) {

    suspend fun collect(item: Program) {
        // Programs whose channel ID has no entry in channelIdMap are skipped silently.
        val storedChannelId = channelIdMap[item.channelId] ?: return
        // An end time at or before the start time means zero or negative length, so the program is
        // dropped; for example, start 100 and end 100 is rejected.
        if (item.endTime <= item.startTime) return
        seenProgramIds.add(storedChannelId)
        batch.add(EntityMappers.toProgramEntity(item.copy(channelId = storedChannelId, providerId = provider.id)))
        if (batch.size >= 500) {
            SyncManager.flushProgramBatch(
                batch, syncer, ownerState,
                seenChannelIds,
                provider
            )
        }
    }
}
