package app.brarevel.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The key of a list's item by its index (ui4/UiActionHandler 1 and 2): its [keySelector]'s key. */
class IndexedKeyLambda(private val kind: Int, private val keySelector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])!!
}

/** [count] items of a lazy list, each drawn by the compiled item content [itemContent] (a ComposableLambda) with its index. */
fun LazyListScope.items(count: Int, key: (Int) -> Any, contentType: (Int) -> Any?, itemContent: (LazyItemScope, Int, Composer, Int) -> Any?) =
    items(count, key, contentType) { index -> itemContent(this, index, currentComposer, 0) }
