package app.channel.ui

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import kotlin.jvm.functions.Function3

class PremiumDialogContent(
    private val items: List<*>,
    private val onDismiss: () -> Unit,
    private val onSelect: Function1<*, Unit>,
    private val kind: Int,
) : Function3<C.z, d0.q_2, Int, Unit> {
    override fun invoke(scope: C.z, c: d0.q_2, flags: Int) {
        when (kind) {
            // Action surface followed by one row per category.
            0 -> {
                if (c.S(flags and 1, (flags and 17) != 16)) {
                    val itemList = items
                    // The action surface is disabled when the list is empty, though its click
                    // still goes to onDismiss.
                    val enabled = itemList.isNotEmpty()
                    val modifier = C.v0_2.e(r0.m_2.b, 1.0f)
                    val cornerRadius = 10f
                    val shape = J.f_2.a(cornerRadius)
                    val shapes = d4.s_2(shape, shape, shape, shape, shape)
                    val colors = d4.p_2.b(AppColors.Surface, 0L, AppColors.SurfaceFocused, 0L, 0L, 0L, c, 390, 250)
                    val border = d4.p_2.a(null, d4.c_2(w.v_2.a(2f, AppColors.Outline), J.f_2.a(cornerRadius), 2), null, c, 29)
                    val scale = d4.p_2.d(29, 1.0f)
                    R6.a_2.f(onDismiss, modifier, enabled, shapes, colors, border, scale, null, null,
                        ComposeDialogs.categoryActionContent, c, 48, 896)
                    // The items are cast to Category without checking, so this branch requires
                    // every element to be a Category.
                    for (item in itemList as List<Category>) {
                        // Each row sits in a group keyed by the category id, so rows keep their
                        // state when the list is reordered; duplicate ids would share a key.
                        c.Z(240956359, item.id)
                        val onSelect = this.onSelect
                        // The click lambda is rebuilt when either the callback or the item
                        // changes, so a row never keeps a stale item.
                        val changed = c.f(onSelect) or c.h(item)
                        var onClick = c.P()
                        if (changed || onClick === d0.l.a) {
                            onClick = PremiumPlanItemRenderer(onSelect, item, 0)
                            c.m0(onClick)
                        }
                        ComposeDialogs.CategoryItem(item, onClick as () -> Unit, c, 0)
                        // Closes the keyed group opened for this row.
                        c.p(false)
                    }
                } else {
                    c.V()
                }
            }
            // Action surface followed by one row per channel.
            else -> {
                if (c.S(flags and 1, (flags and 17) != 16)) {
                    val itemList = items
                    val enabled = itemList.isNotEmpty()
                    val modifier = C.v0_2.e(r0.m_2.b, 1.0f)
                    val cornerRadius = 10f
                    val shape = J.f_2.a(cornerRadius)
                    val shapes = d4.s_2(shape, shape, shape, shape, shape)
                    val colors = d4.p_2.b(AppColors.Surface, 0L, AppColors.SurfaceFocused, 0L, 0L, 0L, c, 390, 250)
                    val border = d4.p_2.a(null, d4.c_2(w.v_2.a(2f, AppColors.Outline), J.f_2.a(cornerRadius), 2), null, c, 29)
                    val scale = d4.p_2.d(29, 1.0f)
                    R6.a_2.f(onDismiss, modifier, enabled, shapes, colors, border, scale, null, null,
                        ComposeDialogs.channelActionContent, c, 48, 896)
                    // Same layout as kind 0, but the elements must be Channel and each row is
                    // keyed by the channel id.
                    for (channel in itemList as List<Channel>) {
                        c.Z(-170359957, channel.id)
                        val onSelect = this.onSelect
                        val changed = c.f(onSelect) or c.h(channel)
                        var onClick = c.P()
                        if (changed || onClick === d0.l.a) {
                            onClick = ChannelClickAction(onSelect, channel, 0)
                            c.m0(onClick)
                        }
                        ComposeDialogs.ChannelItem(channel, onClick as () -> Unit, c, 0)
                        c.p(false)
                    }
                } else {
                    c.V()
                }
            }
        }
    }
}
