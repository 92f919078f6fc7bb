package app.brarevel.layout

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** A grid row's span (the first commit's home/LibraryGridContent names it; it exists nowhere): the whole line, as series/ItemKeySelector's spans; [kind] names the row. */
class GridSpans(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = GridItemSpan((scope as LazyGridItemSpanScope).maxLineSpan)
}
