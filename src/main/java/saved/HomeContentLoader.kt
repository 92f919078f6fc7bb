/*
 * Turns each value of the home screen's upstream flows into a new downstream flow, choosing the
 * work by the kind number fixed at construction. HomeViewModel chains instances with
 * transformLatest: kind 2 builds the main favourites, 3 followed by 7 the group sections, 4 to 6
 * the managed groups per content type, and 8 the history. Kinds 0 and 1 are created inside this
 * class and applied to repository results. Because transformLatest is used, a new upstream value
 * cancels the work started for the previous one, so only the latest provider selection keeps
 * repository queries open. Every branch reaches the repositories through the shared view model.
 */
package saved

import app.brarevel.async.ProfileFlowCases
import app.brarevel.async.VirtualGroupMapper
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.VirtualGroup
import app.brarevel.playback2.SavedHistoryCollector
import app.brarevel.sync.CategoryMergeCases
import app.brarevel.sync.DeferredStepCases
import app.brarevel.sync.FavoriteItemsCombiner
import data.MappedFlow
import app.brarevel.sync.SuspendStepCases
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import app.commands.ContentCategory as VodScope

/**
 * Transform step used with [transformLatest]; [kind] selects which flow is emitted for the latest value.
 */
@Suppress("UNCHECKED_CAST")
class HomeContentLoader(
    private val kind: Int,
    private val viewModel: HomeViewModel,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * The casts only check the outer class. A value of the wrong class throws ClassCastException
     * here, while a List whose elements have the wrong type fails only where an element is read.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> loadFavorites(collector, value as List<Favorite>)
            1 -> loadPlaybackHistory(collector, value as Pair<List<Any?>, List<PlaybackHistory>>)
            2 -> loadChannelsForGroups(collector, value as List<Any?>)
            3 -> loadCombinedFavoriteFlows(collector, value as List<Any?>)
            4 -> loadLiveFlows(collector, value as List<Any?>)
            5 -> loadMovieFlows(collector, value as List<Any?>)
            6 -> loadSeriesFlows(collector, value as List<Any?>)
            // Any kind outside 0 to 7 reaches the else branch. HomeViewModel passes 8 there,
            // together with the provider id set.
            7 -> loadVirtualGroups(collector, value as List<VirtualGroup>)
            else -> loadVodFlows(collector, value as Set<Long>)
        }
    }

    /**
     * Kind 0: turns one favourites list into a live flow of combined items. The same sorted list
     * goes to FavoriteItemsCombiner, so the id lists and the combiner see one order.
     */
    private suspend fun loadFavorites(collector: FlowCollector<Any?>, favorites: List<Favorite>) {
        val sorted = favorites.sortedWith(FavoriteOrderComparator())
        // Each pass keeps the sorted order, and other content types go to no list. For example,
        // [LIVE 7, MOVIE 3, LIVE 9] gives liveIds [7, 9], movieIds [3] and an empty seriesIds,
        // which turns series into flowOf(emptyList()).
        val liveIds = ArrayList<Long>().apply { sorted.filter { it.contentType == ContentType.LIVE }.forEach { add(it.contentId) } }
        val movieIds = ArrayList<Long>().apply { sorted.filter { it.contentType == ContentType.MOVIE }.forEach { add(it.contentId) } }
        val seriesIds = ArrayList<Long>().apply { sorted.filter { it.contentType == ContentType.SERIES }.forEach { add(it.contentId) } }

        // An empty id list is served by a flow of an empty list instead of a repository query.
        val channels = if (liveIds.isEmpty()) flowOf(emptyList<Any?>()) else viewModel.channelRepository.observeByIds(liveIds)
        val movies = if (movieIds.isEmpty()) flowOf(emptyList<Any?>()) else viewModel.movieRepository.observeMoviesByIds(movieIds)
        val series = if (seriesIds.isEmpty()) flowOf(emptyList<Any?>()) else viewModel.seriesRepository.observeSeriesByIds(seriesIds)

        // combine emits nothing until all four sources have emitted once, then re-emits on each
        // change. A flowOf source completes at once, but combine keeps its last value.
        val combinedFlow = combine(
            viewModel.playbackHistoryRepository.observeMany(500),
            channels,
            movies,
            series,
            FavoriteItemsCombiner(sorted, null) as suspend (List<PlaybackHistory>, List<Any?>, List<Any?>, List<Any?>) -> Any?,
        )
        // Suspends for as long as the combined flow runs, or until a newer upstream value cancels
        // this block.
        collector.emitAll(combinedFlow)
    }

    /**
     * Kind 1: reached from loadVodFlows. The pair carries the continue-watching list first and the
     * playback history second.
     */
    private suspend fun loadPlaybackHistory(collector: FlowCollector<Any?>, historyList: Pair<List<Any?>, List<PlaybackHistory>>) {
        val continueWatching = historyList.first
        val recentHistory = historyList.second.asSequence()
            .filter(HistoryFilters.included)
            .filterNot(HistoryFilters.excluded)
            .take(10)
            .toList()
        // Repeated plays of one item give one id. For example, kept entries for contents 5, 5 and
        // 8 query the channels [5, 8].
        val ids = recentHistory.map { it.contentId }.distinct()
        val flow = if (ids.isEmpty()) flowOf(emptyList<Any?>()) else viewModel.channelRepository.observeByIds(ids)
        // collect rather than emitAll. SavedHistoryCollector receives the downstream collector, so
        // whatever it emits reaches this loader's output.
        flow.collect(SavedHistoryCollector(collector, continueWatching, recentHistory, viewModel, 3))
    }

    /**
     * Kind 2: the parameter receives HomeViewModel's provider id list. Each groups value from
     * observeGroups restarts a kind 0 load.
     */
    private suspend fun loadChannelsForGroups(collector: FlowCollector<Any?>, channels: List<Any?>) {
        collector.emitAll(viewModel.favoriteRepository.observeGroups(channels, null).transformLatest(HomeContentLoader(0, viewModel)))
    }

    /**
     * Kind 3: one favourites query per content type for the given ids. The merged result feeds
     * kind 7 in HomeViewModel, which casts it to List<VirtualGroup>.
     */
    private suspend fun loadCombinedFavoriteFlows(collector: FlowCollector<Any?>, favoriteIds: List<Any?>) {
        val liveFlow = viewModel.favoriteRepository.observeFavorites(favoriteIds, ContentType.LIVE)
        val movieFlow = viewModel.favoriteRepository.observeFavorites(favoriteIds, ContentType.MOVIE)
        val seriesFlow = viewModel.favoriteRepository.observeFavorites(favoriteIds, ContentType.SERIES)
        val result = combine(liveFlow, movieFlow, seriesFlow, CategoryMergeCases(4, 2, null) as suspend (List<VirtualGroup>, List<VirtualGroup>, List<VirtualGroup>) -> Any?)
        collector.emitAll(result)
    }

    /**
     * Kind 4: pairs the live groups with a Map<Long, Int> from observeCategories. HomeViewModel
     * concatenates the results of kinds 4, 5 and 6.
     */
    private suspend fun loadLiveFlows(collector: FlowCollector<Any?>, providerIds: List<Any?>) {
        val liveGroups = viewModel.favoriteRepository.observeFavorites(providerIds, ContentType.LIVE)
        val liveItems = viewModel.favoriteRepository.observeCategories(providerIds, ContentType.LIVE)
        // The live groups are built as the movie and series ones: LibraryCategoryAssembler's third input, the ids of
        // the groups promoted on home (isPromotedOnHome), has no store yet (no preference holds them).
        val primaryFlow = combine(liveGroups, liveItems, VirtualGroupMapper(3, 1, null) as suspend (List<VirtualGroup>, Map<Long, Int>) -> Any?)
        collector.emitAll(primaryFlow)
    }

    /**
     * Kind 5: the same steps as kind 4 for MOVIE, with the same mapper arguments.
     */
    private suspend fun loadMovieFlows(collector: FlowCollector<Any?>, providerIds: List<Any?>) {
        val movieGroups = viewModel.favoriteRepository.observeFavorites(providerIds, ContentType.MOVIE)
        val movieItems = viewModel.favoriteRepository.observeCategories(providerIds, ContentType.MOVIE)
        val combined = combine(movieGroups, movieItems, VirtualGroupMapper(3, 1, null) as suspend (List<VirtualGroup>, Map<Long, Int>) -> Any?)
        collector.emitAll(combined)
    }

    /**
     * Kind 6: differs from kind 5 only in the content type and in the mapper's second argument, 2
     * instead of 1.
     */
    private suspend fun loadSeriesFlows(collector: FlowCollector<Any?>, providerIds: List<Any?>) {
        val seriesGroups = viewModel.favoriteRepository.observeFavorites(providerIds, ContentType.SERIES)
        val seriesItems = viewModel.favoriteRepository.observeCategories(providerIds, ContentType.SERIES)
        val combined = combine(seriesGroups, seriesItems, VirtualGroupMapper(3, 2, null) as suspend (List<VirtualGroup>, Map<Long, Int>) -> Any?)
        collector.emitAll(combined)
    }

    /**
     * Kind 7: with no groups, a single empty list is emitted, so the group sections still get a
     * value. Otherwise each group gets its own favourites query with its own kind 0 chain; three
     * groups, for example, give three such flows.
     */
    private suspend fun loadVirtualGroups(collector: FlowCollector<Any?>, groups: List<VirtualGroup>) {
        val flow: Flow<Any?> = if (groups.isEmpty()) flowOf(emptyList<Any?>()) else {
            val sources = groups.map { group ->
                DeferredStepCases(
                    viewModel.favoriteRepository.observeFavorites(group.id).transformLatest(HomeContentLoader(0, viewModel)),
                    group,
                    viewModel,
                    5,
                )
            }
            // The per-group flows are passed as one array, with 8, to SuspendStepCases, which
            // becomes this branch's flow.
            SuspendStepCases(sources.toList().toTypedArray() as Array<Flow<Any?>>, 8)
        }
        collector.emitAll(flow)
    }

    /**
     * Kind 8: with no providers, an empty snapshot is emitted and no query runs.
     */
    private suspend fun loadVodFlows(collector: FlowCollector<Any?>, providerIds: Set<Long>) {
        val flow: Flow<Any?> = if (providerIds.isEmpty()) flowOf(SavedHistorySnapshot(emptyList(), emptyList())) else {
            // One provider, as in {4}, uses the per-provider query. Two or more, as in {4, 6},
            // wrap observeMany(18) in MappedFlow together with the set.
            val vodFlow = if (providerIds.size == 1) {
                viewModel.playbackHistoryRepository.recentHistoryForProvider(18, providerIds.first())
            } else {
                MappedFlow(4, viewModel.playbackHistoryRepository.observeMany(18), providerIds)
            }
            val settingsList = viewModel.providerSettings.continueWatching(providerIds, 8, VodScope.ALL_VOD, true)
            // Each combined value passes through kind 1, so a new settings or history value
            // restarts the channel lookup in loadPlaybackHistory.
            combine(settingsList, vodFlow, ProfileFlowCases(12, null) as suspend (Any?, Any?) -> Any?)
                .transformLatest(HomeContentLoader(1, viewModel))
        }
        collector.emitAll(flow)
    }
}
