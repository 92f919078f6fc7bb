/*
 * Builds a titled ContentSection with no header action. Per variant, it chooses the title
 * resource, a key extractor and the flag passed to PlaylistItemContent. Variants 0 and 1 use
 * LibraryKeyExtractor, while variant 2 and every other value use ItemKeySelector. Every branch
 * forwards the same click, focus, long-click and action callbacks, the selected id and the focus
 * requester to the item content.
 */
package app.brarevel.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.chip.ContentSection
import app.brarevel.series.ItemKeySelector

/** Seção de lista sem ação de cabeçalho; a variante escolhe título, chave e conteúdo. */
@Composable
internal fun PlaylistContent(
    items: List<*>,
    onItemClick: (Any) -> Boolean,
    selectedId: Long?,
    focusRequester: FocusRequester,
    onItemFocus: (Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onItemAction: (Any?) -> Unit,
    variant: Int,
) {
    when (variant) {
        0 -> {
            val title = stringResource(2131755639)
            // remember with no keys builds the key extractor once and reuses it on later
            // recompositions.
            val key = remember { LibraryKeyExtractor(7) }
            // The content flag here is 0. Branch 2 passes 3 and the else branch passes 2, so the
            // flag does not always equal the variant.
            val itemContent = rememberComposableLambda(
                770768831,
                true,
                PlaylistItemContent(onItemClick, selectedId, focusRequester, onItemFocus, onItemLongClick, onItemAction, 0),
            )
            // Passing onSelect = null leaves this section without a header selection action,
            // unlike FavoritesContent.
            ContentSection(
                title = title,
                items = items,
                onSelect = null,
                key = key,
                itemContent = itemContent,
            )
        }
        1 -> {
            // Variant 1 shares its title resource with the else branch, but uses a library key
            // extractor instead of ItemKeySelector.
            val title = stringResource(2131755642)
            val key = remember { LibraryKeyExtractor(9) }
            val itemContent = rememberComposableLambda(
                57123038,
                true,
                PlaylistItemContent(onItemClick, selectedId, focusRequester, onItemFocus, onItemLongClick, onItemAction, 1),
            )
            ContentSection(
                title = title,
                items = items,
                onSelect = null,
                key = key,
                itemContent = itemContent,
            )
        }
        2 -> {
            val title = stringResource(2131755640)
            val key = remember { ItemKeySelector(7) }
            val itemContent = rememberComposableLambda(
                691251290,
                true,
                PlaylistItemContent(onItemClick, selectedId, focusRequester, onItemFocus, onItemLongClick, onItemAction, 3),
            )
            ContentSection(
                title = title,
                items = items,
                onSelect = null,
                key = key,
                itemContent = itemContent,
            )
        }
        else -> {
            val title = stringResource(2131755642)
            val key = remember { ItemKeySelector(6) }
            val itemContent = rememberComposableLambda(
                -22394503,
                true,
                PlaylistItemContent(onItemClick, selectedId, focusRequester, onItemFocus, onItemLongClick, onItemAction, 2),
            )
            ContentSection(
                title = title,
                items = items,
                onSelect = null,
                key = key,
                itemContent = itemContent,
            )
        }
    }
}
