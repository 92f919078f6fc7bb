/*
 * Each call composes the card for one list position. A remembered boolean per item tracks focus: a
 * remembered GuideCallbacks of kind 2 writes FocusState.isFocused into it, and the border width
 * and colour are read from it on the same pass. Clicks go through a remembered ItemClickHandler
 * keyed on onSelect and the program. The card's inner row is drawn by ProgramDetailContent in mode
 * 0.
 */
package app.channel.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Program
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Draws one program card in a lazy list. The index selects from programs, and the card equal to
 * the first entry of rows gets the shared focus requester.
 */
class ProgramSlotRenderer(
    val programs: List<*>,
    val rows: List<*>,
    val focusRequester: FocusRequester,
    val unselectedColor: Long,
    val timeColor: Long,
    val onSelect: (Any?) -> Any?,
    val selectedState: MutableState<*>,
    val zone: ZoneId,
    val dateFormatter: DateTimeFormatter,
    val timeFormatter: DateTimeFormatter
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p0 as LazyItemScope
        val index = (p1 as Number).toInt()
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        var c3: Int
        // When the caller gave no bits for the item scope, the composer is asked and records 4
        // (changed) or 2 (unchanged). The index uses 32 or 16 the same way.
        if (changed and 6 == 0) {
            c3 = (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            c3 = changed
        }

        if (changed and 48 == 0) {
            c3 = c3 or if (composer.changed(index)) 32 else 16
        }

        // Skipping needs (c3 and 147) == 146. Incoming flags of 128 with an unchanged scope and
        // index give 128+2+16 = 146, so the card is skipped when the composer can skip. A changed
        // index gives 162, which masks to 130 and recomposes.
        if ((c3 and 147) != 146 || !composer.skipping) {
            val program = programs[index] as Program
            // This group pairs with the endReplaceGroup at the end of this branch, and the
            // remembered slots below live inside it.
            composer.startReplaceGroup(666339605)
            var isFocused = composer.rememberedValue()
            val emptyValue = Composer.Empty
            // The flag is created once per item with no keys, so it survives recomposition while
            // the item stays composed.
            if (isFocused === emptyValue) {
                isFocused = mutableStateOf(false)
                composer.updateRememberedValue(isFocused)
            }
            @Suppress("UNCHECKED_CAST")
            val focusState = isFocused as MutableState<Any?>
            val base = Modifier

            val modifier = base.fillMaxWidth(1.0f)

            var selectIfFocused = composer.rememberedValue()
            if (selectIfFocused === emptyValue) {
                selectIfFocused = GuideCallbacks(focusState, 2)
                composer.updateRememberedValue(selectIfFocused)
            }
            @Suppress("UNCHECKED_CAST")
            val modifier2 = modifier.onFocusChanged(selectIfFocused as (FocusState) -> Unit)
                .then(
                    if (program == rows.first()) base.focusRequester(
                        focusRequester
                    ) else base
                )

            // A focused card gets a 2-unit border in white; an unfocused one gets a 1-unit border
            // in unselectedColor.
            val borderWidth = if (focusState.value as Boolean) 2f else 1f
            val containerColor: Long
            if (focusState.value as Boolean) {
                // Color's packed value is stored as a Long so both branches match
                // unselectedColor's type. It is turned back into a Color at the border call.
                containerColor = Color.White.value.toLong()
            } else containerColor = unselectedColor

            val cornerRadius = 8f
            val sh = modifier2.border(borderWidth.dp, Color(containerColor.toULong()), RoundedCornerShape(cornerRadius.dp))
            val modifier3 = RoundedCornerShape(cornerRadius.dp)
            val onSelect = onSelect
            val stateChanged = composer.changed(onSelect) or composer.changed(program)
            var rememberedExpression = composer.rememberedValue()

            // The handler is rebuilt when onSelect or the program changes. selectedState is passed
            // in but is not a key.
            if (stateChanged || rememberedExpression === emptyValue) {
                rememberedExpression = ItemClickHandler(onSelect, program, selectedState, 0)
                composer.updateRememberedValue(rememberedExpression)
            }
            @Suppress("UNCHECKED_CAST")
            val content = ProgramDetailContent(program, zone, dateFormatter, timeFormatter, 0) as @Composable BoxScope.() -> Unit
            composer.invokeComposable(0) {
                // The focused container takes timeColor and the unfocused one stays transparent. A
                // focusedScale of 1.0 keeps the focused card at its normal size, and all five
                // shape states use the same 8 dp rounded shape.
                Surface(
                    rememberedExpression as () -> Unit, sh,
                    shape = ClickableSurfaceDefaults.shape(modifier3, modifier3, modifier3, modifier3, modifier3),
                    colors = ClickableSurfaceDefaults.colors(containerColor = Color.Transparent, focusedContainerColor = Color(timeColor.toULong())),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
                    content = content,
                )
            }
            composer.endReplaceGroup()
        } else composer.skipToGroupEnd()

        return Unit
    }
}
