package app.chip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A keyed row of items under [title] as the first commit's home/FavoritesContent and PlaylistContent call it
 * (`ContentSection(title, items, onSelect, key, itemContent)`): the first commit's [ContentSection.ItemSection], its
 * header action [onSelect], each item keyed by [key] and drawn by the remembered [itemContent].
 */
@Composable
fun ContentSection(title: String, items: List<*>, onSelect: (() -> Unit)?, key: (Any?) -> Any?, itemContent: ComposableLambda) {
    ContentSection.ItemSection(title, items, onSeeAll = onSelect, onItemClick = null, key = { key(it)!! }) { item, _ ->
        itemContent(item, currentComposer, 0)
    }
}
