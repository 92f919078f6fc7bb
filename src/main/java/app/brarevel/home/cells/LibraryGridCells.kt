package app.brarevel.home.cells

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable

// The library grid's rows as the first commit's home/LibraryGridContent makes them, lambda objects of the row composables
// (their lambda classes exist nowhere; the composables, home/InfoRowContent and ActionItemContent, are built from Kotlin).

/** The loading or empty row [variant] of home/InfoRowContent, [height] in dp high. */
class InfoRowContent(private val variant: Int, private val height: Float) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composer.invokeComposable(0) { app.brarevel.home.InfoRowContent(variant, height.dp) }
    }
}

/** The text field [variant] of home/ActionItemContent, holding [value]; a change goes to [onValueChange]. */
class ActionItemContent(
    private val value: String,
    private val onValueChange: (Any?) -> Any?,
    private val focusRequester: FocusRequester,
    private val variant: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composer.invokeComposable(0) { app.brarevel.home.ActionItemContent(value, { onValueChange(it) }, focusRequester, variant) }
    }
}
