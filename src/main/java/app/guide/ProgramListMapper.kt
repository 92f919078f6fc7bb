package app.guide

import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun LiveChannelsViewModel.mapProgramList(
    kind: Int,
    collector: FlowCollector<Any?>,
    value: List<*>
) {
    // Kinds 0 and 1 use a paging source; every other value observes live content from the media
    // session.
    val flow = when (kind) {
        0, 1 -> createPagingSource(value, null)
        else -> mediaSession.observeForContentType(value, ContentType.LIVE)
    }
    collector.emitAll(flow)
}
