package app.ui.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * Case 0 of the R8-merged [StateUpdateCollector], moved here unchanged: the welcome screen's collector of the
 * "has a provider" flag ([InitialSyncCoroutine]).
 */
class SyncFlagCollector(val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Mirrors each emitted sync flag into the view model; a null value here throws, since the cast
        // is to a non-null Boolean.
        val syncing = value as Boolean; val syncingState = (target as ProvidersViewModel).syncingState; syncingState.value = syncing
    }
}
