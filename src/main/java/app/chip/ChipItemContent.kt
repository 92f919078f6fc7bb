/*
 * Builds one focusable, clickable pill chip for the item at a given list index, using the shared
 * selected key and enabled flag to pick its colors. Content reads the chip from the list, compares
 * its key with the selected key and wires two click paths to the same SelectionCallback. It then
 * hands text layout to ChipSurfaceContent inside a TV Surface. Focus state and the FocusRequester
 * are remembered per chip key, so they follow the chip rather than the slot.
 */
package app.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.brarevel.ui.theme.AppColors
import input.onCenterClick
import selection.SelectionCallback

class ChipItemContent(
    private val chipList: ArrayList<ChipOption>,
    private val selected: String?,
    private val onChipSelect: SelectionCallback,
    private val chipEnabled: Boolean,
    private val chipSpacing: Int,
    private val chipMaxLines: Int,
    private val chipTextStyle: TextStyle
) {
    @Composable
    fun Content(index: Int) {
        // The index must be within chipList; ChipRow only passes indices below the list size.
        val chip = chipList[index]
        // Selection is matched by key alone, so two chips sharing a key would both be drawn as
        // selected.
        val isSelected = chip.key == selected
        val key = chip.key
        // Keyed on the chip key, so a recycled slot showing another chip starts again from false.
        val expanded = remember(key) { mutableStateOf(false) }
        val focusRequester = remember(key) { FocusRequester() }
        // The center-click path checks chipEnabled itself and does nothing when it is false, which
        // matches the Surface below being disabled in that case.
        val modifier = Modifier
            .focusRequester(focusRequester)
            .onCenterClick(focusRequester = focusRequester, onClick = { if (chipEnabled) onChipSelect.select(chip) })
        // This is chained after the focus requester and click handler, and it copies the focus
        // flag into expanded on every focus change.
        val modifier2 = modifier.onFocusChanged { expanded.value = it.isFocused }
        // A selected chip gets an accent tint at 18% alpha, raised to 28% when focused only if the
        // chip is also enabled. Otherwise focus uses SurfaceFocused, and focused text is always
        // TextPrimary.
        val buttonColors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) AppColors.Accent.copy(alpha = 0.18f) else AppColors.Card,
            contentColor = if (isSelected) AppColors.Accent else AppColors.TextPrimary,
            focusedContainerColor = if (isSelected && chipEnabled) {
                AppColors.Accent.copy(alpha = 0.28f)
            } else {
                AppColors.SurfaceFocused
            },
            focusedContentColor = AppColors.TextPrimary
        )
        // A 999.dp radius is clamped to half the chip's height, so the chip always has fully
        // rounded ends whatever its size.
        val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(999.dp))
        // The 2.dp accent outline is only set for the focused state.
        val border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, AppColors.Accent),
                shape = RoundedCornerShape(999.dp)
            )
        )
        // With a focused scale of 1.0 the chip keeps its size on focus, so focus is shown only
        // through color and the border.
        val scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
        Surface(
            onClick = { onChipSelect.select(chip) },
            modifier = modifier2,
            enabled = chipEnabled,
            shape = shape,
            colors = buttonColors,
            scale = scale,
            border = border
        ) {
            ChipSurfaceContent(chipSpacing, chip, chipMaxLines, chipTextStyle).Content()
        }
    }
}
