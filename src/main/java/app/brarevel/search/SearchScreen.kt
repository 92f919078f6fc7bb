package app.brarevel.search

import app.brarevel.sync4.ProviderSetupDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import browse2.NoResultsContent
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import androidx.compose.runtime.currentComposer
import app.channel.ui.PinEntryDialogs
import app.brarevel.ui.theme.AppColors
import app.channel.ui.GuideCallbacks
import app.brarevel.multiview.SearchSurfaceContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The search screen: the query field (opened with [initialQuery] when search was asked for with
 * one), the tabs, and the active provider's matching channels, movies and series as the view
 * model finds them (a channel with a scheduled recording says so); before a search, the queries
 * remembered for the tab. A result opens through its callback.
 */
@Composable
fun SearchScreen(
    initialQuery: String,
    onChannelClick: (Channel) -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    viewModel: SearchViewModel,
) {
    // The lock checks (GuideCallbacks 4 to 6) read the state through a MutableState.
    val uiState = viewModel.uiState.collectAsMutableState()
    val state = uiState.value as SearchUiState
    val query by viewModel.queryState.collectAsState()
    val tab by viewModel.tabState.collectAsState()
    val history by viewModel.searchHistory.collectAsState()
    val recordingChannels = viewModel.channelsState.collectAsMutableState()
    val scheduledChannels = viewModel.providersState.collectAsMutableState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The query the search was opened with (a voice search) is put in the field once: the entry keeps it, so the search
    // shown again from its tab keeps what the user typed since.
    val appliedQuery = rememberSaveable { mutableStateOf<String?>(null) }
    LaunchedEffect(initialQuery) {
        if (initialQuery.isNotBlank() && initialQuery != appliedQuery.value) {
            appliedQuery.value = initialQuery
            viewModel.queryState.value = initialQuery
        }
    }
    // The search field takes the focus once the screen opens (SearchScreenTracking).
    val fieldFocus = remember { FocusRequester() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = SearchScreenTracking(fieldFocus, null) as suspend CoroutineScope.() -> Unit)
    // The parental PIN (PinSubmitAction): a locked result opens once the PIN unlocks its category;
    // a long press asks for the PIN to lock or unlock the result's category.
    val context = LocalContext.current
    val pinCategoryMode = remember { mutableStateOf<Any?>(false) }
    val pinCategoryId = remember { mutableStateOf<Any?>(null) }
    val pinContentType = remember { mutableStateOf<Any?>(null) }
    val pinCategoryLocked = remember { mutableStateOf<Any?>(false) }
    val pinOpen = remember { mutableStateOf<Any?>(false) }
    val pinError = remember { mutableStateOf<Any?>(null) }
    val pinChannel = remember { mutableStateOf<Any?>(null) }
    val pinMovie = remember { mutableStateOf<Any?>(null) }
    val pinSeries = remember { mutableStateOf<Any?>(null) }
    val pinSubmit = remember(viewModel, onChannelClick, onMovieClick, onSeriesClick) {
        PinSubmitAction(
            scope, viewModel, context, pinCategoryMode, pinCategoryId, pinContentType, pinCategoryLocked, pinOpen, pinError,
            pinChannel, pinMovie, pinSeries, { it?.let(onChannelClick) }, { it?.let(onMovieClick) }, { it?.let(onSeriesClick) },
        )
    }
    if (pinOpen.value == true) {
        // The first commit's PIN dialog (PinEntryDialogs): four digits submit themselves.
        PinEntryDialogs.PinEntryDialog(
            0, 0,
            // SearchStateReset: closed, out of lock mode, no error, held result or category.
            onDismissRequest = SearchStateReset(pinOpen, pinError, pinChannel, pinMovie, pinSeries, pinCategoryMode, pinCategoryId, pinContentType)
                as () -> Unit,
            onPinEntered = { pinSubmit(it) },
            composer = currentComposer,
            title = stringResource(R.string.pin_enter_title),
            message = pinError.value as String?,
        )
    }
    val movieLocked = remember { GuideCallbacks(uiState, 4) }
    val seriesLocked = remember { GuideCallbacks(uiState, 5) }
    // A click opens the result, or holds it and asks for the PIN while it is locked (ItemClickHandler).
    @Suppress("UNCHECKED_CAST")
    val openMovie = remember(onMovieClick) { ItemClickHandler(onMovieClick as kotlin.jvm.functions.Function1<Any?, Unit>, pinMovie, pinOpen, 0) }
    @Suppress("UNCHECKED_CAST")
    val openSeries = remember(onSeriesClick) { ItemClickHandler(onSeriesClick as kotlin.jvm.functions.Function1<Any?, Unit>, pinSeries, pinOpen, 1) }
    // A long press on a channel selects it for the action sheet (the first commit's SelectionHandler 2); the sheet
    // is in no file, so the selection asks for the PIN to lock or unlock its category, as the other results do.
    val sheetChannel = remember { mutableStateOf<Any?>(null) }
    val sheetMovie = remember { mutableStateOf<Any?>(null) }
    val sheetSeries = remember { mutableStateOf<Any?>(null) }
    val sheetFavorite = remember { mutableStateOf<Any?>(false) }
    val sheetVisible = remember { mutableStateOf<Any?>(false) }
    // SearchStateInit closes the sheet, then holds the category, its type and lock flag and opens the PIN in lock mode.
    val lockCategory = { categoryId: Long?, type: ContentType, isLocked: Boolean ->
        if (categoryId != null) {
            SearchStateInit(categoryId, type, isLocked, sheetVisible, pinCategoryId, pinContentType, pinCategoryLocked, pinCategoryMode, pinOpen).invoke()
        }
    }
    if (sheetVisible.value == true) {
        LaunchedEffect(Unit) {
            (sheetChannel.value as? Channel)?.let { lockCategory(it.categoryId, ContentType.LIVE, it.isUserProtected) }
            (sheetMovie.value as? Movie)?.let { lockCategory(it.categoryId, ContentType.MOVIE, it.isUserProtected) }
            (sheetSeries.value as? Series)?.let { lockCategory(it.categoryId, ContentType.SERIES, it.isUserProtected) }
            sheetVisible.value = false
        }
    }
    // A long press on a movie or series selects it for the sheet too (SelectionHandler 0 and 1).
    val selectMovie = remember { SelectionHandler(sheetChannel, sheetMovie, sheetSeries, sheetFavorite, sheetVisible, 0) }
    val selectSeries = remember { SelectionHandler(sheetChannel, sheetMovie, sheetSeries, sheetFavorite, sheetVisible, 1) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
        contentPadding = PaddingValues(start = 48.dp, end = 48.dp, top = 24.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item(key = "head") {
            // The first commit's search surface (SearchContent variant 1, moved to multiview/SearchSurfaceContent): the
            // title beside the hint or the result count, the TV search field (its Search records the query,
            // SearchQuerySubmit), the tabs (SearchTabChipRow: a click shows that tab, ProviderSetupDispatcher case 4) and,
            // while any are remembered for the tab, the recent queries (SearchRecentChipItem: a click puts one in the
            // field, ProviderSetupDispatcher case 3) with Clear.
            val selected = stringResource(R.string.search_filter_selected)
            val onTab = remember(viewModel) { ProviderSetupDispatcher(4, viewModel) }
            val onRecent = remember(viewModel) { ProviderSetupDispatcher(3, viewModel) }
            @Suppress("UNCHECKED_CAST")
            val onSubmit = { scope.launch(block = SearchQuerySubmit(query, viewModel, focusManager, null) as suspend CoroutineScope.() -> Unit); Unit }
            val count = state.channels.size + state.movies.size + state.series.size
            SearchSurfaceContent(
                query, ProviderSetupDispatcher(3, viewModel), fieldFocus, onSubmit, tab, onTab, selected, history, count, onRecent,
                viewModel::clearSearchHistory,
            ).invoke(this, currentComposer, 0)
        }
        when {
            !state.hasActiveProvider -> item(key = "no_provider") {
                Column {
                    Text(stringResource(R.string.setup_title_no_provider), color = AppColors.Heading, fontSize = 20.sp)
                    Text(stringResource(R.string.setup_message_no_provider), color = AppColors.TextSecondary)
                }
            }
            // Before a search the surface shows the hint and the recent queries.
            !state.hasSearched -> Unit
            state.isLoading -> item(key = "loading") {
                Text(stringResource(R.string.loading_content), color = AppColors.TextSecondary)
            }
            state.hasNoResults() -> {
                if (state.hasSearchError) {
                    item(key = "error") { Text(stringResource(R.string.search_error), color = AppColors.Error) }
                }
                item(key = "empty") {
                    // The first commit's no-results card (browse2/SearchResultsLambda 1, moved to NoResultsContent): No results,
                    // its list's summary (no file says what the list holds; the screen has none to give) and Clear search,
                    // which empties the query.
                    val clear = remember(viewModel) { { ProviderSetupDispatcher(3, viewModel).invoke(""); Unit } }
                    Surface(colors = SurfaceDefaults.colors(AppColors.Card)) { NoResultsContent(emptyList<Any>(), clear).invoke(this, currentComposer, 0) }
                }
            }
            else -> {
                if (state.hasSearchError) {
                    item(key = "error") { Text(stringResource(R.string.search_error), color = AppColors.Error) }
                }
                if (state.channels.isNotEmpty()) {
                    // The channel results, one group, drawn by the first commit's ContentListSection through ChannelList.
                    @Suppress("UNCHECKED_CAST")
                    val section = ContentListSection(
                        listOf(state.channels), uiState, onChannelClick as (Any?) -> Any?, recordingChannels, scheduledChannels,
                        pinChannel, pinOpen, sheetChannel, sheetMovie, sheetSeries, sheetFavorite, sheetVisible,
                    ) as @Composable LazyItemScope.(Int) -> Unit
                    items(1, key = { "channels" }, itemContent = section)
                }
                if (state.movies.isNotEmpty()) {
                    item(key = "movies") { MovieList(state.movies, movieLocked, { m, locked -> openMovie(m, locked) }, { selectMovie(it) }) }
                }
                if (state.series.isNotEmpty()) {
                    item(key = "series") { SeriesList(state.series, seriesLocked, { m, locked -> openSeries(m, locked) }, { selectSeries(it) }) }
                }
            }
        }
    }
}

/**
 * Whether a result is locked: the parental control is on, the result is adult or protected by the user, and its
 * category (none counts as locked) was not unlocked with the PIN; [state] holds the screen's [SearchUiState].
 */
fun isContentLocked(state: MutableState<Any?>, categoryId: Long?, isAdult: Boolean, isUserProtected: Boolean): Boolean {
    val ui = state.value as SearchUiState
    return ui.parentalControlLevel >= 1 && (isAdult || isUserProtected) && (categoryId == null || categoryId !in ui.unlockedCategoryIds)
}

/**
 * One group of channel results (ContentListSection draws each), a channel a tile marked while it is being recorded
 * ([recording]) or has a scheduled recording ([scheduled]): a click opens it through [onClick] with whether
 * [isLocked] holds, a long press hands it to [onLongClick].
 */
@Composable
fun ChannelList(channels: List<Channel>, recording: Set<Long>, scheduled: Set<Long>, isLocked: (Channel) -> Any?, onClick: (Channel, Boolean) -> Unit, onLongClick: (Channel) -> Unit) {
    val recordingLabel = stringResource(R.string.player_recording)
    val scheduledLabel = stringResource(R.string.recording_summary_scheduled)
    ResultRow(stringResource(R.string.search_section_channels), channels, { it.id }, { it.name },
        { if (it.id in recording) recordingLabel else if (it.id in scheduled) scheduledLabel else it.categoryName },
        { onClick(it, isLocked(it) as Boolean) }, onLongClick)
}

/**
 * The movie results (the lost screen's MovieList, written from its call in ScreenEffectRunner): a click opens a
 * movie through [onClick] with whether [isLocked] holds, a long press hands it to [onLongClick].
 */
@Composable
fun MovieList(movies: List<Movie>, isLocked: (Any?) -> Any?, onClick: (Any?, Any?) -> Unit, onLongClick: (Any?) -> Unit) {
    ResultRow(stringResource(R.string.search_section_movies), movies, { it.id }, { it.name }, { it.genre }, { onClick(it, isLocked(it)) }, onLongClick)
}

/** The series results (the lost screen's SeriesList, written from its call in ScreenEffectRunner), as [MovieList]. */
@Composable
fun SeriesList(series: List<Series>, isLocked: (Any?) -> Any?, onClick: (Any?, Any?) -> Unit, onLongClick: (Any?) -> Unit) {
    ResultRow(stringResource(R.string.search_section_series), series, { it.id }, { it.name }, { it.genre }, { onClick(it, isLocked(it)) }, onLongClick)
}

/** A flow's values as a [MutableState], which the first commit's callbacks and sections take. */
@Composable
private fun StateFlow<*>.collectAsMutableState(): MutableState<Any?> {
    val state = remember(this) { mutableStateOf<Any?>(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/**
 * One section of results under its [title], a row of tiles; a tile opens its item through [onClick],
 * a long press hands it to [onLongClick].
 */
@Composable
private fun <T> ResultRow(title: String, items: List<T>, key: (T) -> Long, name: (T) -> String, detail: (T) -> String?, onClick: (T) -> Unit, onLongClick: (T) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppColors.Heading)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items, key = key) { item ->
                Surface(onClick = { onClick(item) }, onLongClick = { onLongClick(item) }) {
                    Column(Modifier.background(AppColors.Card).padding(12.dp)) {
                        Text(name(item), color = AppColors.TextPrimary, maxLines = 2)
                        detail(item)?.let { Text(it, color = AppColors.TextTertiary, fontSize = 12.sp, maxLines = 1) }
                    }
                }
            }
        }
    }
}

/** A card of the search screen with its [title], marked when [isSelected] (the first commit's tabs and recent queries draw it, SearchTabChipItem and SearchRecentChipItem). */
@Composable
fun SuggestionCard(title: String, modifier: Modifier, isSelected: Boolean, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = modifier) {
        Box(Modifier.background(if (isSelected) AppColors.Selected else AppColors.Card).padding(horizontal = 14.dp, vertical = 6.dp)) {
            Text(title, color = AppColors.TextPrimary)
        }
    }
}

/** A label as the first commit's channel/ui/StringContentLambda draws it (3; lost wholly, no built screen draws it). */
@Composable
fun SectionTitle(label: String) = Text(label)
