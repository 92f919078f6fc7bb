package app.brarevel.home

import kotlinx.coroutines.flow.update
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import grid.GridScope
import app.brarevel.headers.StateHeaderContent
import browse2.LibraryScreenLambda
import composition.TrackedComposable
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.lazy.rememberLazyListState
import kotlinx.coroutines.CoroutineScope
import browse2.VodClassicCategoryOption
import app.brarevel.prefs.UiStyle
import app.brarevel.domain.model.Category
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.ui.theme.AppColors
import app.guide.PlayerActionReference
import kotlin.math.absoluteValue

/**
 * The movie library: a row of categories (all movies first), then either the shelves or the grid of
 * the chosen category, under its sort and filter choices, which loads its next page when its last
 * row is reached.
 */
@Composable
fun MoviesScreen(
    onOpenMovie: (Movie) -> Unit,
    onResume: (PlaybackHistory) -> Unit,
    viewModel: MovieLibraryViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val searchFocus = remember { FocusRequester() }
    val initialFocus = remember { FocusRequester() }
    // At parental levels 1-2 a locked category or movie asks the PIN first; one unlocked opens.
    val askPin = rememberLibraryPinPrompt(viewModel::unlockCategory)
    // A locked movie without a category can't be unlocked.
    val unlockMovie: (Movie) -> Unit = { movie -> (MovieCategoryIdAccessor.get(movie) as Long?)?.let { categoryId -> askPin(categoryId.absoluteValue) { onOpenMovie(movie) } } }
    val openMovie: (Movie) -> Unit = { movie -> if (!state.isLocked(movie)) onOpenMovie(movie) else unlockMovie(movie) }
    // A title opens only once the library has loaded (the first commit's MovieOpenTask: 0 the grid, 1 the shelves).
    val openShelfMovie: (Movie) -> Unit = { movie -> MovieOpenTask(state, openMovie, movie, 1).invoke() }
    val creatingGroup = remember { mutableStateOf(false) }
    // The grid's chosen movie; the cells' focus requester, which no movie takes here (no id is given it), and their
    // loading flag (the grid shows once loaded).
    val chosenMovie = remember { mutableStateOf<Movie?>(null) }
    val gridFocus = remember { FocusRequester() }
    val gridLoading = remember { mutableStateOf(false) }
    // The classic layout (Settings, Browse style) lists the categories beside the grid and always shows one: the first
    // commit's CategoryLoadCoroutine chooses the state's (selectedId) once the library has loaded.
    val classic = state.uiStyle == UiStyle.CLASSIC
    LaunchedEffect(state.uiStyle, state.errorMessage, state.isLoading, state.selectedId) {
        @Suppress("UNCHECKED_CAST")
        (CategoryLoadCoroutine(state, { name: Any? -> viewModel.selectCategory(name as String?) }, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // A classic row chooses its category; a locked one asks the PIN first, a user's group shows its movies.
    val chooseCategory: (Category) -> Unit = { category ->
        if (state.isLocked(category)) {
            askPin(category.id.absoluteValue) { viewModel.selectCategory(category.name) }
        } else {
            if (category.isVirtual && state.selectedCategoryName != category.name) CategoryActions(viewModel, category, 3).invoke()
            viewModel.chooseCategory(category)
        }
    }
    // The grid asks for its next page through the first commit's load-more trigger (FlowCollectionLambda): once the
    // list's last item shows, while pages remain and none is loading (a page the parental level hides wholly leaves the
    // end in view, so the next follows).
    val listState = rememberLazyListState()
    LoadMoreAtEnd(listState, state.hasMorePreview, state.isPreviewLoading, null, viewModel::loadMore)
    // The whole library (the All chip, or the classic list's row): the first commit's bound reference, guide/PlayerActionReference 5.
    val showAll = PlayerActionReference(0, viewModel, MovieLibraryViewModel::class.java, "showFullLibrary", "showFullLibrary()V", 0, 5)::invoke
    Row(Modifier.fillMaxSize().background(AppColors.Background)) {
        if (classic) {
            val all = VodClassicCategoryOption(MovieLibraryViewModel.FULL_LIBRARY, stringResource(R.string.categories_all), 0, state.selectedCategoryName == MovieLibraryViewModel.FULL_LIBRARY,
                showAll, null, false)
            ClassicCategoryList(listOf(all) + state.categories.map { category ->
                VodClassicCategoryOption(category.id.toString(), category.name, category.count, state.selectedCategoryName == category.name, { chooseCategory(category) }, null, state.isLocked(category))
            }, initialFocus, Modifier.width(CLASSIC_LIST_WIDTH).fillMaxHeight().padding(start = 48.dp))
        }
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(start = 48.dp, end = 48.dp, top = 24.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item(key = "categories") {
                // The library's first content takes the focus once shown (the first commit's InitialContentLogger, kind 0).
                LaunchedEffect(Unit) { InitialContentLogger(0, initialFocus).log() }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The library's search field (the first commit's ActionItemContent): a typed title shows the movies that match.
                    item(key = "search") { ActionItemContent(query, { viewModel.searchQuery.value = it }, searchFocus, 0) }
                    // The classic layout lists the categories beside the grid instead.
                    if (!classic) item {
                        // The whole library: the first commit's All (guide/PlayerActionReference 5).
                        CategoryChipButton(stringResource(R.string.categories_all), state.selectedCategoryName == MovieLibraryViewModel.FULL_LIBRARY, Modifier.focusRequester(initialFocus), showAll)
                    }
                    items(if (classic) emptyList() else state.categories, key = { it.id }) { category ->
                        val locked = state.isLocked(category)
                        CategoryChipButton(if (locked) "$LOCK_MARK${category.name}" else category.name, state.selectedCategoryName == category.name) {
                            // Choosing the shown category again goes back to the shelves.
                            if (locked) {
                                askPin(category.id.absoluteValue) { viewModel.selectCategory(category.name) }
                            } else {
                                if (state.selectedCategoryName == category.name) viewModel.selectCategory(null) else viewModel.chooseCategory(category)
                                // A user's group shows the movies put into it.
                                if (category.isVirtual && state.selectedCategoryName != category.name) CategoryActions(viewModel, category, 3).invoke()
                            }
                        }
                    }
                    item { CategoryChipButton(stringResource(R.string.group_action_create), creatingGroup.value) { creatingGroup.value = !creatingGroup.value } }
                }
            }
            state.message?.let { message -> item(key = "message") { Text(message, color = AppColors.TextSecondary) } }
            if (creatingGroup.value) {
                item(key = "create") {
                    Column {
                        GroupNameField("", stringResource(R.string.action_create)) { name ->
                            CategoryNameInput(viewModel, 1).invoke(name)
                            if (viewModel.validateCategoryName(null, name.trim()) == null) creatingGroup.value = false
                        }
                        state.createCategoryError?.let { Text(it, color = AppColors.Error) }
                    }
                }
            }
            // The shown category's actions: a provider's category is hidden, a user's group renamed or deleted.
            state.categories.firstOrNull { it.name == state.selectedCategoryName }?.let { category ->
                item(key = "category_actions") {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (!category.isVirtual) {
                            ActionButton(stringResource(R.string.category_option_hide), CategoryActions(viewModel, category, 0))
                        } else {
                            ActionButton(stringResource(R.string.category_option_rename), CategoryActions(viewModel, category, 1))
                            ActionButton(stringResource(R.string.category_option_delete), CategoryActions(viewModel, category, 2))
                        }
                    }
                }
            }
            // The groups of a long-pressed movie: each marked one takes it out, another puts it in.
            state.selectedMovie?.takeIf { state.isDetailOpen }?.let { movie ->
                item(key = "movie_groups") {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(movie.name, color = AppColors.Heading)
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(state.categories.filter { it.isVirtual }, key = { it.id }) { group ->
                                val member = group.id in state.movieGroups
                                CategoryChipButton(if (member) "✓ ${group.name}" else "+ ${group.name}", member, onClick = MovieGroupAction(if (member) 1 else 0, viewModel, movie).let { { it(group) } })
                            }
                            // In its opened group, the movie moves one place earlier.
                            if (state.categoryMoviesCategory?.name == state.selectedCategoryName && state.categoryMovies.indexOfFirst { it.id == movie.id } > 0) {
                                item { CategoryChipButton(stringResource(R.string.category_option_move), false) { viewModel.moveInGroup(movie) } }
                            }
                            item { CategoryChipButton(stringResource(if (movie.isFavorite) R.string.channel_option_remove_favorite else R.string.action_add_favorite), movie.isFavorite) { viewModel.toggleFavorite(movie) } }
                            item { CategoryChipButton(stringResource(R.string.action_close), false, onClick = viewModel::dismissGroups) }
                        }
                    }
                }
            }
            state.categoryToRename?.takeIf { state.showRenameDialog }?.let { category ->
                item(key = "rename") {
                    Column {
                        // The name typed is saved through the library's action 6; a valid one closes the dialog (action 2).
                        GroupNameField(category.name, stringResource(R.string.form_action_save)) { name ->
                            viewModel.uiState.update { it.copy(editedValue = name) }
                            LibraryActionTask(viewModel, 6).invoke()
                            if (viewModel.validateCategoryName(category.id, name.trim()) == null) LibraryActionTask(viewModel, 2).invoke()
                        }
                        state.renameError?.let { Text(it, color = AppColors.Error) }
                    }
                }
            }
            state.categoryToDelete?.takeIf { state.showDeleteDialog }?.let { category ->
                item(key = "delete") {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(category.name, color = AppColors.TextPrimary)
                        // The library's action 4 deletes the group, action 3 closes the dialog.
                        ActionButton(stringResource(R.string.action_confirm)) {
                            LibraryActionTask(viewModel, 4).invoke()
                            LibraryActionTask(viewModel, 3).invoke()
                        }
                        ActionButton(stringResource(R.string.action_cancel)) { LibraryActionTask(viewModel, 3).invoke() }
                    }
                }
            }
            if (state.selectedCategoryName == null && query.isBlank()) {
                // The shelves are the first commit's movieLibraryContent: continue watching, the favourites (FavoritesContent,
                // variant 0: its posters MediaPosterContent, its header action the whole library's favourites), the fresh and
                // top rated rows (PlaylistContent, variants 0 and 1: MediaItemContent's cards), then a row per category of the
                // previews (the state's grouped movies, which nothing fills yet), their loading row and next-page trigger.
                // A shelf's header action: the favourites' (handed the state) shows the whole library's favourites, a category
                // row's (handed the category's name) opens that category.
                val openSection: (Any?) -> Unit = { section -> if (section is String) viewModel.selectCategory(section) else showFavorites(viewModel) }
                movieLibraryContent(state.continueWatching, state.shown(state.favorites), state.shown(state.sections[InsertEntityBlock.FRESH].orEmpty()),
                    state.shown(state.sections[InsertEntityBlock.TOP_RATED].orEmpty()), state.grouped.entries.toList(), state, onResume,
                    openSection, { state.isLocked(it as Movie) }, SHELF_POSTER_WIDTH.value, null, initialFocus,
                    { unlockMovie(it as Movie) }, { openShelfMovie(it as Movie) }, { viewModel.showGroups(it as Movie) },
                    state.categories.associateBy { it.name }, state::isLocked, { category -> askPin(category.id.absoluteValue) { viewModel.selectCategory(category.name) } },
                    state.movies, viewModel::loadMore)
                // Nothing on any shelf: the first commit's loading row while the library loads, then its empty row.
                if (state.continueWatching.isEmpty() && state.shown(state.favorites + state.sections[InsertEntityBlock.FRESH].orEmpty() + state.sections[InsertEntityBlock.TOP_RATED].orEmpty()).isEmpty()) {
                    item(key = "empty") { InfoRowContent(if (state.isLoading) 0 else 1, INFO_ROW_HEIGHT) }
                }
            } else {
                // A user's group opened through its chip shows its own movies.
                val opened = state.categoryMoviesCategory?.takeIf { it.name == state.selectedCategoryName }
                val movies = state.shown(if (opened != null) viewModel.groupMovies(state) else state.movies)
                val gridState = state.copy(isLoading = state.isLoading || state.isPreviewLoading && movies.isEmpty()).let { if (opened != null) it.copy(movies = movies, totalCount = movies.size) else it }
                val grid = GridScope(this, GRID_COLUMNS) { i -> Modifier.width(SHELF_POSTER_WIDTH).onFocusChanged { if (it.hasFocus) chosenMovie.value = movies[i] } }
                // An order or a filter chosen in the grid's filter row (browse2/LibraryScreenLambda 2).
                val choose: (Any?) -> Any? = { choice -> if (choice is LibrarySortBy) viewModel.setSortBy(choice) else viewModel.setFilterType(choice as LibraryFilterType) }
                if (!classic) {
                    // The grid is the first commit's LibraryGridContent (variant 0): its head (headers/StateHeaderContent 8: the
                    // category, the movies loaded of its count, the filter and order) and filter row (LibraryScreenLambda 2), its
                    // search row while its first state holds true (the screen's search is above: never), then its loading row while
                    // the library (or the grid's first page) loads, its empty row for no movie, else each movie the first commit's
                    // cell (MovieListItemContent, mode 1, which acts as mode 0): a locked one shows the Locked card; a click on the
                    // chosen movie (the one focused, or clicked before) asks the PIN of a locked one, opens another once the library
                    // has loaded (MovieOpenTask 0); on another it chooses it; a long press shows its groups.
                    LibraryGridContent(gridState, movies, state.filterType, state.sortBy, choose, gridLoading, gridLoading, viewModel::refresh,
                        gridLoading, query, { viewModel.searchQuery.value = it as String }, gridFocus, INFO_ROW_HEIGHT.value, { state.isLocked(it as Movie) }, null,
                        { viewModel.showGroups(it as Movie) }, { (it as Movie).let { movie -> if (state.isLocked(movie)) unlockMovie(movie) else MovieOpenTask(state, openMovie, movie, 0).invoke() } },
                        { viewModel.showGroups(it as Movie) }, chosenMovie, 0).invoke(grid)
                } else {
                    // The classic layout, its categories listed beside, draws the same head and filter row above the first
                    // commit's CatalogGridAction (variant 0): its loading cell, its empty cell, else the cells (MovieListItemContent,
                    // mode 0).
                    GridScope.item(grid, LibraryKeyExtractor(0), TrackedComposable(StateHeaderContent(8, gridState), true, 1473136115))
                    GridScope.item(grid, LibraryKeyExtractor(2), TrackedComposable(LibraryScreenLambda(state.filterType, state.sortBy, choose, gridLoading, gridLoading, gridState, viewModel::refresh, gridLoading, 2), true, 16183310))
                    CatalogGridAction(gridState, movies, { state.isLocked(it as Movie) }, null, gridFocus,
                        { viewModel.showGroups(it as Movie) }, { (it as Movie).let { movie -> if (state.isLocked(movie)) unlockMovie(movie) else MovieOpenTask(state, openMovie, movie, 0).invoke() } },
                        { viewModel.showGroups(it as Movie) }, chosenMovie, gridLoading, 0)
                        .invoke(grid)
                }
            }
        }
    }
}

/** A group's name typed into a field that starts with [initial]; [action] hands it to [onSubmit]. */
@Composable
internal fun GroupNameField(initial: String, action: String, onSubmit: (String) -> Unit) {
    val name = remember(initial) { mutableStateOf(initial) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        BasicTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.width(320.dp).background(AppColors.Surface, RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 10.dp),
            singleLine = true,
            textStyle = TextStyle(color = AppColors.TextPrimary),
            cursorBrush = SolidColor(AppColors.Accent),
            decorationBox = { field ->
                if (name.value.isEmpty()) Text(stringResource(R.string.group_name_hint), color = AppColors.TextTertiary)
                field()
            },
        )
        ActionButton(action) { onSubmit(name.value) }
    }
}

@Composable
internal fun CategoryChipButton(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = modifier) {
        Box(Modifier.background(if (selected) AppColors.Selected else AppColors.Card).padding(horizontal = 14.dp, vertical = 6.dp)) {
            Text(label, color = AppColors.TextPrimary)
        }
    }
}

private const val GRID_COLUMNS = 6

/** The height of the libraries' loading and empty rows (InfoRowContent). */
internal val INFO_ROW_HEIGHT = 200.dp

/** The favourites shelf's header action: the whole library under its Favourites filter, in the library's order. */
private fun showFavorites(viewModel: MovieLibraryViewModel) {
    viewModel.setFilterType(LibraryFilterType.FAVORITES)
    viewModel.setSortBy(LibrarySortBy.LIBRARY)
    viewModel.selectCategory(MovieLibraryViewModel.FULL_LIBRARY)
}
