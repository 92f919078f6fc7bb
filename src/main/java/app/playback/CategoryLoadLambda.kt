package app.playback

import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Observes the entries of every given category and emits the combined rows;
 * emits an empty list when there are no categories.
 */
internal suspend fun PlayerViewModel.emitCategoryRows(
    collector: FlowCollector<Any?>,
    playlistId: Long,
    categories: List<CombinedCategory>,
) {
    // With duplicate category ids only the last one stays in this map.
    val categoriesById = categories.associateBy { it.category.id }
    val rowFlows = categories.map { category ->
        categoryRepository.observeCategoryEntries(playlistId, category, null)
    }
    // combine over an empty list of flows would never emit, so an explicit single empty list keeps
    // the collector from waiting forever.
    val rows = if (rowFlows.isEmpty()) {
        flowOf(emptyList())
    } else {
        // Rows keep the order of the given categories, because combine passes the latest values in
        // the order of its flows.
        combine(rowFlows) { it.toList() }.map { mapCategoryRows(it) }
    }
    collector.emitAll(rows)
}

/**
 * Combines the playlist state with the live content of the given categories
 * and emits the result.
 */
internal suspend fun PlayerViewModel.emitLiveRows(
    collector: FlowCollector<Any?>,
    playlistId: Long,
    categories: List<CombinedCategory>,
) {
    val playlistState = categoryRepository.observePlaylistState(playlistId)
    val liveContent = contentRepository.observeContent(categories, ContentType.LIVE)
    // Nothing is emitted until both the state and the content have emitted at least once.
    collector.emitAll(combine(playlistState, liveContent) { state, content -> combineLiveRows(state, content) })
}
