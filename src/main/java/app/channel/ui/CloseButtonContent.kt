package app.channel.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import buttons.DialogButton

/**
 * A dialog's Close button (kinds 3 and 4: the hidden categories and channels dialogs, which name it so; 18: a dialog's
 * plain Close), Not now (5 and 6) or Cancel (20 to 28, and any other kind, as the merged class's last branch): the first
 * commit's PremiumContent cases 3 to 6, 18 and 20 to the last (the merged class; the file stays out), moved: a
 * dialog button, its label the dialog's own, that runs [onDismiss]. The dialog button they call
 * (`NavigationActions.button`, in no file) is the one the source-level callers name `DialogButton`, given only its
 * label and click.
 */
class CloseButtonContent(val kind: Int, val onDismiss: () -> Unit) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) != 16 || !composer.skipping) {
            composer.invokeComposable(0) {
                DialogButton(stringResource(when (kind) { 3 -> 2131755553; 4 -> 2131755557; 5, 6 -> 2131755154; 18 -> 2131755054; else -> 2131756245 }), onDismiss)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
