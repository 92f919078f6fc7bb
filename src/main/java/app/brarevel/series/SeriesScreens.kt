package app.brarevel.series

import app.brarevel.sync4.ProviderSetupDispatcher
import app.playback.SeriesFavoriteAction
import app.playback.SeriesResumeAction
import kotlinx.coroutines.flow.update
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import app.brarevel.home.CatalogGridAction
import grid.GridScope
import app.brarevel.headers.StateHeaderContent
import app.brarevel.home.LibraryGridContent
import app.brarevel.layout.GridSpans
import browse2.LibraryScreenLambda
import composition.TrackedComposable
import androidx.compose.foundation.layout.BoxScope
import app.brarevel.ui.VodVariantLabel
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.layout.fillMaxHeight
import app.brarevel.domain.model.Category
import app.brarevel.sync4.VariantSeriesKeySelector
import app.brarevel.home.CLASSIC_LIST_WIDTH
import app.brarevel.home.ClassicCategoryList
import app.brarevel.prefs.UiStyle
import browse2.VodClassicCategoryOption
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.brarevel.home.ActionItemContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.playback.EpisodeCards
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.VodSeriesVariant
import app.brarevel.domain.model.Series
import app.brarevel.home.GroupNameField
import app.brarevel.home.INFO_ROW_HEIGHT
import app.brarevel.home.InfoRowContent
import app.brarevel.home.InitialContentLogger
import app.brarevel.home.LOCK_MARK
import app.brarevel.home.LoadMoreAtEnd
import app.playback.SeriesAllCategoryAction
import androidx.compose.foundation.lazy.rememberLazyListState
import app.brarevel.home.MediaPosterContent
import app.brarevel.home.PosterShelf
import app.brarevel.home.PlaylistShelf
import app.brarevel.home.FavoritesContent
import app.brarevel.home.SHELF_POSTER_WIDTH
import browse2.InfoCard
import app.brarevel.home.rememberLibraryPinPrompt
import app.brarevel.ui.theme.AppColors
import kotlin.math.absoluteValue
import app.guide.LibraryScaffoldContent

/**
 * The series route: the first commit's frame of the library (GuideContentLambda 3, app/guide/LibraryScaffoldContent,
 * [onNavigate] its navigation) around its body, [SeriesLibraryBody] (browse2/LibraryScreenLambda 5); the focus
 * requester and the four states it hands the body are the lost screen's.
 */
@Composable
fun SeriesBrowseScreen(
    onOpenSeries: (Series) -> Unit,
    onCategorySelected: (String?) -> Unit,
    onNavigate: (String) -> Unit,
    viewModel: SeriesLibraryViewModel,
) {
    val focus = remember { FocusRequester() }
    val states = remember { List(4) { mutableStateOf<Any?>(null) } }
    LibraryScaffoldContent(onNavigate, viewModel, onOpenSeries, onCategorySelected, focus, states[0], states[1], states[2], states[3], 3)(currentComposer, 0)
}

/**
 * The series library: categories (all series first), then the shelves or the chosen category's
 * series. [onCategorySelected] hears each category choice (null: back to the shelves).
 */
@Composable
fun SeriesLibraryBody(
    onOpenSeries: (Series) -> Unit,
    onCategorySelected: (String?) -> Unit,
    viewModel: SeriesLibraryViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    val searchFocus = remember { FocusRequester() }
    val initialFocus = remember { FocusRequester() }
    val select: (String?) -> Unit = { name ->
        viewModel.selectCategory(name)
        onCategorySelected(name)
    }
    // "All" runs the first commit's DispatchedAction case 26 (SeriesAllCategoryAction), then tells the caller.
    val selectAll: () -> Unit = {
        SeriesAllCategoryAction(viewModel)()
        onCategorySelected(SeriesLibraryViewModel.FULL_LIBRARY)
    }
    // At parental levels 1-2 a locked category or series asks the PIN first; one unlocked opens.
    val askPin = rememberLibraryPinPrompt(viewModel::unlockCategory)
    // A locked series without a category can't be unlocked.
    val unlockSeries: (Series) -> Unit = { series -> series.categoryId?.let { categoryId -> askPin(categoryId.absoluteValue) { onOpenSeries(series) } } }
    val openSeries: (Series) -> Unit = { series -> if (!state.isLocked(series)) onOpenSeries(series) else unlockSeries(series) }
    // A series opens unless titles are being selected (the first commit's SeriesNotifyAction: 0 the grid, 1 the shelves).
    val openShelfSeries: (Series) -> Unit = { series -> SeriesNotifyAction(state, openSeries, series, 1).invoke() }
    // A shelf's series is the first commit's poster (MediaPosterContent, kind 1): a locked one shows the Locked card and
    // its click asks the PIN, another's opens it; a long press shows its groups.
    val shelfPoster = MediaPosterContent({ state.isLocked(it as Series) }, SHELF_POSTER_WIDTH, null, initialFocus,
        { unlockSeries(it as Series) }, { openShelfSeries(it as Series) }, { viewModel.showGroups(it as Series) }, 1)
    val creatingGroup = remember { mutableStateOf(false) }
    // The grid's chosen series; the cells' focus requester, which no series takes here (no id is given it), and their
    // loading flag (the grid shows once loaded).
    val chosenSeries = remember { mutableStateOf<Series?>(null) }
    val gridFocus = remember { FocusRequester() }
    val gridLoading = remember { mutableStateOf(false) }
    // The classic layout (Settings, Browse style) lists the categories beside the grid and always shows one: the first
    // commit's ClassicSeriesLauncher chooses the state's (seriesId) unless a series' groups are open.
    val classic = state.uiStyle == UiStyle.CLASSIC
    LaunchedEffect(state.uiStyle, state.selectedSeries, state.selectionMode, state.seriesId) {
        @Suppress("UNCHECKED_CAST")
        (ClassicSeriesLauncher(state, { name: Any? -> select(name as String?) }, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // A classic row chooses its category; a locked one asks the PIN first, a user's group shows its series.
    val chooseCategory: (Category) -> Unit = { category ->
        if (state.isLocked(category)) {
            askPin(category.id.absoluteValue) { select(category.name) }
        } else {
            if (category.isVirtual && state.selectedCategoryName != category.name) CategoryActionHandler(viewModel, category, 3).invoke()
            select(category.name)
        }
    }
    // A paged grid asks for its next page as the movies' does (LoadMoreAtEnd), again after each page.
    val listState = rememberLazyListState()
    LoadMoreAtEnd(listState, true, false, state.series.size, viewModel::loadMore)
    Row(Modifier.fillMaxSize().background(AppColors.Background)) {
        if (classic && state.hasActiveProvider) {
            val all = VodClassicCategoryOption(SeriesLibraryViewModel.FULL_LIBRARY, stringResource(R.string.categories_all), 0,
                state.selectedCategoryName == SeriesLibraryViewModel.FULL_LIBRARY, selectAll, null, false)
            ClassicCategoryList(listOf(all) + state.categoryList.map { category ->
                VodClassicCategoryOption(category.id.toString(), category.name, category.count, state.selectedCategoryName == category.name, { chooseCategory(category) }, null, state.isLocked(category))
            }, initialFocus, Modifier.width(CLASSIC_LIST_WIDTH).fillMaxHeight().padding(start = 48.dp))
        }
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(start = 48.dp, end = 48.dp, top = 24.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (!state.hasActiveProvider) {
                // The first commit's title-and-message card (browse2/NavComponents).
                item(key = "empty") { InfoCard(stringResource(R.string.series_empty_title), stringResource(R.string.series_empty_message)) }
                return@LazyColumn
            }
            item(key = "categories") {
                // The library's first content takes the focus once shown (the first commit's InitialContentLogger, kind 1).
                LaunchedEffect(Unit) { InitialContentLogger(1, initialFocus).log() }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The library's search field (the first commit's ActionItemContent): a typed title shows the series that match.
                    item(key = "search") { ActionItemContent(state.query, remember(viewModel) { ProviderSetupDispatcher(11, viewModel) }, searchFocus, 1) }
                    // The classic layout lists the categories beside the grid instead.
                    if (!classic) item { Chip(stringResource(R.string.categories_all), state.selectedCategoryName == SeriesLibraryViewModel.FULL_LIBRARY, Modifier.focusRequester(initialFocus), selectAll) }
                    items(if (classic) emptyList() else state.categoryList, key = { it.id }) { category ->
                        val locked = state.isLocked(category)
                        Chip(if (locked) "$LOCK_MARK${category.name}" else category.name, state.selectedCategoryName == category.name) {
                            if (locked) {
                                askPin(category.id.absoluteValue) { select(category.name) }
                            } else {
                                select(if (state.selectedCategoryName == category.name) null else category.name)
                                // A user's group shows the series put into it.
                                if (category.isVirtual && state.selectedCategoryName != category.name) CategoryActionHandler(viewModel, category, 3).invoke()
                            }
                        }
                    }
                    item { Chip(stringResource(R.string.group_action_create), creatingGroup.value) { creatingGroup.value = !creatingGroup.value } }
                }
            }
            state.statusMessage?.let { message -> item(key = "status") { Text(message, color = AppColors.TextSecondary) } }
            if (creatingGroup.value) {
                item(key = "create") {
                    GroupNameField("", stringResource(R.string.action_create)) { name ->
                        SearchQueryHandler(viewModel, 1).invoke(name)
                        creatingGroup.value = false
                    }
                }
            }
            // The shown category's actions: a provider's category is hidden, a user's group renamed or deleted.
            state.categoryList.firstOrNull { it.name == state.selectedCategoryName }?.let { category ->
                item(key = "category_actions") {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (!category.isVirtual) {
                            Button(stringResource(R.string.category_option_hide), CategoryActionHandler(viewModel, category, 0))
                        } else {
                            Button(stringResource(R.string.category_option_rename), CategoryActionHandler(viewModel, category, 1))
                            Button(stringResource(R.string.category_option_delete), CategoryActionHandler(viewModel, category, 2))
                        }
                    }
                }
            }
            // The groups of a long-pressed series: each marked one takes it out, another puts it in.
            state.selectedSeries?.takeIf { state.showGroupDialog }?.let { series ->
                item(key = "series_groups") {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(series.name, color = AppColors.Heading)
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(state.categoryList.filter { it.isVirtual }, key = { it.id }) { group ->
                                val member = group.id in state.groups
                                Chip(if (member) "✓ ${group.name}" else "+ ${group.name}", member, onClick = CategoryGroupClickHandler(viewModel, series, if (member) 1 else 0).let { { it(group) } })
                            }
                            // In its opened group, the series moves one place earlier.
                            if (state.isSelecting && state.selectionCategory?.name == state.selectedCategoryName && state.selectionSeries.indexOfFirst { it.id == series.id } > 0) {
                                item { Chip(stringResource(R.string.category_option_move), false) { viewModel.moveInGroup(series) } }
                            }
                            item { Chip(stringResource(if (series.isFavorite) R.string.channel_option_remove_favorite else R.string.action_add_favorite), series.isFavorite) { viewModel.toggleFavorite(series) } }
                            item { Chip(stringResource(R.string.action_close), false, onClick = viewModel::dismissGroups) }
                        }
                    }
                }
            }
            state.renameTarget?.takeIf { state.showRenameDialog }?.let { category ->
                item(key = "rename") {
                    Column {
                        // The name typed is saved through the library's action 6; a valid one closes the dialog (action 4).
                        GroupNameField(category.name, stringResource(R.string.form_action_save)) { name ->
                            viewModel.uiState.update { it.copy(editingCategoryName = name) }
                            LibraryActionHandler(viewModel, 6).invoke()
                            if (viewModel.validateGroupName(category.id, name.trim()) == null) LibraryActionHandler(viewModel, 4).invoke()
                        }
                        state.renameError?.let { Text(it, color = AppColors.Error) }
                    }
                }
            }
            state.deleteTarget?.takeIf { state.showDeleteDialog }?.let { category ->
                item(key = "delete") {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(category.name, color = AppColors.TextPrimary)
                        // The library's action 2 deletes the group, action 1 closes the dialog.
                        Button(stringResource(R.string.action_confirm)) {
                            LibraryActionHandler(viewModel, 2).invoke()
                            LibraryActionHandler(viewModel, 1).invoke()
                        }
                        Button(stringResource(R.string.action_cancel)) { LibraryActionHandler(viewModel, 1).invoke() }
                    }
                }
            }
            if (state.isLoading) {
                item(key = "loading") { InfoRowContent(2, INFO_ROW_HEIGHT) }
            } else if (state.selectedCategoryName == null && state.query.isBlank() && state.shelves.isEmpty()) {
                // A provider with no series yet says so instead of showing empty shelves.
                item(key = "empty") { InfoRowContent(3, INFO_ROW_HEIGHT) }
            } else if (state.selectedCategoryName == null && state.query.isBlank()) {
                // The shelves HomeShelvesUpdater laid out, in its order.
                state.shelves.forEach { (shelf, shelfSeries) ->
                    val seeAll = SEE_ALL_ACTIONS[shelf]?.let { action -> { LibraryActionHandler(viewModel, action).invoke(); Unit } }
                    if (shelf == SeriesShelf.FAVORITES) {
                        // The favourites' shelf is the first commit's (FavoritesContent, its series variant: its posters are
                        // shelfPoster's); its header action shows the whole library's favourites.
                        state.shown(shelfSeries).takeIf { it.isNotEmpty() }?.let { favorites ->
                            item(key = shelf.name) {
                                FavoritesContent(favorites, { showFavorites(viewModel) }, state, { state.isLocked(it as Series) },
                                    SHELF_POSTER_WIDTH.value, null, initialFocus, { unlockSeries(it as Series) }, { openShelfSeries(it as Series) },
                                    { viewModel.showGroups(it as Series) }, 1)
                            }
                        }
                    } else {
                        // The fresh and top rated shelves are the first commit's PlaylistContent (variants 2 and 3: MediaItemContent's series cards).
                        val playlistVariant = PLAYLIST_VARIANTS[shelf]
                        if (playlistVariant != null) {
                            item(key = shelf.name) { PlaylistShelf(state.shown(shelfSeries), { state.isLocked(it as Series) }, initialFocus, { unlockSeries(it as Series) }, { openShelfSeries(it as Series) }, { viewModel.showGroups(it as Series) }, playlistVariant, seeAll!!) }
                        } else {
                            // The continue-watching shelf.
                            item(key = shelf.name) { PosterShelf(stringResource(R.string.continue_watching_series), state.shown(shelfSeries), shelfPoster, seeAll) }
                        }
                    }
                }
            } else {
                // A user's group opened through its chip shows its own series.
                val shownSeries = if (state.isSelecting && state.selectionCategory?.name == state.selectedCategoryName) state.shown(state.selectionSeries) else state.series
                val grid = GridScope(this, GRID_COLUMNS) { i -> Modifier.width(SHELF_POSTER_WIDTH).onFocusChanged { if (it.hasFocus) chosenSeries.value = shownSeries[i] } }
                // An order or a filter chosen in the grid's filter row (browse2/LibraryScreenLambda 4).
                val choose: (Any?) -> Any? = { choice -> if (choice is LibrarySortBy) viewModel.setSortBy(choice) else viewModel.setFilterType(choice as LibraryFilterType) }
                if (!classic) {
                    // The grid is the first commit's LibraryGridContent (variant 1): its head (headers/StateHeaderContent 14: the
                    // filter and order the series are under, none for the library's own order, unfiltered) and filter row
                    // (LibraryScreenLambda 4: the orders and filters the library applies), its search row while its first state
                    // holds true (the screen's search is above: never), its empty row for no series, else each series the first
                    // commit's cell (SeriesItemContent, case 1, which acts as case 0): a locked one shows the Locked card; a click on
                    // the chosen series (the one focused, or clicked before) opens it (SeriesNotifyAction 0, which asks the PIN of a
                    // locked one), on another chooses it; a long press shows its groups.
                    LibraryGridContent(state, shownSeries, state.filterType, state.sortBy, choose, gridLoading, gridLoading, viewModel::refresh,
                        gridLoading, state.query, { ProviderSetupDispatcher(11, viewModel).invoke(it as String) }, gridFocus, INFO_ROW_HEIGHT.value, { state.isLocked(it as Series) }, null,
                        { viewModel.showGroups(it as Series) }, { SeriesNotifyAction(state, openSeries, it as Series, 0).invoke() },
                        { viewModel.showGroups(it as Series) }, chosenSeries, 1).invoke(grid)
                } else {
                    // The classic layout, its categories listed beside, draws the same head and filter row above the first
                    // commit's CatalogGridAction (variant 1): its empty cell, else the cells (SeriesItemContent, case 0).
                    GridScope.item(grid, GridSpans(29), TrackedComposable(StateHeaderContent(14, state), true, 1644600331))
                    GridScope.item(grid, ItemKeySelector(1), TrackedComposable(LibraryScreenLambda(state.filterType, state.sortBy, choose, gridLoading, gridLoading, state, viewModel::refresh, gridLoading, 4), true, 187647526))
                    CatalogGridAction(state, shownSeries, { state.isLocked(it as Series) }, null, gridFocus, { viewModel.showGroups(it as Series) },
                        { SeriesNotifyAction(state, openSeries, it as Series, 0).invoke() }, { viewModel.showGroups(it as Series) }, chosenSeries, gridLoading, 1)
                        .invoke(grid)
                }
            }
        }
    }
}

/**
 * One series: its details, the season tabs and the chosen season's episodes; resume plays the
 * episode the history names, and each episode plays through [onPlayEpisode] or is queued for
 * download.
 */
@Composable
fun SeriesDetailScreen(
    onPlayEpisode: (Episode) -> Unit,
    onBack: () -> Unit,
    viewModel: SeriesDetailViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.playRequests.collect { onPlayEpisode(it) }
    }
    // A stream that can't be played says why, once.
    val context = androidx.compose.ui.platform.LocalContext.current
    val activity = remember(context) { proto.parse.MainActivityLookup.findMainActivity(context) }
    LaunchedEffect(viewModel, activity) {
        // The first commit's CastLaunchCollector takes the events in the activity (ActivityEventCollector).
        if (activity != null) CastLaunchCollector(viewModel, activity, context)
    }
    val series = state.series
    if (series == null) {
        Column(Modifier.fillMaxSize().background(AppColors.Background).padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(if (state.isLoading) stringResource(R.string.series_loading) else state.error.orEmpty(), color = AppColors.TextSecondary)
            Button(stringResource(R.string.action_back), onBack)
        }
        return
    }
    // The first commit's detail layout: the backdrop, the header (SeriesDetailItem), the season picker and the
    // season's episodes. The resume button plays its episode (DispatchedAction case 24, SeriesResumeAction), Play from start the series' first; a row's click plays its
    // episode, a long press downloads it; a copy of a duplicate series is shown when chosen.
    BoxWithConstraints(Modifier.fillMaxSize().background(AppColors.Background)) {
        SeriesDetailLayout(
            series, state.selectedSeason, state.unwatchedEpisodeCount, state.resumeEpisode, state.externalRatings,
            state.isLoadingExternalRatings, state.isCasting, false,
            onBack,
            { SeriesResumeAction(viewModel)() },
            { series.seasons.firstOrNull()?.episodes?.firstOrNull()?.let(viewModel::playEpisode) },
            { SeriesFavoriteAction(viewModel)() },
            remember(viewModel) { ProviderSetupDispatcher(5, viewModel) },
            viewModel::downloadEpisode,
            viewModel::selectSource,
            viewModel::selectSeason,
        )
    }
}

/**
 * The copies of a duplicate series (its sources), each by its label on one line (VodVariantLabel), the one shown marked; choosing another shows that one (the first commit's CallbackAction 11).
 * Each is keyed by its raw series id, the first commit's key of a copies list (sync4/LambdaDispatcher kind 25, VariantSeriesKeySelector).
 */
@Composable
fun ItemRow(variants: List<VodSeriesVariant>, selectedId: Long, onSelect: (Long) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        @Suppress("UNCHECKED_CAST")
        items(variants, key = VariantSeriesKeySelector() as (VodSeriesVariant) -> Any) { variant ->
            Chip(variant.rawSeriesId == selectedId, onClick = app.chip.CallbackAction(11, onSelect, variant)) { VodVariantLabel(6, variant).invoke(this, currentComposer, 0) }
        }
    }
}

@Composable
fun SeasonTab(season: Season, isSelected: Boolean, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(if (isSelected) AppColors.Selected else AppColors.Card)) {
            // The label is the first commit's SeasonItem (kind 0, the season's name); a season read without a name shows its number.
            @Suppress("UNCHECKED_CAST")
            (SeasonItem(season.copy(name = season.name.ifBlank { "S${season.seasonNumber}" }), 0) as @Composable (Any) -> Unit)(this)
        }
    }
}

/**
 * An episode: the first commit's episode card (app/playback/EpisodeCards: its picture, its cover else [posterUrl],
 * the series' poster, sized by the screen's width; title, number and length, plot, how far it was watched); a click
 * plays it; a long press, like its Download button, downloads it. [isCompact] is the card's own (by the width).
 */
@Composable
fun EpisodeItem(episode: Episode, posterUrl: String?, onClick: () -> Unit, onLongClick: () -> Unit, isCompact: Boolean) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Surface(onClick = onClick, onLongClick = onLongClick, modifier = Modifier.weight(1f)) {
            EpisodeCards.EpisodeCard(episode, Modifier, posterUrl, currentComposer, 0)
        }
        Button(stringResource(R.string.download_action_download), onLongClick)
    }
}

/**
 * The episode to go on with ([resumable] once watched past its first seconds): it plays through [onCastClick],
 * not again while its stream is being handed on ([isCasting]); Play starts the series over through [onPlay]; the
 * favourite mark.
 */
@Composable
fun SeriesDetailsSection(
    series: Series,
    episode: Episode,
    resumable: Boolean,
    isCasting: Boolean,
    onCastClick: (Episode) -> Unit,
    onFavoriteClick: () -> Unit,
    onPlay: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        val label = stringResource(if (resumable) R.string.download_action_resume else R.string.action_play)
        androidx.tv.material3.Button({ onCastClick(episode) }, enabled = !isCasting) { Text("$label S${episode.seasonNumber}E${episode.episodeNumber}") }
        if (resumable) androidx.tv.material3.Button(onPlay) { Text(stringResource(R.string.action_play_from_start)) }
        FavoriteToggle(series, onFavoriteClick)
    }
}

/** The series' favourite mark: ♥ while it is a favourite, else the offer to add it; a click toggles it. */
@Composable
fun FavoriteToggle(series: Series, onToggle: () -> Unit) {
    androidx.tv.material3.Button(onToggle) { Text(if (series.isFavorite) "♥" else stringResource(R.string.action_add_favorite)) }
}

@Composable
private fun Chip(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Chip(selected, modifier, onClick) { Text(label, color = AppColors.TextPrimary) }
}

@Composable
private fun Chip(selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit, label: @Composable BoxScope.() -> Unit) {
    Surface(onClick = onClick, modifier = modifier) {
        Box(Modifier.background(if (selected) AppColors.Selected else AppColors.Card).padding(horizontal = 14.dp, vertical = 6.dp), content = label)
    }
}

@Composable
private fun Button(label: String, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(AppColors.Card).padding(horizontal = 20.dp, vertical = 10.dp)) {
            Text(label, color = AppColors.TextPrimary)
        }
    }
}

private const val GRID_COLUMNS = 6

// A shelf's See all: the library's action with its filter and order (LibraryActionHandler 8, 9, 10).
private val SEE_ALL_ACTIONS = mapOf(SeriesShelf.CONTINUE to 8, SeriesShelf.TOP_RATED to 9, SeriesShelf.FRESH to 10)

// The shelves that the first commit's PlaylistContent draws, by its variant (its title, key and card).
private val PLAYLIST_VARIANTS = mapOf(SeriesShelf.FRESH to 2, SeriesShelf.TOP_RATED to 3)

// SeriesLibraryViewModel.buildView orders by these and keeps by these filters.

/** The favourites shelf's header action: the whole library under its Favourites filter, in the library's order. */
private fun showFavorites(viewModel: SeriesLibraryViewModel) {
    viewModel.setFilterType(LibraryFilterType.FAVORITES)
    viewModel.setSortBy(LibrarySortBy.LIBRARY)
    viewModel.selectCategory(SeriesLibraryViewModel.FULL_LIBRARY)
}
