package grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The grid the library screens lay their cells in (the lost screens' grid scope, named by `home/CatalogGridAction`):
 * written over the screen's list, [columns] cells a row, each cell in the box [cell] gives its index. An item
 * ([item]) fills a row of its own, whatever its span.
 */
class GridScope(private val list: LazyListScope, private val columns: Int, private val cell: (Int) -> Modifier) {
    /** [count] cells, keyed by [key], each drawn by [itemContent] with its index. */
    fun items(count: Int, key: (Int) -> Any, contentType: (Int) -> Any?, itemContent: (LazyItemScope, Int, Composer, Int) -> Any?) {
        val rows = (0 until count).chunked(columns)
        list.items(rows.size) { index ->
            val row = rows[index]
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(row.size, key = { key(row[it]) }, contentType = { contentType(row[it]) }) { i ->
                    Box(cell(row[i])) { itemContent(this@items, row[i], currentComposer, 0) }
                }
            }
        }
    }

    companion object {
        /** An item of the grid's whole width ([span] names it). */
        fun item(scope: GridScope, span: (Any?) -> Any?, content: @Composable LazyItemScope.() -> Unit) {
            scope.list.item(content = content)
        }

        /** An item of the grid's whole width drawn by a composable lambda object ([content], as home/LibraryGridContent makes its rows). */
        fun item(scope: GridScope, span: (Any?) -> Any?, content: ComposableLambda) {
            scope.list.item { content.invoke(this, currentComposer, 0) }
        }
    }
}
