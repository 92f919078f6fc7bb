package app.brarevel.headers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.home.LibraryUiState
import app.brarevel.home.MovieLibraryViewModel
import app.brarevel.series.SeriesLibraryUiState
import app.brarevel.ui.theme.AppColors
import app.brarevel.util3.LibraryLabels

/**
 * The head row of a library's grid (the first commit's home/LibraryGridContent names it; it exists nowhere), by [kind]:
 * 8 the movie library's, its category's name (All for the whole library) with the movies loaded of its count and the
 * filter and order it is under; 14 the series library's, that filter and order alone (none for the library's own order,
 * unfiltered: the first commit's LibraryLabels).
 */
class StateHeaderContent(private val kind: Int, private val state: Any) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composer.invokeComposable(0) {
            if (kind == 8) MovieHeader(state as LibraryUiState) else SeriesHeader(state as SeriesLibraryUiState)
        }
    }
}

@Composable
private fun MovieHeader(state: LibraryUiState) {
    // The whole library is headed by its chip's label rather than its marker.
    val title = if (state.selectedCategoryName == MovieLibraryViewModel.FULL_LIBRARY) stringResource(R.string.categories_all) else state.headerTitle.orEmpty()
    val label = LibraryLabels.buildLibraryLabel(state.filterType, state.sortBy)
    Text(listOfNotNull("$title  ${state.loadedCount}/${state.totalCount}", label).joinToString("  ·  "), color = AppColors.Heading, fontSize = 20.sp)
}

@Composable
private fun SeriesHeader(state: SeriesLibraryUiState) {
    LibraryLabels.buildLibraryLabel(state.filterType, state.sortBy)?.let { label -> Text(label, color = AppColors.Heading, fontSize = 20.sp) }
}
