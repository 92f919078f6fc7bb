/*
 * Stores one batch of programme entities for a provider. Stored programmes are cleared only for
 * channels not seen before, then the whole batch is inserted and its size is added to the counter.
 * The known-channel set and the counter are passed in and changed in place, so collectors for
 * later batches can share them.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref

class ChannelIdCollector(
    private val programs: List<ProgramEntity>,
    private val repository: SyncManager,
    private val knownCount: Ref.IntRef,
    knownIds: LinkedHashSet<String>,
    private val provider: Provider,
) {
    private var knownIds: LinkedHashSet<String>

    init {
        this.knownIds = knownIds
    }

    suspend fun collect() {
        // Because ids are deduplicated first, a channel that repeats within the batch is cleared
        // only once.
        val channelIds = programs.map { item -> item.channelId }.toSet()
        for (channelId in channelIds) {
            // Each channel is handled only once across batches.
            if (!this.knownIds.add(channelId)) {
                continue
            }
            val programDao = this.repository.programDao
            val providerId = this.provider.id
            // The clear runs before the insert below, so older rows for a new channel are removed
            // but this batch's rows for it stay.
            programDao.deleteByKey(providerId, channelId)
        }
        if (!programs.isEmpty()) {
            this.repository.programDao.insertPrograms(programs)
            // This counts programmes inserted, not channels.
            knownCount.element += programs.size
        }
    }
}
