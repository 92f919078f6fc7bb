package app.brarevel.home

/**
 * The header action of the movie favourites' shelf (the first commit's FavoritesContent, variant 0, remembers it as
 * `LibraryItemAction(onSelect, state, 1)`; it exists nowhere): hands [onSelect] the library's [state].
 */
class LibraryItemAction(private val onSelect: (Any?) -> Unit, private val state: CatalogUiState, private val kind: Int) : () -> Unit {
    override fun invoke() = onSelect(state)
}
