/*
 * Holds one favourites section for display: its key, texts, items, and whether it can be
 * reordered.
 */
package saved

internal data class FavoriteSectionUiModel(
    val key: String,
    val title: String,
    val subtitle: String,
    val items: List<*>,
    val reorderable: Boolean,
)
