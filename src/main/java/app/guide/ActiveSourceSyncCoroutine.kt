/*
 * Turns the selected live source into a stream of loaded guide content and keeps the view model's
 * state in step with it. With neither a source nor a provider, it clears the content and resets
 * the UI to an empty state. A provider source joins channels, categories, hidden and favorite
 * categories, settings, favorites and programs for one provider. A combined M3U source joins a
 * profile's channels, members, programs and favorites. Both branches end in collectLatest, so the
 * call suspends while collecting and restarts the final collector on each new upstream value.
 */
package app.guide

import app.backup.FlowWrapper
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.DeferredStepRunner
import app.brarevel.sync.FavoriteItemsBuilder
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import flows.ChannelSettingsMerger
import flows.ContentSettingsMerger
import flows.FavoritesEpgMerger
import flows.ProviderContentMerger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

suspend fun ActiveSourceSyncCoroutine(this_creationCallback: LiveChannelsViewModel, it: Pair<ActiveLiveSource?, Provider?>) {
    val activeSource = it.first
    var activeProvider = it.second
    // The empty state is reached only when both halves of the pair are null; a provider with no
    // source falls through to the null branch below and returns without touching state.
    if (activeSource == null && activeProvider == null) {
        // Nothing selected: drop loaded content and show the empty state.
        this_creationCallback.epgJob?.cancel(null)
        this_creationCallback.loadedContent.value = null
        // The timeline spans one hour before now to six hours after it, since 3600000 ms is 1 h
        // and 21600000 ms is 6 h.
        this_creationCallback.uiState.update { state ->
            state.copy(
                sourceTitle = null,
                sourceSubtitle = "",
                sourceDescription = "",
                previewErrorMessage = null,
                categories = emptyList(),
                visibleChannels = emptyList(),
                programsByChannel = emptyMap(),
                isRefreshing = false,
                isEpgLoading = false,
                errorMessage = "NO_ACTIVE_PROVIDER",
                channelCount = 0,
                favoriteCount = 0,
                totalCount = 0,
                activeProviderId = null,
                isFiltered = false,
                currentTimeMillis = System.currentTimeMillis(),
                timelineStartMillis = System.currentTimeMillis() - 3600000L,
                timelineEndMillis = System.currentTimeMillis() + 21600000L
            )
        }
        return
    }
    when (activeSource) {
        is ActiveLiveSource.ProviderSource -> {
            // A provider source clears any preview error before loading, while the combined branch
            // below leaves it as it is.
            this_creationCallback.uiState.update { state ->
                state.copy(previewErrorMessage = null)
            }
            // A provider in the pair whose id differs from the source's providerId is discarded,
            // so content is loaded for the provider the source names. Example: the source names
            // provider 7 and the pair carries provider 3, so provider 7 is looked up in the
            // repository.
            if (activeProvider != null) {
                if (activeProvider.id != activeSource.providerId) {
                    activeProvider = null
                }
            }
            // If the repository has no provider for that id, the function returns and nothing is
            // collected, leaving the previous UI state in place.
            val provider = activeProvider
                ?: (this_creationCallback.providerRepository as ProviderRepository).findProvider(activeSource.providerId)
                ?: return
            val channelsFlow = (this_creationCallback.channelListRepository as ChannelListRepository).observeChannels(provider.id)
            val type = ContentType.LIVE
            val categoriesFlow = this_creationCallback.categoryRepository.observeCategories(provider.id, type)
            val settings = this_creationCallback.settingsRepository
            // combine waits until each of the four provider-keyed streams has emitted once, then
            // re-emits whenever any of them changes.
            val contentFlow = combine(
                channelsFlow,
                categoriesFlow,
                settings.observeHiddenCategories(provider.id, type),
                settings.observeFavoriteCategories(provider.id, type),
                ProviderContentCombiner(5, 0, null)
            )
            // The joined content is paired with global settings, favorites are paired separately
            // with the provider's programs, and the last stage joins those two results.
            val withSettings = DeferredStepRunner(contentFlow, settings.settingsFlow, ChannelSettingsMerger(3, 3, null))
            val withPrograms = DeferredStepRunner(
                this_creationCallback.favoritesFlow(),
                this_creationCallback.epgRepository.observePrograms(provider.id),
                FavoritesEpgMerger(3, 10, null)
            )
            // collectLatest cancels a ProviderContentCollector still running for an older value
            // when a newer one arrives, so only the latest combination reaches the UI.
            DeferredStepRunner(withSettings, withPrograms, ProviderContentMerger(this_creationCallback, null, 2))
                .collectLatest(ProviderContentCollector(this_creationCallback, provider, null))
        }
        is ActiveLiveSource.CombinedM3uSource -> {
            // The profile id goes into UI state before any stream is built, so it is set even
            // while the content is still empty.
            this_creationCallback.uiState.update { state ->
                state.copy(combinedProfileId = activeSource.profileId)
            }
            val profileId = activeSource.profileId
            // The members flow feeds two inputs: it goes into combine directly and is also mapped
            // through ProgramListMapper, so one member list yields both the members and a program
            // list.
            val membersFlow = FlowWrapper(
                2,
                FlowWrapper(LoadProfileMembersCoroutine(this_creationCallback, profileId, null))
            )
            val contentFlow = combine(
                (this_creationCallback.itemService as ItemService).observeProfileChannels(profileId),
                membersFlow,
                p8.p_2.x(membersFlow, ProgramListMapper(null, this_creationCallback, 2)),
                this_creationCallback.favoritesFlow(),
                FavoriteItemsBuilder(this_creationCallback, null, 1)
            )
            // Settings are joined last, and as in the provider branch, collectLatest restarts
            // CombinedContentCollector for each new combined value.
            DeferredStepRunner(
                contentFlow,
                this_creationCallback.settingsRepository.settingsFlow,
                ContentSettingsMerger(this_creationCallback, null, 2)
            ).collectLatest(CombinedContentCollector(this_creationCallback, profileId, null))
        }
        // Reached when the source is null but a provider is present; no content is loaded in that
        // case.
        null -> return
    }
}
