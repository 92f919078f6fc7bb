/*
 * A lazy-list item lambda that draws one focusable row from items at the given index, either a
 * category or a channel depending on which constructor built it. Both rows follow one pattern. A
 * remembered focus flag, set by a focus-change handler, picks the background. The row whose id
 * equals selectedId carries the focus requester, and a remembered click lambda forwards to the
 * callbacks. The two constructors take their parameters in different orders and store different
 * function types under isSelected and onSelect, so the casts in invoke hold only for the mode that
 * built the instance.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.guide.FocusChangeHandler as FocusChangeAction
import category.CategoryItemContent
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

// Mode 0 renders a category row, mode 1 a channel row.
class ListItemContent : (LazyItemScope, Int, Composer, Int) -> Unit {
    @JvmField val mode: Int
    @JvmField val items: List<*>
    @JvmField val selectedId: Long
    @JvmField val onClick: () -> Unit
    @JvmField val shape: FocusRequester
    /**
     * Mode 0 calls it with the category and reads back a Boolean for the row content; mode 1 calls
     * it with the clicked channel.
     */
    @JvmField val isSelected: Function1<Nothing, Any?>
    @JvmField val onSelect: Function<*>

    /**
     * Builds a channel row. Here isSelected receives the clicked channel, and onSelect runs after
     * it.
     */
    constructor(items: List<*>, selectedId: Long, onClick: () -> Unit, shape: FocusRequester, isSelected: (Any?) -> Any?, onSelect: () -> Unit) {
        mode = 1
        this.items = items
        this.selectedId = selectedId
        this.onClick = onClick
        this.shape = shape
        this.isSelected = isSelected
        this.onSelect = onSelect
    }

    /**
     * Builds a category row. Here isSelected comes third, while in the channel constructor it
     * comes fifth, after onClick and shape.
     */
    constructor(items: List<*>, selectedId: Long, isSelected: Function1<Nothing, Any?>, onClick: () -> Unit, shape: FocusRequester, onSelect: Function1<Nothing, Any?>) {
        mode = 0
        this.items = items
        this.selectedId = selectedId
        this.isSelected = isSelected
        this.onClick = onClick
        this.shape = shape
        this.onSelect = onSelect
    }

    /**
     * The call receives the row index, the composer and the change flags; each mode checks its
     * flags before it draws.
     */
    override fun invoke(scope: LazyItemScope, indexValue: Int, composerValue: Composer, flagsValue: Int) = composerValue.invokeComposable(0) {
        when (mode) {
            0 -> {
                val index = indexValue
                // The row is drawn on every pass; Compose skips it when its inputs are unchanged.
                run {
                    val item = items[index] as Category
                    val isItemSelected = item.id == selectedId
                    // The cast requires isSelected to return a non-null Boolean. The value only
                    // affects the drawn content, not the background.
                    val isRowFocused = (isSelected as (Any?) -> Any?).invoke(item) as Boolean
                    // Focus state of the row, remembered across recompositions
                    // The focus holder is created once, starting at false, and stored so that
                    // later passes read back the same holder.
                    val isFocused = remember { mutableStateOf(false) }
                    // Focus wins over selection: a focused row is solid accent even when selected,
                    // a selected unfocused row gets accent at 20% alpha, and any other row gets
                    // the surface color at 68%.
                    val bg = if (isFocused.value) {
                        AppColors.Accent
                    } else if (isItemSelected) {
                        AppColors.Accent.copy(alpha = 0.2f)
                    } else {
                        AppColors.Surface.copy(alpha = 0.68f)
                    }
                    val base: Modifier = Modifier
                    val padded = base.fillMaxWidth(1.0f).padding(vertical = 2.dp)
                    val onClick = this.onClick
                    // Keyed on onClick only, so the same handler, which also holds the isFocused
                    // state, is reused until that callback changes.
                    val focusHandler = remember(onClick) { FocusChangeAction(onClick, isFocused, 2) }
                    // Only the row matching selectedId attaches the shared requester, so
                    // requesting focus on it moves focus to that row.
                    val rowBg = padded.onFocusChanged(focusHandler).then(if (isItemSelected) base.focusRequester(shape) else base)
                    // A focused scale of 1 keeps rows from growing on focus. Because the container
                    // and focused colors are equal, bg is the only visible focus change.
                    val scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                    val corner = RoundedCornerShape(12.dp)
                    val buttonShape = ClickableSurfaceShape(corner, corner, corner, corner, corner)
                    val flatColors = ClickableSurfaceDefaults.colors(containerColor = bg, focusedContainerColor = bg)
                    @Suppress("UNCHECKED_CAST")
                    val onSelect = this.onSelect as (Any?) -> Any?
                    val clickHandler = remember(onSelect, item) { { onSelect(item); Unit } }
                    // Clicks call onSelect with this category, through a lambda remembered on
                    // onSelect and the item; the result of onSelect is discarded.
                    @Suppress("UNCHECKED_CAST")
                    Surface(clickHandler, rowBg, shape = buttonShape, colors = flatColors, scale = scale,
                        content = CategoryItemContent(item, isRowFocused, isItemSelected) as @Composable BoxScope.() -> Unit)
                }
            }
            else -> {
                val index = indexValue
                run {
                    val channel = items[index] as Channel
                    val isItemSelected = channel.id == selectedId
                    val number = channel.number
                    // A number of 0 or below is dropped: number 0 at index 4 shows 5, while number
                    // 12 shows 12.
                    val positiveNumber: Int? = if (number <= 0) null else number
                    // Channels without a number fall back to their position in the list
                    val displayNumber = positiveNumber ?: (index + 1)
                    val isFocused = remember { mutableStateOf(false) }
                    val bg = if (isFocused.value) {
                        AppColors.Accent
                    } else if (isItemSelected) {
                        AppColors.Accent.copy(alpha = 0.2f)
                    } else {
                        AppColors.Surface.copy(alpha = 0.68f)
                    }
                    val base: Modifier = Modifier
                    val padded = base.fillMaxWidth(1.0f).padding(vertical = 3.dp)
                    val onClick = this.onClick
                    val focusHandler = remember(onClick) { FocusChangeAction(onClick, isFocused, 3) }
                    val rowBg = padded.onFocusChanged(focusHandler).then(if (isItemSelected) base.focusRequester(shape) else base)
                    val scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                    val corner = RoundedCornerShape(16.dp)
                    val buttonShape = ClickableSurfaceShape(corner, corner, corner, corner, corner)
                    val flatColors = ClickableSurfaceDefaults.colors(containerColor = bg, focusedContainerColor = bg)
                    // Mode 1 keeps its click callback in isSelected, and onSelect holds a () -> Unit;
                    // mode 0 casts onSelect to (Any?) -> Any?.
                    val onChannelClick = this.isSelected as (Any?) -> Any?
                    @Suppress("UNCHECKED_CAST")
                    val onSelect = this.onSelect as () -> Unit
                    // On click, the channel callback runs first, then onSelect. The lambda is
                    // rebuilt only when one of the two callbacks or the channel changes.
                    val clickHandler = remember(onChannelClick, channel, onSelect) { { onChannelClick(channel); onSelect() } }
                    // The channel content receives the focus state holder itself, while the
                    // category row receives the Boolean returned by isSelected.
                    @Suppress("UNCHECKED_CAST")
                    Surface(clickHandler, rowBg, shape = buttonShape, colors = flatColors, scale = scale,
                        content = ChannelContentLambda2(displayNumber, channel, isItemSelected, isFocused) as @Composable BoxScope.() -> Unit)
                }
            }
        }
    }
}
