/*
 * Composes a button's text label, choosing one of two string resources by the retry flag and
 * showing it with TV Material Text.
 */
package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable

class ButtonLabelContent(
    val retry: Boolean
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val c2 = (p3 as Number).toInt()
        // The label is skipped only when the masked change bits equal 16 and the composer allows
        // skipping.
        if ((c2 and 17) != 16 || !composer.skipping) {
            val text = if (retry) {
                composer.invokeComposable(0) { stringResource(2131755063) }
            } else {
                composer.invokeComposable(0) { stringResource(2131755052) }
            }

            composer.invokeComposable(0) { Text(text) }
        } else composer.skipToGroupEnd()
        return Unit
    }

}
