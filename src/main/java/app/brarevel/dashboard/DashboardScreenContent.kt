/*
 * Renders the home screen body. With no provider it shows a retry panel whose settings action
 * selects the PROVIDERS tab. Otherwise it keeps only the configured shelves that have data and
 * builds a router for sections. It passes both, with its callbacks, to a layout 0
 * DashboardLazyListContent shown in a full-size LazyColumn. Both derived values and the content
 * object are remembered against their inputs, so recomposition reuses them while those inputs stay
 * equal.
 */
package app.brarevel.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Provider

/**
 * Conteúdo do ecrã inicial dentro do AppScreenScaffold: painel de nova tentativa
 * sem fornecedor, ou a lista de prateleiras do painel.
 */
class DashboardScreenContent(
    val provider: Provider?,
    val onRefresh: () -> Unit,
    val onSelect: (InitialTab) -> Unit,
    val dashboardState: State<DashboardUiState>,
    val onOpenCategory: (android.net.Uri) -> Unit,
    val onOpenDetail: (String) -> Unit,
    val viewModel: HomeViewModel,
    val onShowCategorySource: (android.net.Uri, String) -> Unit,
    val favoriteState: State<app.brarevel.ui.FavoriteToggleUi?>,
    val recentState: State<app.brarevel.ui.RecentRemoveUi?>,
    val onFavoriteToggleIntent: (Favorite, Boolean) -> Unit,
    val onRemoveRecentIntent: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when {
            // Nothing below is built without a provider, and retrying calls onRefresh.
            provider == null -> {
                RetryPanel(
                    onRetry = onRefresh,
                    onOpenSettings = { onSelect(InitialTab.PROVIDERS) }
                )
            }
            else -> {
                // The state is read once so the filter and its remember keys see the same
                // snapshot.
                val state = dashboardState.value
                // Só ficam as prateleiras configuradas que têm conteúdo.
                val enabledShelves = remember(
                    state.homeDashboardShelves,
                    state.liveShortcuts,
                    state.favoriteChannels,
                    state.recentChannels,
                    state.continueWatching,
                    state.continueWatchingMovies,
                    state.continueWatchingSeries,
                    state.favoriteMovies,
                    state.favoriteSeries,
                    state.recentMovies,
                    state.recentSeries,
                    state.topRatedMovies,
                    state.recommendedMovies
                ) {
                    // The filter keeps the normalized order and drops shelves whose backing list
                    // is empty. For example, if the normalized list is [FAVORITE_CHANNELS,
                    // RECENT_MOVIES] and favoriteChannels is empty, the result is [RECENT_MOVIES].
                    // The when has no else, so a new shelf value will not compile until it gets a
                    // branch here, and its list must join the remember keys or the filter will not
                    // rerun when it changes.
                    AppHomeDashboardShelf.normalizeForStorage(state.homeDashboardShelves).filter { shelf ->
                        when (shelf) {
                            AppHomeDashboardShelf.FAVORITE_CHANNELS -> state.favoriteChannels.isNotEmpty()
                            AppHomeDashboardShelf.RECENT_CHANNELS -> state.recentChannels.isNotEmpty()
                            AppHomeDashboardShelf.LIVE_SHORTCUTS -> state.liveShortcuts.isNotEmpty()
                            AppHomeDashboardShelf.CONTINUE_WATCHING -> state.continueWatching.isNotEmpty()
                            AppHomeDashboardShelf.RECENT_MOVIES -> state.recentMovies.isNotEmpty()
                            AppHomeDashboardShelf.RECENT_SERIES -> state.recentSeries.isNotEmpty()
                            AppHomeDashboardShelf.FAVORITE_MOVIES -> state.favoriteMovies.isNotEmpty()
                            AppHomeDashboardShelf.FAVORITE_SERIES -> state.favoriteSeries.isNotEmpty()
                            AppHomeDashboardShelf.CONTINUE_WATCHING_MOVIES -> state.continueWatchingMovies.isNotEmpty()
                            AppHomeDashboardShelf.CONTINUE_WATCHING_SERIES -> state.continueWatchingSeries.isNotEmpty()
                            AppHomeDashboardShelf.TOP_RATED_MOVIES -> state.topRatedMovies.isNotEmpty()
                            AppHomeDashboardShelf.RECOMMENDED_MOVIES -> state.recommendedMovies.isNotEmpty()
                        }
                    }
                }
                // MOVIES, SERIES and CHANNELS go to onOpenDetail with the enum name as the string,
                // such as "MOVIES". Any other tab is turned into a URI by mainFilterWriteUri and
                // passed to onOpenCategory.
                val onOpenSection: (InitialTab) -> Unit = remember(dashboardState, onOpenCategory, onOpenDetail) {
                    { section ->
                        when (section) {
                            InitialTab.MOVIES -> onOpenDetail(InitialTab.MOVIES.name)
                            InitialTab.SERIES -> onOpenDetail(InitialTab.SERIES.name)
                            InitialTab.CHANNELS -> onOpenDetail(InitialTab.CHANNELS.name)
                            else -> onOpenCategory(mainFilterWriteUri(section))
                        }
                    }
                }
                // While all keys stay equal, LazyColumn receives the same content object across
                // recompositions. Any changed key, such as a new enabledShelves list, creates a
                // new instance and the list content is rebuilt.
                val listContent = remember(
                    dashboardState,
                    enabledShelves,
                    onSelect,
                    viewModel,
                    onShowCategorySource,
                    favoriteState,
                    recentState,
                    onFavoriteToggleIntent,
                    onOpenSection,
                    onRemoveRecentIntent,
                    onOpenCategory,
                    onOpenDetail
                ) {
                    DashboardLazyListContent(
                        enabledShelves,
                        dashboardState,
                        onSelect,
                        viewModel,
                        onShowCategorySource,
                        onOpenSection,
                        onOpenDetail,
                        onFavoriteToggleIntent,
                        favoriteState,
                        recentState,
                        onRemoveRecentIntent,
                        onOpenCategory
                    )
                }
                // 28dp of padding is added below the last item.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 28.dp),
                    content = listContent
                )
            }
        }
    }
}
