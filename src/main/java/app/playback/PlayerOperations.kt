package app.playback

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.Flow

/** The player's category and live translation operations (ViewEventHandler). */
object PlayerOperations {
    /** The live translation stopped; its [message], when it gives one, shows over the video. */
    fun savePinHash(viewModel: PlayerViewModel, message: String?) {
        if (message != null) viewModel.showPlayerMessage(message)
    }

    /**
     * The channels of category [categoryId] become the player's channels (the one playing, [channelId], keeps its
     * place when the category holds it); [previousCategoryId] is the category they replace.
     */
    fun loadCategory(viewModel: PlayerViewModel, categoryId: Long, previousCategoryId: Long, isVirtual: Boolean, channelId: Long) {
        viewModel.channelsJob?.cancel()
        viewModel.categoryLoading.value = true
        viewModel.categoryId = categoryId
        viewModel.followCategory(categoryId, viewModel.requestVersion)
    }

    /** The live categories of the player's provider, among them the open one, [categoryId] (LiveStreamCollector). */
    fun loadCategoryChannels(viewModel: PlayerViewModel, categoryId: Long): Flow<List<Category>> =
        viewModel.channelRepository.observe(viewModel.providerId, ContentType.LIVE)
}
