package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.ui.login.PinPanelContent

/**
 * The content of the keyboard dialogs, lost wholly, one class for two bodies as the merged ComposeDialogs names it.
 * - The rename dialog's (RenameDialogs, kind 0): the first commit's card [GuideSurfaceContent] 1 (the [name] field the
 *   [focusRequester] takes, the [errorMessage] under it, Cancel and Save, enabled once [visible] and with a name, which
 *   hands the name, trimmed, to [onConfirm]), laid out as the new group's card (CreateGroupContent): on a TV
 *   ([isTelevision]) at most 400 dp wide, else sized by ResponsiveLayoutContent 0 in a full-width BoxWithConstraints.
 * - The PIN dialog's (PinEntryDialogs, kind 1): the first commit's panel [app.ui.login.PinPanelContent] (its keys to
 *   [enterAnimation], the dialog's key handler, the [title], the dots of the PIN [name], whose four digits submit
 *   themselves through the dialog's PinValueEffect, the [errorMessage], the keypad, which [visible] lets type, with the
 *   [focusRequester] on its 1, and Cancel), laid out as the rename card.
 */
class KeyboardDialogContent private constructor(
    val isTelevision: Boolean,
    val focusRequester: FocusRequester,
    val name: MutableState<String>,
    val keyboard: SoftwareKeyboardController?,
    val onConfirm: ((String) -> Unit)?,
    val errorMessage: String?,
    val visible: MutableState<Boolean>,
    val onDismissRequest: () -> Unit,
    val enterAnimation: ((Any?) -> Boolean)?,
    val title: String?,
    val kind: Int,
) : (Composer, Int) -> Unit {
    constructor(
        isTelevision: Boolean, focusRequester: FocusRequester, name: MutableState<String>, keyboard: SoftwareKeyboardController?,
        onConfirm: (String) -> Unit, errorMessage: String?, visible: MutableState<Boolean>, onDismissRequest: () -> Unit,
    ) : this(isTelevision, focusRequester, name, keyboard, onConfirm, errorMessage, visible, onDismissRequest, null, null, 0)

    constructor(
        isTelevision: Boolean, enterAnimation: (Any?) -> Boolean, title: String?, message: String?, onDismissRequest: () -> Unit,
        pin: MutableState<String>, visible: MutableState<Boolean>, focusRequester: FocusRequester,
    ) : this(isTelevision, focusRequester, pin, null, null, message, visible, onDismissRequest, enterAnimation, title, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 1) return pin(composer, changed)
        composer.invokeComposable(changed) {
            val card = rememberComposableLambda(-1863834319, true,
                GuideSurfaceContent(focusRequester, name, keyboard, onConfirm!!, errorMessage, visible, onDismissRequest, 1))
            if (isTelevision) {
                card(Modifier.widthIn(max = 400.dp), currentComposer, 48)
            } else {
                BoxWithConstraints(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { ResponsiveLayoutContent(card, 0)(this) }
            }
        }
    }

    private fun pin(composer: Composer, changed: Int) = composer.invokeComposable(changed) {
        // The first commit's PIN panel (ComposableScreenLambda mode 1, moved to PinPanelContent), laid out as the rename card.
        val panel = rememberComposableLambda(-1445918170, true,
            PinPanelContent(enterAnimation!!, title, errorMessage, onDismissRequest, name, visible, focusRequester))
        BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (isTelevision) panel(Modifier.widthIn(max = 400.dp), currentComposer, 48) else ResponsiveLayoutContent(panel, 0)(this)
        }
    }
}
