package app.guide

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.async.CombinedGuideRequestBuilder
import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.sync.CombinedGuideDependenciesBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * The guide's load: for the active provider and each guide request with the parental level, the
 * category list (the custom "Favorites" and virtual groups, "All Channels", then the provider's
 * live categories without the hidden ones, each with its channel count), the category resolved
 * from the requested one, and the first commit's [ProviderStateUpdater], which shows the provider
 * and loads the category's channels into [ProviderChannelLoader], publishing the snapshot with the
 * programmes of the first page. A new provider, request or change of the inputs restarts
 * the load.
 */
/** The pairing of the live source and the active provider as ProviderSourceCollector names it: the built [ProviderSourceResolver]. */
internal typealias SourcePairCombiner = ProviderSourceResolver

internal class ProviderContentCollector(
    private val viewModel: LiveChannelsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The live source paired with the active provider: the first commit's ProviderSourceCollector, which hands
        // each new pair to [loadSource].
        ProviderSourceCollector(viewModel)
    }

    /** The guide of one live source and active provider: a combined profile shown as the live source has its own guide (loadCombined). */
    suspend fun loadSource(pair: Pair<ActiveLiveSource?, Provider?>) {
        val (source, provider) = pair
        if (source is ActiveLiveSource.CombinedM3uSource) return loadCombined(source.profileId)
        viewModel.guideRequestFlow().collectLatest { request -> load(provider, request.first, request.second) }
    }

    /**
     * The guide of combined profile [profileId]: its members' categories, provider ids and custom
     * categories with each guide request (CombinedGuideDependenciesBuilder), the request built
     * with "All Channels" (CombinedGuideRequestBuilder), loaded by [CombinedPlaylistLoader].
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun loadCombined(profileId: Long) {
        val providerIds = flow<List<CombinedM3uProfileMember>> { loadProfileMembers(viewModel, profileId) }
            .map { members -> members.filter { it.enabled }.sortedBy { it.priority }.map { it.providerId }.distinct() }
        val categories = viewModel.combinedM3uRepository.categories(profileId)
        // The members' custom live categories, for each new list of members (the first commit's mapProgramList, kind 2).
        val customCategories = providerIds.transformLatest<List<Long>, Any?> { viewModel.mapProgramList(2, this, it) } as Flow<List<Category>>
        val toRequest = CombinedGuideRequestBuilder(viewModel, null) as suspend (CombinedGuideDependencies, Boolean) -> CombinedGuideRequest
        combine(
            categories, providerIds, customCategories, viewModel.guideRequestFlow(),
            CombinedGuideDependenciesBuilder(viewModel, null) as suspend (List<CombinedCategory>, List<Long>, List<Category>, Pair<GuideSelectionSeed, Int>) -> CombinedGuideDependencies,
        ).map { toRequest(it, true) }.collectLatest(CombinedPlaylistLoader(viewModel, profileId))
    }

    private suspend fun load(provider: Provider?, key: GuideSelectionSeed, parentalControlLevel: Int) {
        if (provider == null) {
            // Nothing selected: the loaded content is dropped and the empty state shown.
            viewModel.loadedContent.value = null
            viewModel.uiState.update {
                it.copy(
                    currentProviderName = null,
                    categories = emptyList(),
                    channels = emptyList(),
                    programsByChannel = emptyMap(),
                    isInitialLoading = false,
                    isRefreshing = false,
                    error = "NO_ACTIVE_PROVIDER",
                )
            }
            return
        }
        viewModel.uiState.update { it.copy(combinedProfileId = null) }
        // The window runs one hour back and six hours ahead of the guide's time.
        val windowStart = key.anchorTime - 3_600_000L
        val windowEnd = key.anchorTime + 21_600_000L
        combine(
            viewModel.channelRepository.observeCategoryCounts(provider.id),
            viewModel.mediaSession.observeForContentType(listOf(provider.id), ContentType.LIVE),
            viewModel.preferencesRepository.hiddenCategoryStore(provider.id, ContentType.LIVE),
            viewModel.parentalControlManager.observeEntry(provider.id),
        ) { counts, customCategories, hidden, unlocked ->
            CategoryInputs(providerCategories(provider.id, counts, hidden), customCategories, hidden, unlocked)
        }.collectLatest { inputs ->
            val categories = viewModel.buildCategoryList(inputs.categories, inputs.customCategories, true)
            val categoryId = viewModel.resolveCategoryId(key.requestedCategoryId, categories, parentalControlLevel, inputs.unlocked, true)
            val request = GuideBaseRequest(
                categories, inputs.hidden, categoryId, parentalControlLevel, key.anchorTime, key.favoritesOnly,
                windowStart, windowEnd,
            )
            // The first commit's ProviderStateUpdater shows the provider, its categories and the loading
            // state, then loads the category's channels with the favourites (ProviderChannelLoader).
            (ProviderStateUpdater(viewModel, provider, null) as suspend (GuideBaseRequest) -> Unit)(request)
        }
    }

    /** The provider's live categories as stored, without the hidden ones, each counting its channels (ChannelListRepository.observeCategoryCounts). */
    private suspend fun providerCategories(providerId: Long, counts: Map<Long, Int>, hidden: Set<Long>): List<Category> {
        return viewModel.channelRepository.getLiveCategories(providerId)
            .filter { it.id !in hidden }
            .map { it.copy(count = counts[it.id] ?: 0) }
    }

    private class CategoryInputs(
        val categories: List<Category>,
        val customCategories: List<Category>,
        val hidden: Set<Long>,
        val unlocked: Set<Long>,
    )

    companion object {
        @JvmStatic
        fun sourceLabel(provider: Provider): String = when (provider.type) {
            ProviderType.XTREAM_CODES -> "Xtream Codes"
            ProviderType.M3U -> "M3U Playlist"
            ProviderType.STALKER_PORTAL -> "Stalker/MAG Portal"
            ProviderType.JELLYFIN -> "Jellyfin"
        }

    }
}
