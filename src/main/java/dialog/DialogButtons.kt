package dialog

import androidx.compose.runtime.Composer
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable

/**
 * A dialog's buttons, in no file (the first commit's dialog button rows, sync2/FormButtonsContent, call them): written
 * as their callers use them.
 */
object DialogButtons {
    /**
     * A dialog's button: [label] on a TV button that runs [onClick], off unless [enabled]. [primary] marks a form's
     * main action and [flag] is set by no caller; both are drawn as the others. [defaults] is the defaults mask of
     * the three flags (bit 4 leaves [enabled] on).
     */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun DialogButton(label: String, onClick: () -> Unit, enabled: Boolean, primary: Boolean, flag: Boolean,
                     composer: Composer, changed: Int, defaults: Int) {
        val isEnabled = if (defaults and 4 != 0) true else enabled
        composer.invokeComposable(changed) {
            Button(onClick = onClick, enabled = isEnabled) { Text(label) }
        }
    }
}
