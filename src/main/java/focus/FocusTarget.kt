package focus

/** The focus requester a grid's cell takes (named by `home/CatalogGridAction`). */
typealias FocusTarget = androidx.compose.ui.focus.FocusRequester
