/*
 * Emits SyncState.Idle exactly once into the collecting sync-state flow.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.SyncState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SyncState>.emitIdleSync() {
    emit(SyncState.Idle)
}
