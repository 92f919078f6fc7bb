package app.brarevel.selection

/** A selection as CategoryActionLambda's case 1 reads it: the items chosen, or none. */
sealed interface SelectionResult {
    data class Items(val items: List<Any?>) : SelectionResult

    data object None : SelectionResult
}
