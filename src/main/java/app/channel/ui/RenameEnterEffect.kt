package app.channel.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/** The rename dialog's enter effect, in no file: [onRenameGroupOpenDelay] (the field focused, the dialog shown). */
class RenameEnterEffect(
    val keyboard: SoftwareKeyboardController?,
    val visible: MutableState<Boolean>,
    val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onRenameGroupOpenDelay(focusRequester, keyboard, visible)
}
