package app.guide

import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun LiveChannelsViewModel.mapProgramList(
    kind: Int,
    collector: FlowCollector<Any?>,
    value: List<*>
) {
    // Kinds 0 and 1 observe the providers' channels; every other value observes their custom live
    // categories.
    val flow = when (kind) {
        0, 1 -> @Suppress("UNCHECKED_CAST") observeProviderChannels(value as List<Long>, null)
        else -> mediaSession.observeForContentType(value, ContentType.LIVE)
    }
    collector.emitAll(flow)
}
