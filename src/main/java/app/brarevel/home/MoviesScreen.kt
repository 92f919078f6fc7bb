package app.brarevel.home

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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.dashboard.ShelfRow
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.ui.theme.AppColors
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
    // At parental levels 1-2 a locked category or movie asks the PIN first; one unlocked opens.
    val askPin = rememberLibraryPinPrompt(viewModel::unlockCategory)
    val openMovie: (Movie) -> Unit = { movie ->
        if (!state.isLocked(movie)) {
            onOpenMovie(movie)
        } else {
            // A locked movie without a category can't be unlocked.
            movie.categoryId?.let { categoryId -> askPin(categoryId.absoluteValue) { onOpenMovie(movie) } }
        }
    }
    val movieLabel: (Movie) -> String = { movie -> if (state.isLocked(movie)) "$LOCK_MARK${movie.name}" else movie.name }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
        contentPadding = PaddingValues(start = 48.dp, end = 48.dp, top = 24.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(key = "categories") {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    CategoryChipButton(stringResource(R.string.categories_all), state.selectedCategoryName == MovieLibraryViewModel.FULL_LIBRARY) {
                        viewModel.selectCategory(MovieLibraryViewModel.FULL_LIBRARY)
                    }
                }
                items(state.categories, key = { it.id }) { category ->
                    val locked = state.isLocked(category)
                    CategoryChipButton(if (locked) "$LOCK_MARK${category.name}" else category.name, state.selectedCategoryName == category.name) {
                        // Choosing the shown category again goes back to the shelves.
                        if (locked) {
                            askPin(category.id.absoluteValue) { viewModel.selectCategory(category.name) }
                        } else {
                            viewModel.selectCategory(if (state.selectedCategoryName == category.name) null else category.name)
                        }
                    }
                }
            }
        }
        if (state.selectedCategoryName == null) {
            item(key = "continue") { ShelfRow(stringResource(R.string.continue_watching_movies), state.continueWatching, { it.title }, { null }, onResume) }
            item(key = "favorites") { ShelfRow(stringResource(R.string.favorites_movies), state.shown(state.favorites), movieLabel, { it.year }, openMovie) }
            item(key = "fresh") { ShelfRow(stringResource(R.string.recommended_movies), state.shown(state.freshMovies), movieLabel, { it.year }, openMovie) }
            item(key = "top") { ShelfRow(stringResource(R.string.top_rated_movies), state.shown(state.topRatedMovies), movieLabel, { it.year }, openMovie) }
        } else {
            item(key = "title") {
                // The whole library is headed by its chip's label rather than its marker.
                val title = if (state.selectedCategoryName == MovieLibraryViewModel.FULL_LIBRARY) stringResource(R.string.categories_all) else state.headerTitle.orEmpty()
                Text("$title  ${state.loadedCount}/${state.totalCount}", color = AppColors.Heading, fontSize = 20.sp)
            }
            item(key = "order") {
                LibraryOrderChips(LibrarySortBy.entries, state.sortBy, viewModel::setSortBy, LibraryFilterType.entries, state.filterType, viewModel::setFilterType)
            }
            val rows = state.shown(state.movies).chunked(GRID_COLUMNS)
            if (rows.isEmpty() && state.hasMorePreview) {
                // Every movie loaded so far is hidden by the parental level: the next page is asked for.
                item(key = "more") { LaunchedEffect(state.movies.size) { viewModel.loadMore() } }
            }
            items(rows.size) { index ->
                if (index == rows.lastIndex) {
                    // Reaching the last row asks for the next page once per loaded count (a page the
                    // parental level hides wholly leaves the row count as it was).
                    LaunchedEffect(state.movies.size) { viewModel.loadMore() }
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(rows[index], key = { it.id }) { movie -> MovieTile(movie, movieLabel(movie)) { openMovie(movie) } }
                }
            }
            if (state.isPreviewLoading) {
                item(key = "loading") { Text(stringResource(R.string.loading_content), color = AppColors.TextSecondary) }
            }
        }
    }
}

@Composable
internal fun CategoryChipButton(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(if (selected) AppColors.Selected else AppColors.Card).padding(horizontal = 14.dp, vertical = 6.dp)) {
            Text(label, color = AppColors.TextPrimary)
        }
    }
}

@Composable
private fun MovieTile(movie: Movie, label: String, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Column(Modifier.background(AppColors.Card).padding(12.dp)) {
            Text(label, color = AppColors.TextPrimary, maxLines = 2)
            movie.year?.let { Text(it, color = AppColors.TextTertiary, fontSize = 12.sp) }
        }
    }
}

private const val GRID_COLUMNS = 6

