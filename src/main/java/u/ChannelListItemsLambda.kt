package u

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.ui3.SpeedOptionsContent

/**
 * The list of the speed picker (app.brarevel.ui3.ChannelListSectionLambda): a row per speed of [items]
 * (ui3's SpeedOptionsContent), the [scale] playing marked and holding [state]'s focus.
 */
class ChannelListItemsLambda(
    private val scale: Float,
    private val onAction: () -> Unit,
    private val onSelect: (Float) -> Unit,
    private val items: List<Float>,
    private val state: FocusRequester,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val row = SpeedOptionsContent(items, scale, onSelect, onAction, listOf(scale), state) as @Composable LazyItemScope.(Int) -> Unit
        scope.items(items.size, itemContent = row)
    }
}
