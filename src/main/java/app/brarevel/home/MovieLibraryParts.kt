package app.brarevel.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory

/*
 * The rows of the first commit's movieLibraryContent whose composables are in no file, written from its calls.
 */

/** The continue-watching row: the movies begun, each title resumed by a click. */
@Composable
fun ListItemContent(continueWatching: List<PlaybackHistory>, onClick: (PlaybackHistory) -> Unit) {
    LibraryShelf(stringResource(R.string.continue_watching_movies), continueWatching, { it.title }, { null }, onClick)
}

/**
 * A category's row of movies: the first commit's row, CategorySectionItem label 0 (the movies under the category's
 * name; its header action asks the PIN of a locked category, else opens the category by its name).
 */
@Composable
fun ResultsCountItem(
    entry: Map.Entry<String, List<Movie>>,
    previewLookup: Map<String, *>,
    isCategoryLocked: (Category) -> Boolean,
    onLockedCategory: (Category) -> Unit,
    onOpenByName: (Any?) -> Unit,
    isLocked: (Any) -> Boolean,
    selectedId: Long?,
    focusTarget: FocusRequester,
    onLocked: (Any?) -> Unit,
    onOpen: (Any?) -> Unit,
    onLongPress: (Any?) -> Unit,
) {
    CategorySectionItem(listOf(entry), previewLookup, isCategoryLocked, onLockedCategory, onOpenByName, isLocked, selectedId, focusTarget,
        onLocked, onOpen, onLongPress, 0).invoke(null, 0, currentComposer, 0)
}

/** The spinner below the rows while the next page of category previews loads. */
@Composable
fun PreviewLoadingItem() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(strokeWidth = 2.dp)
    }
}

/** Shown after the last category row: asks once for the next page of category previews. */
@Composable
fun LoadMorePreviewTrigger(rows: List<*>, previewItems: List<*>, loadMore: () -> Unit) {
    LaunchedEffect(rows.size, previewItems.size) { loadMore() }
}
