package app.brarevel.dashboard

/** What CategoryActionLambda's case 1 emits for a selection: its [kind], the [items] shown and the [selection] they came from. */
data class SelectionState(val kind: Int, val items: List<Any?>?, val selection: Any?)
