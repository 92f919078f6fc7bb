package app.guide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update

/**
 * Appends a prefetched guide page to the loaded guide content.
 * Behaviour:
 *  - without a page, paging stops (`hasMoreChannels` becomes false).
 *  - a page is ignored when the loaded content is for another provider or category than [state].
 *  - otherwise its channels and programmes are merged in, and [LiveChannelsViewModel.loadMoreChannels]
 *    is started when `hasMoreChannels` is true.
 */
internal class ContentLoadLambda(
    private val pageDeferred: Deferred<GuidePrefetchedPage?>,
    private val viewModel: LiveChannelsViewModel,
    private val state: GuideBaseSnapshot,
) {

    suspend fun CoroutineScope.invoke() {
        val page: GuidePrefetchedPage? = pageDeferred.await()
        // A null page ends paging; when no content is loaded the update leaves the state null.
        if (page == null) {
            viewModel.loadedContent.update { value -> value?.copy(hasMoreChannels = false) }
        } else {
            val value = viewModel.loadedContent.value
            if (value != null) {
                // A page fetched for an earlier provider or category is dropped, so it never mixes
                // into the current guide.
                if (value.providerId == state.providerId && value.selectedCategoryId == state.selectedCategoryId) {
                    val newChannels = page.channels
                    // Merged channels are computed from each retried snapshot's channels.
                    var updated: GuideBaseSnapshot?
                    var current: GuideBaseSnapshot?
                    do {
                        current = viewModel.loadedContent.value
                        updated = current?.let { snapshot ->
                            if (snapshot.providerId != state.providerId || snapshot.selectedCategoryId != state.selectedCategoryId) return
                            val mergedChannels = snapshot.visibleChannels + newChannels
                            val programs = snapshot.baseProgramsByChannel + page.programs.programsByChannel
                            // More may follow any page read, even one hidden or protected rows left empty (an empty raw page brings none).
                            val hasMore = true
                            snapshot.copy(visibleChannels = mergedChannels, allChannels = mergedChannels, baseProgramsByChannel = programs, nextRawChannelOffset = page.nextRawOffset, hasMoreChannels = hasMore)
                        }
                    } while (!viewModel.loadedContent.compareAndSet(current, updated))
                    val latest = viewModel.loadedContent.value
                    if (latest != null && latest.hasMoreChannels) {
                        // The next page is chained from the latest snapshot and its job is kept in
                        // channelJob.
                        viewModel.loadJob = viewModel.viewModelScope.launch { viewModel.loadMoreChannels(latest) }
                    }
                }
            }
        }
    }
}
