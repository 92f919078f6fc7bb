package app.ui.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import app.channel.ui.GuardedAction
import functions.VoidAction
import runtime.StateHolder

/**
 * Mode 1 of the first commit's R8-merged [ComposableScreenLambda], moved here unchanged (its layout nodes drawn as the
 * Box, Column and Rows they compile from, its Compose calls by their names): the PIN dialog's panel (the content
 * KeyboardDialogContent kind 1 lays out, handed the dialog's values in the order it makes them): the panel's keys to
 * [first] (the dialog's key handler), the [second] title (else "Enter PIN"), a dot for each of the four digits of the
 * PIN [fifth] entered, the [third] message, a keypad (1 to 9, a blank, 0 and a backspace; key "1" carries the
 * focus requester [seventh]) whose keys count once the keypad is shown ([sixth]), and Cancel ([fourth], once shown).
 * Its lost parts (R8's `C.g0_2` 27, `f5.O_2`, `f5.r_2`, `f5.c_2` 16, `f5.y_2`, the palette `D5.a_2`) are in
 * PinPanelSlots.kt; `f5.c_2` 16 is the first commit's [GuardedAction] 16.
 */
class PinPanelContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // PIN entry panel: title, four indicator dots, optional message, keypad and an action button.
        val resolvedModifier = p0 as Modifier
        val composer = p1 as Composer
        var changed = p2 as Int
        // When the caller gave no stability bits for the modifier, they are filled in from
        // whether it changed: 4 if it changed, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(resolvedModifier)) 4 else 2
        }
        // Here the mask is 0x13 against 18, because bit 1 of the modifier's state also
        // counts.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            composer.invokeComposable(0) {
                val keyModifier = resolvedModifier.onKeyEvent(first as (KeyEvent) -> Boolean)
                val panelColor = AppColors.Panel
                val cornerRadius = 16f
                val backgroundModifier = keyModifier.background(panelColor, RoundedCornerShape(cornerRadius.dp))
                val borderWidth = 1f
                val baseColor = Color.White
                // The border is white at 10% alpha with the same 16-unit corner as the
                // background. Padding inside the border is 24 units.
                val panelModifier = backgroundModifier.border(borderWidth.dp, baseColor.copy(alpha = 0.1f), RoundedCornerShape(cornerRadius.dp)).padding(24.dp)
                Box(panelModifier, contentAlignment = Alignment.Center) {
                    val dotSize = 20f
                    val companion = Modifier
                    Column(companion, Arrangement.spacedBy(dotSize.dp), Alignment.CenterHorizontally) {
                        val title = second as String? ?: stringResource(R.string.pin_enter_title)
                        Text(title, color = baseColor, style = MaterialTheme.typography.titleLarge)
                        // The dot row reuses the 16-unit corner value as its horizontal spacing.
                        val pinState = fifth as MutableState<String>
                        Row(companion, Arrangement.spacedBy(cornerRadius.dp), Alignment.Top) {
                            var dotIndex = 0
                            // One dot per PIN digit, filled for digits already entered.
                            while (dotIndex < 4) {
                                val filled = dotIndex < pinState.value.length
                                val dotModifier = companion.size(dotSize.dp)
                                val circle = CircleShape
                                Box(
                                    dotModifier.clip(circle)
                                        .background(if (filled) AppColors.Accent else baseColor.copy(alpha = 0.1f), RectangleShape)
                                        .border(borderWidth.dp, if (filled) AppColors.Accent else baseColor.copy(alpha = 0.3f), circle)
                                )
                                dotIndex++
                            }
                        }
                        val message = third as String?
                        if (message != null) {
                            Text(message, color = AppColors.Error, style = MaterialTheme.typography.bodyMedium)
                        }
                        // Twelve labels in phone keypad order. The empty label makes a blank cell left
                        // of "0", and the last label is the backspace symbol.
                        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232b")
                        val extraState = sixth as MutableState<Boolean>
                        // The key handler is built only when nothing is stored yet. It keeps the
                        // extraState and pinState from that first build, even if later recompositions
                        // pass new ones.
                        val keyHandler = remember { PinKeyInput(extraState, pinState) }
                        val rowSpacing = 8f
                        Column(companion, Arrangement.spacedBy(rowSpacing.dp), Alignment.CenterHorizontally) {
                            // The keys are split into rows of three. Twelve keys give four rows, so the
                            // grid is 4 by 3.
                            val rows = keys.chunked(3)
                            for (rowKeys in rows) {
                                Row(companion.fillMaxWidth(), Arrangement.spacedBy(rowSpacing.dp), Alignment.CenterVertically) {
                                    for (key in rowKeys) {
                                        val isFirstKey = key == "1"
                                        Box(Modifier.weight(1.0f, true), contentAlignment = Alignment.TopStart) {
                                            // An empty key leaves a blank cell in the grid.
                                            if (key.length == 0) {
                                                Spacer(companion.fillMaxWidth().height(48.dp))
                                            } else {
                                                // Each key gets two cached actions, built with flags 0 and 1, and
                                                // both are rebuilt when the key text changes. The first is the
                                                // button click and the second is given to the clickable modifier.
                                                val clickAction = remember(key) { PinKeyClick(keyHandler, key, 0) }
                                                // Only key "1" carries the focus requester from seventh. Giving it
                                                // to more than one key would attach one requester to several
                                                // nodes.
                                                val baseCellModifier = companion.fillMaxWidth().then(if (isFirstKey) companion.focusRequester(seventh as FocusRequester) else companion)
                                                val altKeyAction = remember(key) { PinKeyClick(keyHandler, key, 1) }
                                                val cellModifier = baseCellModifier.clickable(onClick = altKeyAction)
                                                val keyColor = Color.White
                                                Button(
                                                    clickAction, cellModifier,
                                                    colors = ButtonDefaults.colors(keyColor.copy(alpha = 0.08f), keyColor, AppColors.Accent.copy(alpha = 0.35f), keyColor),
                                                    content = PinPanelSlots.keyLabel(key, 1),
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val onButtonClick = fourth as () -> Unit
                        // The button action is rebuilt when the callback changes. It captures
                        // extraState from this composition.
                        val buttonClick = remember(onButtonClick) {
                            GuardedAction(VoidAction { onButtonClick() }, StateHolder.of(extraState), 16) as () -> Unit
                        }
                        val buttonModifier = companion.clickable(onClick = buttonClick)
                        val contentColor = Color.White
                        Button(
                            buttonClick, buttonModifier,
                            scale = ButtonDefaults.scale(focusedScale = 1.06f),
                            colors = ButtonDefaults.colors(Color.Transparent, contentColor.copy(alpha = 0.7f), contentColor.copy(alpha = 0.12f), contentColor),
                            border = ButtonDefaults.border(focusedBorder = Border(BorderStroke(PinPanelSlots.FOCUSED_BORDER_WIDTH, AppColors.Accent))),
                            content = PinPanelSlots.closeLabel,
                        )
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
