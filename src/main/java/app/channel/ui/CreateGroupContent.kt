package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.compose.invokeComposable

/**
 * The content of the new group dialog (CreateGroupDialogs), lost wholly: "Create group", the [groupName] field (the one
 * [focusRequester] takes), Cancel ([onDismissRequest]) and Create, which hands the field's text, trimmed, to
 * [onConfirm] (ClickCallback 3), on the name dialogs' panel (NameDialogPanel). It shows no message: a refused name's
 * is the list's `message`, shown by the screen. [isTelevision], [keyboard] and [visible] are not read: no file says
 * what the dialog does with them past its enter effect and dismiss.
 */
class CreateGroupContent(
    val isTelevision: Boolean,
    val focusRequester: FocusRequester,
    val groupName: MutableState<String>,
    val keyboard: SoftwareKeyboardController?,
    val onConfirm: (String) -> Unit,
    val onDismissRequest: () -> Unit,
    val visible: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            NameDialogPanel(stringResource(R.string.group_action_create), stringResource(R.string.action_create), groupName, focusRequester,
                null, onDismissRequest, onConfirm)
        }
    }
}
