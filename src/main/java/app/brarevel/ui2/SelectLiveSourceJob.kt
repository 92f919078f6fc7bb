/*
 * Applies each source and provider pair that arrives from collectLatest in initializeSourcesJob.
 * It has three cases: a combined M3U profile, a provider, or no source. Each case clears the
 * category selection and resets the UI state, then either launches fresh category and channel jobs
 * in viewModelScope or cancels them. collectLatest cancels a handler that is still running when a
 * new pair arrives, so a suspended lookup here can be abandoned partway through. If the provider
 * cannot be found, that branch returns before changing anything.
 */
package app.brarevel.ui2

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Applies a newly selected live source: resets the source-dependent state and restarts the category and channel jobs.
internal fun HomeViewModel.selectLiveSourceJob(): suspend (Pair<ActiveLiveSource?, Provider?>) -> Unit =
    select@{ (source, cachedProvider) ->
        when (source) {
            is ActiveLiveSource.CombinedM3uSource -> {
                // A null profile is allowed; the state update below falls back to the literal
                // "Combined M3U" name and to an empty member list.
                val profile = combinedM3uRepository.getProfile(source.profileId)
                // Category selections belong to the previous source, so they are cleared together
                // with the UI fields.
                selectedCategoryIds = emptySet()
                // Every field that depends on the source is reset and isLoading is set to true.
                // The jobs launched below are what start loading categories and channels for the
                // new profile.
                _uiState.update { state ->
                    state.copy(
                        provider = null,
                        currentSource = source,
                        sourceName = profile?.name ?: "Combined M3U",
                        isCombinedSource = true,
                        combinedMembers = profile?.members ?: emptyList(),
                        categoriesLoaded = false,
                        channels = emptyList(),
                        selectedCategory = null,
                        selectedChannel = null,
                        favoriteChannelIds = emptyList(),
                        isSearching = false,
                        showFavoritesOnly = false,
                        isLoading = true,
                        loadFailed = false,
                        channelScrollIndex = 0,
                        channelScrollOffset = 0
                    )
                }
                // The old categories job is stopped and _categories emptied before any members are
                // gathered, so categories from the previous source stop flowing at once.
                categoriesJob?.cancel()
                categoriesJob = null
                _categories.value = emptyList()
                val members = combinedMemberList()
                categoriesJob?.cancel()
                // The categories job is built from the member list, while the channels job below
                // needs only the profile id.
                categoriesJob = viewModelScope.launch(block = combinedCategoriesJob(members))
                val profileId = source.profileId
                channelsJob?.cancel()
                // Each launch replaces the stored reference, so this handler keeps one categories
                // job and one channels job per source.
                channelsJob = viewModelScope.launch(block = combinedChannelsJob(profileId))
            }
            is ActiveLiveSource.ProviderSource -> {
                // Reuse the emitted provider only when it matches the selected source.
                val provider = cachedProvider?.takeIf { it.id == source.providerId }
                    ?: providerRepository.findProvider(source.providerId)
                    ?: return@select
                // The selection is recorded only after a provider has been resolved; an unknown id
                // leaves it and all other state unchanged.
                providerSelection.select(provider.id)
                selectedCategoryIds = emptySet()
                // This is the same reset as the combined branch, but it stores the provider and
                // empties combinedMembers.
                _uiState.update { state ->
                    state.copy(
                        provider = provider,
                        currentSource = source,
                        sourceName = provider.name,
                        isCombinedSource = false,
                        combinedMembers = emptyList(),
                        categoriesLoaded = false,
                        channels = emptyList(),
                        selectedCategory = null,
                        selectedChannel = null,
                        favoriteChannelIds = emptyList(),
                        isSearching = false,
                        showFavoritesOnly = false,
                        isLoading = true,
                        loadFailed = false,
                        channelScrollIndex = 0,
                        channelScrollOffset = 0
                    )
                }
                // Unlike the combined branch, _categories is cleared only after the state update,
                // and the channels job is launched before the categories job.
                _categories.value = emptyList()
                val providerId = provider.id
                channelsJob?.cancel()
                channelsJob = viewModelScope.launch(block = providerChannelsJob(providerId))
                val categoriesProviderId = provider.id
                categoriesJob?.cancel()
                categoriesJob = viewModelScope.launch(block = providerCategoriesJob(categoriesProviderId))
                // Only a provider selection is saved as the last provider; the combined and null
                // branches write nothing to appSettings.
                appSettings.setLastProviderId(provider.id)
            }
            // A null source means no source at all. Both jobs are cancelled and dropped without
            // replacement, and allChannels is emptied, which only this branch does.
            null -> {
                categoriesJob?.cancel()
                categoriesJob = null
                channelsJob?.cancel()
                channelsJob = null
                allChannels.value = emptyList()
                selectedCategoryIds = emptySet()
                _categories.value = emptyList()
                // isLoading is false here because nothing is launched. The categories in uiState
                // are also emptied, which the other two branches leave untouched.
                _uiState.update { state ->
                    state.copy(
                        provider = null,
                        currentSource = null,
                        categories = emptyList(),
                        sourceName = "",
                        isCombinedSource = false,
                        combinedMembers = emptyList(),
                        categoriesLoaded = false,
                        channels = emptyList(),
                        selectedCategory = null,
                        selectedChannel = null,
                        favoriteChannelIds = emptyList(),
                        isSearching = false,
                        showFavoritesOnly = false,
                        isLoading = false,
                        loadFailed = false,
                        channelScrollIndex = 0,
                        channelScrollOffset = 0
                    )
                }
            }
        }
    }
