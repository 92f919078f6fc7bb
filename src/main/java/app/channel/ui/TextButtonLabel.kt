package app.channel.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable

/**
 * The label of [TextActionButtons.TextActionButton] (kind 0; the merged class the piece names ButtonLabelContent, a
 * name the built retry label holds), lost wholly: the [text].
 */
class TextButtonLabel(val text: String, val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composer.invokeComposable(changed) { Text(text) }
    }
}
