package app.brarevel.series

/**
 * The header action of the series favourites' shelf (the first commit's home/FavoritesContent, its series variant,
 * remembers it as `SeriesItemAction(onSelect, state, 1)`; it exists nowhere): hands [onSelect] the library's [state].
 */
class SeriesItemAction(private val onSelect: (Any?) -> Unit, private val state: SeriesLibraryUiState, private val kind: Int) : () -> Unit {
    override fun invoke() = onSelect(state)
}
