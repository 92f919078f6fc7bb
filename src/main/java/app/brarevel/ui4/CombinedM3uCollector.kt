/*
 * Publishes the channels and favourite ids of whichever live source is active. Each new active
 * source becomes a list of provider ids, and the channel, favourite and adult-content flows for
 * those ids are combined. transformLatest drops the previous source's flows when the source
 * changes. Each combined result replaces channels and favoriteIds in the shared state.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ContentType
import app.commands.GetCustomCategories as n_2
import app.brarevel.sync.ItemService
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ItemService as ApiService
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

/**
 * Collector for combined M3U profiles.
 * Rebuilds the profile data whenever the active profile id changes and forwards it into the state flow:
 * the channels of the active source's providers (adult channels only while adult content is on)
 * and the ids of their favourite channels per provider.
 */
class CombinedM3uCollector(
    val combinedM3uRepository: ApiService,
    val channelRepository: ChannelRepository,
    val preferencesRepository: ParentalControlRepository,
    val getCustomCategories: n_2,
    val collector: MutableStateFlow<MainUiState>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Example: members A (priority 2, enabled), B (priority 1, enabled) and C (disabled) give [B,
     * A]. distinct keeps the first occurrence, so a provider listed twice keeps its earliest
     * place. A profile that is not found gives an empty list.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (combinedM3uRepository as ItemService).activeSource
            .transformLatest { source ->
                val providerIds = when (source) {
                    is ActiveLiveSource.ProviderSource -> listOf(source.providerId)
                    is ActiveLiveSource.CombinedM3uSource -> combinedM3uRepository.getProfile(source.profileId)?.members.orEmpty()
                        .filter { it.enabled }.sortedBy { it.priority }.map { it.providerId }.distinct()
                    // No active source still passes an empty id list to the repositories rather
                    // than skipping them.
                    null -> emptyList()
                }
                // Rows (p1, 10), (p1, 11) and (p2, 5) group into {p1: {10, 11}, p2: {5}}. While
                // adult content is off, channels flagged isAdult are dropped, and toggling the
                // setting re-emits without a change of source.
                emitAll(
                    combine(
                        channelRepository.channelsForProviders(providerIds),
                        getCustomCategories.observeFavorites(providerIds, ContentType.LIVE),
                        preferencesRepository.adultContentEnabled,
                    ) { channels, favorites, adult ->
                        Pair(
                            if (adult) channels else channels.filter { !it.isAdult },
                            favorites.groupBy { it.providerId }.mapValues { (_, rows) -> rows.map { it.contentId }.toSet() },
                        )
                    }
                )
            }
            .collect { (channels, favoriteIds) -> collector.update { it.copy(channels = channels, favoriteIds = favoriteIds) } }
    }
}
