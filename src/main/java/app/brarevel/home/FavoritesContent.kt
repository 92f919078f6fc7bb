/*
 * Builds a titled ContentSection of poster items whose header selection is bound to a screen
 * state. Variant 0 casts uiState to CatalogUiState and uses the library-side action and key types,
 * while any other variant casts it to SeriesLibraryUiState and uses the series-side ones. Each
 * item is drawn by MediaPosterContent, which receives the item callbacks, the width converted to
 * dp, the selected id, the focus requester and a flag of 0 or 1 matching the branch.
 */
package app.brarevel.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chip.ContentSection
import app.brarevel.compose.invokeComposable
import app.brarevel.series.ItemKeySelector
import app.brarevel.series.SeriesItemAction
import app.brarevel.series.SeriesLibraryUiState

/** Seção de biblioteca com ação de cabeçalho ligada ao estado; a variante escolhe catálogo ou séries. */
@Composable
internal fun FavoritesContent(
    items: List<*>,
    onSelect: (Any?) -> Unit,
    uiState: Any?,
    onItemClick: (Any) -> Boolean,
    itemWidth: Float,
    selectedId: Long?,
    focusRequester: FocusRequester,
    onItemFocus: (Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onItemAction: (Any?) -> Unit,
    variant: Int,
) {
    when (variant) {
        0 -> {
            val title = stringResource(2131755551)
            // The cast throws ClassCastException if the state has another type, so uiState must
            // match the variant.
            val state = uiState as CatalogUiState
            // Keyed on onSelect and state, so a new header action is built only when either of
            // them changes. Otherwise the cached one is reused.
            val onSectionSelect = remember(onSelect, state) { LibraryItemAction(onSelect, state, 1) }
            val key = remember { LibraryKeyExtractor(8) }
            // item!! throws NullPointerException if the list holds a null element, so items must
            // not contain nulls.
            val itemContent = rememberComposableLambda(
                1484414624,
                true,
                { item: Any?, composer: Composer, changed: Int -> composer.invokeComposable(changed) { MediaPosterContent(onItemClick, itemWidth.dp, selectedId, focusRequester, onItemFocus, onItemLongClick, onItemAction, 0)(item!!) } },
            )
            ContentSection(
                title = title,
                items = items,
                onSelect = onSectionSelect,
                key = key,
                itemContent = itemContent,
            )
        }
        else -> {
            val title = stringResource(2131755551)
            // Any non-zero variant requires a SeriesLibraryUiState here. The title uses the same
            // string resource as variant 0.
            val state = uiState as SeriesLibraryUiState
            val onSectionSelect = remember(onSelect, state) { SeriesItemAction(onSelect, state, 1) }
            val key = remember { ItemKeySelector(5) }
            val itemContent = rememberComposableLambda(
                1404897083,
                true,
                { item: Any?, composer: Composer, changed: Int -> composer.invokeComposable(changed) { MediaPosterContent(onItemClick, itemWidth.dp, selectedId, focusRequester, onItemFocus, onItemLongClick, onItemAction, 1)(item!!) } },
            )
            ContentSection(
                title = title,
                items = items,
                onSelect = onSectionSelect,
                key = key,
                itemContent = itemContent,
            )
        }
    }
}
