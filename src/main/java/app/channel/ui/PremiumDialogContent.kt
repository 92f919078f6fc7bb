/*
 * Draws a full-width action surface followed by one row per list item, inside a column. It is
 * called with a ColumnScope, a Composer and change flags. Kind 0 treats the items as categories;
 * any other kind treats them as channels. The surface calls onDismiss and is enabled only when the
 * list has items. Each row gets a click handler that is remembered in the composer and rebuilt
 * only when onSelect or that row's item changes.
 */
package app.channel.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.compose.roundedShape
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import kotlin.jvm.functions.Function3

class PremiumDialogContent(
    private val items: List<*>,
    private val onDismiss: () -> Unit,
    private val onSelect: Function1<*, Unit>,
    private val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Only kind decides which branch runs. The scope is not used, and the two branches differ only
     * in their content lambdas, item type, group key and row composable.
     */
    override fun invoke(scope: ColumnScope, c: Composer, flags: Int) {
        when (kind) {
            // Action surface followed by one row per category.
            0 -> {
                // The body is skipped only when the flags equal 16 after masking with 17 and the
                // composer is skipping. For example, flags 16 skip while skipping is on, while
                // flags 17 or 0 always run the body.
                if ((flags and 17) != 16 || !c.skipping) {
                    val itemList = items
                    // An empty list gives a disabled action surface and no rows below it.
                    val enabled = itemList.isNotEmpty()
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val cornerRadius = 10f
                    val shape = roundedShape(cornerRadius)
                    // The same rounded shape is passed for all five focus, press and disabled
                    // states, so the outline never changes with state.
                    val shapes = ClickableSurfaceShape(shape, shape, shape, shape, shape)
                    val colors = c.invokeComposable(0) { ClickableSurfaceDefaults.colors(containerColor = AppColors.Surface, focusedContainerColor = AppColors.SurfaceFocused) }
                    val border = c.invokeComposable(0) { ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2f.dp, AppColors.Outline), roundedShape(cornerRadius))) }
                    // A focused scale of 1.0 keeps the surface at its normal size when it takes
                    // focus.
                    val scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                    c.invokeComposable(0) { Surface(onDismiss, modifier, enabled = enabled, shape = shapes, colors = colors, scale = scale, border = border,
                        content = ComposeDialogs.categoryActionContent) }
                    // This is an unchecked cast. Kind 0 must be given Category items, or reading
                    // item.id fails with a ClassCastException.
                    for (item in itemList as List<Category>) {
                        // The group is keyed by the category id, so each remembered handler stays
                        // with its item when the list is reordered.
                        c.startMovableGroup(240956359, item.id)
                        val onSelect = this.onSelect
                        // The non-short-circuit "or" makes both changed calls run every time, so
                        // both values are recorded in the composer on every pass.
                        val changed = c.changed(onSelect) or c.changed(item)
                        var onClick = c.rememberedValue()
                        // Composer.Empty marks a slot that was never filled, which is the case on
                        // the first composition of this row.
                        if (changed || onClick === Composer.Empty) {
                            onClick = PremiumPlanItemRenderer(onSelect, item, 0)
                            c.updateRememberedValue(onClick)
                        }
                        ComposeDialogs.CategoryItem(item, onClick as () -> Unit, c, 0)
                        c.endMovableGroup()
                    }
                } else {
                    // Keeps the previously composed surface and rows as they are.
                    c.skipToGroupEnd()
                }
            }
            // Action surface followed by one row per channel.
            else -> {
                if ((flags and 17) != 16 || !c.skipping) {
                    val itemList = items
                    val enabled = itemList.isNotEmpty()
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val cornerRadius = 10f
                    val shape = roundedShape(cornerRadius)
                    val shapes = ClickableSurfaceShape(shape, shape, shape, shape, shape)
                    val colors = c.invokeComposable(0) { ClickableSurfaceDefaults.colors(containerColor = AppColors.Surface, focusedContainerColor = AppColors.SurfaceFocused) }
                    val border = c.invokeComposable(0) { ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2f.dp, AppColors.Outline), roundedShape(cornerRadius))) }
                    val scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                    c.invokeComposable(0) { Surface(onDismiss, modifier, enabled = enabled, shape = shapes, colors = colors, scale = scale, border = border,
                        content = ComposeDialogs.channelActionContent) }
                    // This is an unchecked cast. Kinds other than 0 must be given Channel items,
                    // or reading channel.id fails with a ClassCastException.
                    for (channel in itemList as List<Channel>) {
                        // Keyed by the channel id so a channel's remembered handler follows it
                        // through reorders.
                        c.startMovableGroup(-170359957, channel.id)
                        val onSelect = this.onSelect
                        val changed = c.changed(onSelect) or c.changed(channel)
                        var onClick = c.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = ChannelClickAction(onSelect, channel, 0)
                            c.updateRememberedValue(onClick)
                        }
                        ComposeDialogs.ChannelItem(channel, onClick as () -> Unit, c, 0)
                        c.endMovableGroup()
                    }
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
    }
}
