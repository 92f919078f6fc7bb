package app.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.R

/*
 * The PIN panel's (PinPanelContent, mode 1 of the first commit's ComposableScreenLambda) parts, in no file, written from
 * its calls: the keypad's input (R8's C.g0_2 27), a key's click (f5.O_2), a key's label (f5.r_2) and the panel's
 * button label (f5.y_2).
 */

/**
 * A keypad key: once the keypad is shown ([keypadVisible], PinDialogReveal's), a digit is added while the [pin] has
 * fewer than four (four submit themselves, PinAutoSubmit), the backspace takes the last one away.
 */
class PinKeyInput(val keypadVisible: MutableState<Boolean>, val pin: MutableState<String>) : (Any?) -> Unit {
    override fun invoke(key: Any?) {
        if (!keypadVisible.value) return
        val typed = key as String
        pin.value = when {
            typed == "\u232b" -> pin.value.dropLast(1)
            pin.value.length < 4 -> pin.value + typed
            else -> pin.value
        }
    }
}

/** A keypad key's click ([kind] 0 the button's, 1 its modifier's): hands the [key] to [onKey]. */
class PinKeyClick(val onKey: (Any?) -> Unit, val key: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        onKey(key)
    }
}

object PinPanelSlots {
    /** The focused Cancel button's border width (R8's h5.k_2.a). */
    val FOCUSED_BORDER_WIDTH = 2.dp

    /** A keypad key's label: its text. */
    fun keyLabel(key: String, kind: Int): @Composable RowScope.() -> Unit = { Text(key) }

    /** The panel's button label: Cancel (its click is the dialog's dismissal). */
    val closeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
}
