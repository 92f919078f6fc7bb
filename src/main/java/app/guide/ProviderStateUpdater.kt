/*
 * Handles one guide load request as a suspend lambda. It first publishes provider details and the
 * request's category, filter and window values into the view model's screen state. Then it picks a
 * channel flow by category id, combines that flow with the live favorites flow, and hands every
 * combined value to a ChannelStateCollector. invoke creates a fresh instance per request through
 * create and runs invokeSuspend. label 0 does the setup and starts collection, and label 1 only
 * completes after collection ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.guide

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.sync.ChannelListRepository as ChannelRepositoryImpl
import data.CombinedFlow as CombineFlow
import app.guide.EpgUiState as ChannelScreenState
import app.guide.FavoriteChannelsFilter as FavoritesMerger
import app.guide.GuideBaseRequest as ChannelLoadRequest
import app.guide.ProviderChannelLoader as ChannelStateCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

/**
 * For each load request, publishes the provider details into the screen state and then
 * collects the matching channel list merged with the live favorites.
 */
class ProviderStateUpdater(
    @JvmField val viewModel: LiveChannelsViewModel,
    @JvmField val provider: Provider,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 for the first run and 1 after collection has been started; invokeSuspend rejects any
     * other value.
     */
    @JvmField
    var label: Int = 0

    /**
     * Set by create and read once on the first run.
     */
    @JvmField
    var request: Any? = null

    /**
     * Returns whatever invokeSuspend returns: COROUTINE_SUSPENDED while collection is pending, or
     * Unit if it finished at once.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val loadRequest = value as ChannelLoadRequest
        return (create(loadRequest, completion as Continuation<*>) as ProviderStateUpdater).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each call produces a new instance carrying the same viewModel and provider, so concurrent
     * requests never share a request field or label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val updater = ProviderStateUpdater(viewModel, provider, completion as Continuation<Any?>)
        updater.request = value
        return updater
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // When resumed after collection ends, it only rethrows a failure and then returns
            // Unit.
            result.getOrThrow()
        } else {
            // The request is read on the first run only: it is cleared before collecting.
            val request = this.request as ChannelLoadRequest
            result.getOrThrow()
            val categories = request.categories
            val viewModel = this.viewModel
            // hasContent is false only when both channels and programsByChannel are empty. For
            // example, no channels but some programs gives isRefreshing true and isInitialLoading
            // false.
            val channelsEmpty = (viewModel.uiStateFlow.value as ChannelScreenState).channels.isEmpty()
            val stateFlow = viewModel.uiStateFlow
            val hasContent: Boolean
            if (channelsEmpty && (stateFlow.value as ChannelScreenState).programsByChannel.isEmpty()) {
                hasContent = false
            } else {
                hasContent = true
            }
            val provider = this.provider
            // Both when expressions cover every ProviderType without an else, so adding a type
            // means extending both.
            val providerLabel = when (provider.type) {
                ProviderType.XTREAM_CODES -> "Xtream Codes"
                ProviderType.M3U -> "M3U Playlist"
                ProviderType.STALKER_PORTAL -> "Stalker/MAG Portal"
                ProviderType.JELLYFIN -> "Jellyfin"
            }
            // Except for Xtream Codes, the note depends on whether the provider's epgUrl is blank.
            val guideNote = when (provider.type) {
                ProviderType.XTREAM_CODES ->
                    "Xtream replay depends on archive-enabled channels and valid replay stream ids from the provider."
                ProviderType.M3U -> if (provider.epgUrl.isBlank()) {
                    "M3U replay is limited: archive depends on provider templates and guide coverage is weaker without XMLTV."
                } else {
                    "M3U replay depends on the provider catch-up template and matching guide data."
                }
                ProviderType.STALKER_PORTAL -> if (provider.epgUrl.isBlank()) {
                    "Portal guide falls back to on-demand Stalker data when XMLTV is unavailable."
                } else {
                    "Guide combines optional XMLTV with on-demand Stalker portal data."
                }
                ProviderType.JELLYFIN -> if (provider.epgUrl.isBlank()) {
                    "Jellyfin replay depends on the server guide data being populated."
                } else {
                    "Jellyfin replay combines server guide data with optional XMLTV import."
                }
            }
            var expected: Any?
            var updated: ChannelScreenState
            // Compare-and-set loop: if another writer changes the state between the read and
            // compareAndSet, the copy is rebuilt from the newer value, so those concurrent changes
            // are not lost. The update also clears any previous error.
            do {
                val value = stateFlow.value
                expected = value
                updated = (value as ChannelScreenState).copy(
                    currentProviderName = provider.name,
                    providerSourceLabel = providerLabel,
                    providerArchiveSummary = guideNote,
                    categories = categories,
                    selectedCategoryId = request.resolvedCategoryId,
                    parentalControlLevel = request.parentalControlLevel,
                    showFavoritesOnly = request.favoritesOnly,
                    isInitialLoading = !hasContent,
                    isRefreshing = hasContent,
                    error = null,
                    guideAnchorTime = request.anchorTime,
                    guideWindowStart = request.windowStart,
                    guideWindowEnd = request.windowEnd
                )
            } while (!stateFlow.compareAndSet(expected as ChannelScreenState, updated))
            // Branches are tested in order, so -1000000 and -999 are matched before the general
            // negative range. -1000000 and non-negative ids both go through observeChannels with
            // the request's favoritesOnly flag.
            val providerId = provider.id
            val categoryId = request.resolvedCategoryId
            val repository = viewModel.channelRepository
            // -1000000 and -999 are special categories; other negative ids refer to custom groups
            val channels: Flow<*> = when (categoryId) {
                -1000000L -> viewModel.observeChannels(providerId, categoryId, request.favoritesOnly)
                -999L -> {
                    val liveType = ContentType.LIVE
                    val favorites = (repository as ChannelRepositoryImpl).observeFavorites(providerId, liveType)
                    ChannelFlowMapper(favorites, 0).flatMapLatest(ChannelListLoader(null, viewModel, providerId, 0))
                }
                in Long.MIN_VALUE..-1L -> {
                    // A negative id names a group by its absolute value; for example, category -42
                    // observes group 42.
                    val group = (repository as ChannelRepositoryImpl).observeGroupChannels(-categoryId)
                    GroupFlowMapper(group, 1).flatMapLatest(ChannelListLoader(null, viewModel, providerId, 1))
                }
                else -> viewModel.observeChannels(providerId, categoryId, request.favoritesOnly)
            }
            val liveProviderId = provider.id
            val liveType = ContentType.LIVE
            // Favorites are observed a second time and combined with every kind of channel flow,
            // so a favorites change re-runs the merger whichever category is selected.
            val favorites = (repository as ChannelRepositoryImpl).observeFavorites(liveProviderId, liveType)
            val merger = FavoritesMerger(request, null, 1)
            val combined = CombineFlow(channels, favorites, merger as suspend (Any?, Any?) -> Any?)
            val collector = ChannelStateCollector(this.viewModel, provider, request, providerLabel, guideNote, categories)
            this.request = null
            label = 1
            // collectLatest cancels the collector's work on the previous value when a newer
            // combined value arrives. When collection suspends, this method returns
            // COROUTINE_SUSPENDED and later resumes with label 1.
            if (suspend { (combined as Flow<GuideChannelSelection>).collectLatest(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
