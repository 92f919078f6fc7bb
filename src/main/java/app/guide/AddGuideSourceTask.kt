package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Adds the external XMLTV guide source [name] at [url], assigns it to the provider of [channel]
 * (after its other sources) and syncs the provider's sources, then loads the EPG override choices
 * of [channel] again. A failure to add, or the new source's refresh error, shows as the override's
 * error.
 */
internal class AddGuideSourceTask(
    private val viewModel: LiveChannelsViewModel,
    private val channel: Channel,
    private val name: String,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.epgSourceRepository
        viewModel.filterState.update { it.copy(isLoading = true, error = null) }
        val error = when (val added = repository.addSource(name, url)) {
            is Result.Success -> {
                val assigned = repository.upsertEpgSource(channel.providerId, added.data)
                val synced = if (assigned is Result.Error) assigned else repository.syncEpgSources(channel.providerId)
                (synced as? Result.Error)?.message ?: repository.epgSourceDao.getSource(added.data)?.lastError
            }
            is Result.Error -> added.message
            else -> null
        }
        if (error != null) {
            viewModel.filterState.update { it.copy(isLoading = false, error = error) }
            return
        }
        SearchGuideChannelsJob(true, viewModel, channel, viewModel.filterState.value.searchQuery).invoke(scope)
    }
}
