package state

/** A state a composable holds (the chosen cell, a flag), as `home/CatalogGridAction` takes it. */
typealias StateHolder = androidx.compose.runtime.MutableState<*>
