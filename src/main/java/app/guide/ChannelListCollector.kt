/*
 * Recomputes the visible channel list whenever the loaded content, search text, loading flag,
 * filter mode or view mode changes, and writes the result into UI state through
 * ChannelStateUpdater.
 */
package app.guide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

suspend fun ChannelListCollector(it: CoroutineScope, this_creationCallback: LiveChannelsViewModel) {
    // The search query is debounced by 150 ms, so typing re-filters only after a pause; the other
    // four inputs pass through at once.
    val filterInputs = combine(
        this_creationCallback.loadedContent,
        this_creationCallback.searchQuery.debounce(150L),
        this_creationCallback.isLoading,
        this_creationCallback.filterMode,
        this_creationCallback.viewMode,
        @Suppress("UNCHECKED_CAST")
        (SearchQueryContinuation(0, null) as suspend (GuideBaseSnapshot?, String, Boolean, ChannelMode, GuideDensity) -> GuidePresentationState)
    )
    // collectLatest drops an unfinished update when new inputs arrive.
    filterInputs.collectLatest { input -> ChannelStateUpdater(input, this_creationCallback) }
}
