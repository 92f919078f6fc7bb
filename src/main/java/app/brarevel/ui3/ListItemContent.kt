package app.brarevel.ui3

import actions.FocusChangeAction
import category.CategoryItemContent
import clicks.ItemClickAction
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

// Mode 0 renders a category row, mode 1 a channel row.
class ListItemContent : b8.g_2 {
    @JvmField val mode: Int
    @JvmField val items: List<*>
    @JvmField val selectedId: Long
    @JvmField val onClick: b8.a_2
    @JvmField val shape: w0.y_2
    @JvmField val isSelected: b8.c_2
    @JvmField val onSelect: M7.e_2

    constructor(items: List<*>, selectedId: Long, onClick: b8.a_2, shape: w0.y_2, isSelected: b8.c_2, onSelect: b8.a_2) {
        mode = 1
        this.items = items
        this.selectedId = selectedId
        this.onClick = onClick
        this.shape = shape
        this.isSelected = isSelected
        this.onSelect = onSelect
    }

    constructor(items: List<*>, selectedId: Long, isSelected: b8.c_2, onClick: b8.a_2, shape: w0.y_2, onSelect: b8.c_2) {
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
     * flags before it draws, and both modes return M7.A_2.a.
     */
    override fun n(scope: Any?, indexValue: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        when (mode) {
            0 -> {
                val index = indexValue as Int
                val composer = composerValue as d0.q_2
                var flags = flagsValue as Int
                // When bits 0x30 are clear, the index has not been compared yet, so 32 is set if
                // it changed and 16 if not. For example, flags 0 with a changed index become 32.
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.d(index)) 32 else 16)
                }
                // The row is drawn unless the masked flags equal 144 and the composer agrees to
                // skip; otherwise composer.V() skips the row.
                if (composer.S(flags and 1, (flags and 0x91) != 144)) {
                    val item = items[index] as Category
                    val isItemSelected = item.id == selectedId
                    val isRowFocused = isSelected.invoke(item) as Boolean
                    val empty = d0.l.a
                    // Focus state of the row, remembered across recompositions
                    var focusState = composer.P()
                    // The focus holder is created once, starting at false, and stored so that
                    // later passes read back the same holder.
                    if (focusState === empty) {
                        focusState = d0.r_2.A(java.lang.Boolean.FALSE)
                        composer.m0(focusState)
                    }
                    val isFocused = focusState as d0.X
                    // Focus wins over selection: a focused row is solid accent, a selected row is
                    // accent at 0.2, and any other row is surface at 0.68.
                    val bg = if (isFocused.value as Boolean) {
                        AppColors.Accent
                    } else if (isItemSelected) {
                        y0.q_2.b(0.2f, AppColors.Accent)
                    } else {
                        y0.q_2.b(0.68f, AppColors.Surface)
                    }
                    val base: r0.p_2 = r0.m_2.b
                    val padded = C.c_2.x(C.v0_2.e(base, 1.0f), 0.0f, 2f, 1)
                    val onClick = this.onClick
                    val focusChanged = composer.f(onClick)
                    var focusHandler = composer.P()
                    // The focus handler is rebuilt only when onClick changed or nothing is stored
                    // yet, so an unchanged callback keeps the same handler.
                    if (focusChanged || focusHandler === empty) {
                        focusHandler = FocusChangeAction(onClick, isFocused, 2)
                        composer.m0(focusHandler)
                    }
                    // Only the selected row gets the shape from the constructor; other rows keep
                    // the plain base modifier.
                    val rowBg = w0.d_2.u(padded, focusHandler as b8.c_2).d(if (isItemSelected) w0.d_2.k(base, shape) else base)
                    val scale = d4.p_2.d(29, 1.0f)
                    val corner = J.f_2.a(12f)
                    val buttonShape = d4.s_2(corner, corner, corner, corner, corner)
                    val flatColors = d4.p_2.b(bg, 0L, bg, 0L, 0L, 0L, composer, 0, 250)
                    val onSelect = this.onSelect as b8.c_2
                    // The click handler depends on both the callback and the item, so a changed
                    // item in the same slot gets a new handler.
                    val clickChanged = composer.f(onSelect) or composer.h(item)
                    var clickHandler = composer.P()
                    if (clickChanged || clickHandler === empty) {
                        clickHandler = ItemClickAction(onSelect, item, 2)
                        composer.m0(clickHandler)
                    }
                    R6.a_2.f(clickHandler as b8.a_2, rowBg, false, buttonShape, flatColors, null, scale, null, null,
                        l0.h_2.d(563804402, CategoryItemContent(item, isRowFocused, isItemSelected), composer), composer, 0, 932)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            else -> {
                val index = indexValue as Int
                val composer = composerValue as d0.q_2
                var flags = flagsValue as Int
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.d(index)) 32 else 16)
                }
                if (composer.S(flags and 1, (flags and 0x91) != 144)) {
                    val channel = items[index] as Channel
                    val isItemSelected = channel.id == selectedId
                    val number = channel.number
                    // A number of zero or less counts as missing. For example, number 0 at index 4
                    // is shown as 5.
                    val positiveNumber: Int? = if (number <= 0) null else number
                    // Channels without a number fall back to their position in the list
                    val displayNumber = positiveNumber ?: (index + 1)
                    val empty = d0.l.a
                    var focusState = composer.P()
                    if (focusState === empty) {
                        focusState = d0.r_2.A(java.lang.Boolean.FALSE)
                        composer.m0(focusState)
                    }
                    val isFocused = focusState as d0.X
                    val bg = if (isFocused.value as Boolean) {
                        AppColors.Accent
                    } else if (isItemSelected) {
                        y0.q_2.b(0.2f, AppColors.Accent)
                    } else {
                        y0.q_2.b(0.68f, AppColors.Surface)
                    }
                    val base: r0.p_2 = r0.m_2.b
                    // Channel rows use 3 here where category rows use 2, and their corners are 16
                    // instead of 12.
                    val padded = C.c_2.x(C.v0_2.e(base, 1.0f), 0.0f, 3f, 1)
                    val onClick = this.onClick
                    val focusChanged = composer.f(onClick)
                    var focusHandler = composer.P()
                    if (focusChanged || focusHandler === empty) {
                        focusHandler = FocusChangeAction(onClick, isFocused, 3)
                        composer.m0(focusHandler)
                    }
                    val rowBg = w0.d_2.u(padded, focusHandler as b8.c_2).d(if (isItemSelected) w0.d_2.k(base, shape) else base)
                    val scale = d4.p_2.d(29, 1.0f)
                    val corner = J.f_2.a(16f)
                    val buttonShape = d4.s_2(corner, corner, corner, corner, corner)
                    val flatColors = d4.p_2.b(bg, 0L, bg, 0L, 0L, 0L, composer, 0, 250)
                    // Mode 1 keeps its click callback in isSelected, and onSelect holds a b8.a_2;
                    // mode 0 casts onSelect to b8.c_2.
                    val onChannelClick = this.isSelected
                    val clickChanged = composer.f(onChannelClick) or composer.h(channel)
                    val onSelect = this.onSelect as b8.a_2
                    val anyChanged = clickChanged or composer.f(onSelect)
                    var clickHandler = composer.P()
                    // The handler is rebuilt if the click callback, the channel or onSelect
                    // changed, so it never holds an old one.
                    if (anyChanged || clickHandler === empty) {
                        clickHandler = E.n_2(onChannelClick, channel, onSelect, 17)
                        composer.m0(clickHandler)
                    }
                    R6.a_2.f(clickHandler as b8.a_2, rowBg, false, buttonShape, flatColors, null, scale, null, null,
                        l0.h_2.d(-1752682495, ChannelItemContent(displayNumber, channel, isItemSelected, isFocused), composer), composer, 0, 932)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
        }
    }
}
