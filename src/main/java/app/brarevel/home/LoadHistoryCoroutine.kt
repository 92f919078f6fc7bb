/*
 * Collects history, and collectLatest cancels the HistoryCollectStep work for a list once a newer
 * list arrives.
 */
package app.brarevel.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MovieLibraryViewModel.loadHistory() {
    libraryStore.history.collectLatest(HistoryCollectStep(this, null))
}
