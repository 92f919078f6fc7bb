package app.brarevel.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.brarevel.home.INFO_ROW_HEIGHT
import app.brarevel.home.InfoRowContent

/** The series grid's loading and empty cells (named by `home/CatalogGridAction`): the series library's loading and empty rows. */
object SeriesGridSingletons {
    val loadingContent: @Composable LazyItemScope.() -> Unit = { InfoRowContent(2, INFO_ROW_HEIGHT) }
    val emptyContent: @Composable LazyItemScope.() -> Unit = { InfoRowContent(3, INFO_ROW_HEIGHT) }
}
