package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelEpgMapping
import app.brarevel.domain.model.EpgOverrideCandidate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the EPG override choices of [channel]: the guide channels of the EPG sources assigned to
 * its provider (enabled ones, by priority) whose name or XMLTV id holds [query], all of them for a
 * blank query; with [loadMapping] (when the override opens) the channel's current guide mapping too.
 * A result for a channel or query no longer shown is dropped.
 */
internal class SearchGuideChannelsJob(
    private val loadMapping: Boolean,
    private val viewModel: LiveChannelsViewModel,
    private val channel: Channel,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.epgSourceRepository
        val mapping = if (loadMapping) {
            repository.channelEpgMappingDao.getMappingsForChannels(channel.providerId, listOf(channel.id)).firstOrNull()?.let {
                ChannelEpgMapping(
                    it.id, it.providerChannelId, it.providerId, it.sourceType, it.epgSourceId, it.xmltvChannelId,
                    it.matchType, it.confidence, it.isManualOverride,
                )
            }
        } else {
            null
        }
        val text = query.trim()
        val candidates = repository.providerEpgSourceDao.getSourcesForProvider(channel.providerId)
            .filter { it.enabled }
            .sortedBy { it.priority }
            .flatMap { assigned ->
                val source = repository.epgSourceDao.getSource(assigned.epgSourceId)
                if (source == null || !source.enabled) {
                    emptyList()
                } else {
                    repository.epgChannelDao.getChannelsForSource(source.id)
                        .filter { text.isEmpty() || it.displayName.contains(text, ignoreCase = true) || it.xmltvChannelId.contains(text, ignoreCase = true) }
                        .map { EpgOverrideCandidate(source.id, source.name, it.xmltvChannelId, it.displayName) }
                }
            }
        viewModel.filterState.update { state ->
            if (state.channel?.id != channel.id || state.searchQuery != query) {
                state
            } else {
                state.copy(currentMapping = if (loadMapping) mapping else state.currentMapping, candidates = candidates, isLoading = false)
            }
        }
    }
}
