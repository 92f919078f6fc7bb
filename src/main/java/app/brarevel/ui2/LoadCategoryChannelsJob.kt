package app.brarevel.ui2

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits the channels of one category, limited to the requested number of rows.
internal fun HomeViewModel.loadCategoryChannelsJob(
    sourceId: Long,
    category: Category,
    keyword: String
): suspend FlowCollector<Any?>.(Int) -> Unit = { maxRows ->
    emitAll(channelRepository.observeCategoryChannels(sourceId, category.id, keyword, maxRows))
}
