package app.brarevel.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The movie grid's loading and empty cells (named by `CatalogGridAction`): the library's loading and empty rows. */
object LibraryGridSingletons {
    val loadingContent: @Composable LazyItemScope.() -> Unit = { InfoRowContent(0, INFO_ROW_HEIGHT) }
    val emptyContent: @Composable LazyItemScope.() -> Unit = { InfoRowContent(1, INFO_ROW_HEIGHT) }
}
