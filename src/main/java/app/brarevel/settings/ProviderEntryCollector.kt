package app.brarevel.settings

import app.brarevel.domain.model.SyncState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Modes 3 and 4 of [EpgFlowCollector], moved out of that bundle: [base] gets the entry a map keyed
 * by id holds for [categoryId].
 */
class ProviderEntryCollector(
    @JvmField val base: FlowCollector<Any?>,
    @JvmField val categoryId: Long,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(clipData: Any?) {
        when (mode) {
            // Mode 3:
            // Emits the sync state stored for categoryId, or Idle.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val stateMap = clipData as Map<Long, SyncState>
                val state = stateMap[categoryId] ?: SyncState.Idle
                base.emit(state)
            }

            // Mode 4:
            // Emits the set stored for categoryId, or an empty set.
            else -> {
                @Suppress("UNCHECKED_CAST")
                val profileMap = clipData as Map<Long, Set<Any?>>
                val profileIds = profileMap[categoryId] ?: emptySet()
                base.emit(profileIds)
            }
        }
    }
}
