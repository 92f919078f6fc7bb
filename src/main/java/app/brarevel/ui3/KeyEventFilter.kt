package app.brarevel.ui3

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

/**
 * Key filters for the dialog panels that sit on a clickable backdrop (the backdrop's click closes
 * the dialog). A confirm key (centre, Enter) that no control inside the panel took would bubble on
 * to the backdrop and close the dialog; the panel takes it instead. Every other key (directions,
 * Back) passes on, so focus moves and Back keep working.
 */
object KeyEventFilter {
    @JvmField
    val KEY_HANDLER: (KeyEvent) -> Boolean = { event -> isConfirmKey(event) }

    /** The same filter, as the channel screen's dialog panel names it. */
    @JvmField
    val PRIMARY: (KeyEvent) -> Boolean = KEY_HANDLER

    @JvmStatic
    fun isConfirmKey(event: KeyEvent): Boolean {
        val key = event.key
        return key == Key.DirectionCenter || key == Key.Enter || key == Key.NumPadEnter
    }
}
