package app.channel.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable

/** A dialog's Close button (kinds 3 and 4: the hidden categories and channels dialogs), lost wholly: runs [onDismiss]. */
class CloseButtonContent(val kind: Int, val onDismiss: () -> Unit) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            Button(onClick = onDismiss) { Text(stringResource(R.string.action_close)) }
        }
    }
}
