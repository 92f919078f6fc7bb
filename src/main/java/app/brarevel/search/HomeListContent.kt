/*
 * Fills the home lazy list on each invoke, always adding a header item first and then following
 * one branch picked from the current HomeUiState. The checks run in a fixed priority: not ready,
 * no sources, loading, search with no results, active search, and only then the browse layout.
 * Browsing either stacks channel, movie and series sections for the ALL filter or shows one grid
 * chosen by the filter's ordinal. Items are added through E.i.p or scope.q, with the constructor's
 * State holders and callbacks passed straight into the section and grid objects.
 */
package app.brarevel.search

import app.brarevel.grid.KeyedItemsLambda
import app.brarevel.header.HomeHeader
import app.brarevel.items.ContentTypeLambda
import app.brarevel.keys.ItemKeyLambda
import app.brarevel.ui.StateContent
import d0.X

/** Lazy list content of the home screen: header, status messages and the filtered sections. */
class HomeListContent(
    val onChannelClick: (Any?) -> Any?,
    val onMovieClick: (Any?) -> Any?,
    val onSeriesClick: (Any?) -> Any?,
    val searchState: X<*>,
    val filterState: X<*>,
    val headerState: X<*>,
    val uiState: X<*>,
    val pendingChannel: X<*>,
    val channelSelection: X<*>,
    val channelPreview: X<*>,
    val pinRequest: X<*>,
    val favoriteState: X<*>,
    val watchState: X<*>,
    val shareState: X<*>,
    val removeState: X<*>,
    val downloadState: X<*>,
    val pendingMovie: X<*>,
    val pendingSeries: X<*>,
    val headerText: String,
    val channels: List<*>,
    val movies: List<*>,
    val series: List<*>,
    val focusRequester: w0.y_2,
    val viewModel: HomeViewModel
) : (Any?) -> Any? {

    /**
     * The argument is cast to E.i; uiState.value is read afresh in each check, so the branches
     * follow the value at the time of the call.
     */
    override fun invoke(o: Any?): Any? {
        val scope = o as E.i
        val header = HomeHeader(viewModel, focusRequester, headerText, searchState, filterState, headerState, uiState)
        E.i.p(scope, null, l0.g_2(header, true, 1432745708), 3)
        // Order matters here: a state that is not ready shows only notReadyContent even if it is
        // also loading or searching.
        if (!(uiState.value as HomeUiState).isReady) {
            E.i.p(scope, null, notReadyContent, 3)
        } else if ((uiState.value as HomeUiState).sourceCount < 1) {
            E.i.p(scope, null, noSourcesContent, 3)
        } else if ((uiState.value as HomeUiState).isLoading) {
            E.i.p(scope, null, loadingContent, 3)
        } else if ((uiState.value as HomeUiState).isSearchActive() && (uiState.value as HomeUiState).noResults) {
            E.i.p(scope, null, noResultsContent, 3)
        } else if ((uiState.value as HomeUiState).isSearchActive()) {
            val searchContent = StateContent(searchState, 8)
            E.i.p(scope, null, l0.g_2(searchContent, true, 1715044718), 3)
        } else {
            val stateContent = StateContent(uiState, 9)
            E.i.p(scope, null, l0.g_2(stateContent, true, -1939151349), 3)
            val filter = filterState.value as ContentFilter
            // With ALL, each section is added only when its list in HomeUiState is non-empty, so
            // an empty movie or series list adds no item for that section.
            if (filter == ContentFilter.ALL) {
                if (!(uiState.value as HomeUiState).channels.isEmpty()) {
                    val channelsSection = ChannelsSection(uiState, onChannelClick, pendingChannel, channelSelection, channelPreview, pinRequest, favoriteState, watchState, shareState, removeState, downloadState)
                    E.i.p(scope, null, l0.g_2(channelsSection, true, -1294375083), 3)
                }
                if (!(uiState.value as HomeUiState).movies.isEmpty()) {
                    // Sections use HomeItemsContent kinds 2 and 3 and pass pendingMovie or
                    // pendingSeries into its settings slot.
                    val moviesSection = HomeItemsContent(uiState, onMovieClick, pendingMovie, pinRequest, favoriteState, watchState, shareState, removeState, downloadState, 2)
                    E.i.p(scope, null, l0.g_2(moviesSection, true, -1508219586), 3)
                }
                if (!(uiState.value as HomeUiState).series.isEmpty()) {
                    val seriesSection = HomeItemsContent(uiState, onSeriesClick, pendingSeries, pinRequest, favoriteState, watchState, shareState, removeState, downloadState, 3)
                    E.i.p(scope, null, l0.g_2(seriesSection, true, -501538339), 3)
                }
            } else {
                val filterContent = StateContent(filterState, 10)
                E.i.p(scope, null, l0.g_2(filterContent, true, -1438852889), 3)
                // Ordinal 1 shows the channel grid, 2 the movie grid and 3 the series grid.
                // Ordinal 0 adds nothing after the filter content, and any other ordinal throws
                // M6.b_2.
                val ordinal = (filterState.value as ContentFilter).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw M6.b_2(0)
                            }
                            val itemKey = ItemKeyLambda(20)
                            // The grids read the constructor lists channels, movies and series
                            // rather than the lists inside HomeUiState. Each adds size items
                            // through scope.q, with key and content-type lambdas built over the
                            // same list.
                            val items = this.series
                            val size = items.size
                            val key = KeyedItemsLambda(13, itemKey, items)
                            val contentType = ContentTypeLambda(3, items)
                            // MediaGridItem takes 0 as its last argument for series and 1 for
                            // movies.
                            val item = MediaGridItem(items, uiState, onSeriesClick, pendingSeries, pinRequest, favoriteState, watchState, shareState, removeState, downloadState, 0)
                            scope.q(size, key, contentType, l0.g_2(item, true, 802480018))
                        } else {
                            val itemKey = ItemKeyLambda(19)
                            val items = this.movies
                            val size = items.size
                            val key = KeyedItemsLambda(15, itemKey, items)
                            val contentType = ContentTypeLambda(5, items)
                            val item = MediaGridItem(items, uiState, onMovieClick, pendingMovie, pinRequest, favoriteState, watchState, shareState, removeState, downloadState, 1)
                            scope.q(size, key, contentType, l0.g_2(item, true, 802480018))
                        }
                    } else {
                        val itemKey = ItemKeyLambda(18)
                        val items = this.channels
                        val size = items.size
                        val key = KeyedItemsLambda(14, itemKey, items)
                        val contentType = ContentTypeLambda(4, items)
                        val item = ChannelGridItem(items, uiState, onChannelClick, pendingChannel, channelSelection, channelPreview, pinRequest, favoriteState, watchState, shareState, removeState, downloadState)
                        scope.q(size, key, contentType, l0.g_2(item, true, 802480018))
                    }
                }
            }
        }
        return Unit
    }
}
