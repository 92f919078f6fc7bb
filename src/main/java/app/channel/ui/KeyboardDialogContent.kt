package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.dashboard.ActionLabel
import app.brarevel.ui.theme.AppColors

/**
 * The panel of the group name dialogs (the rename's KeyboardDialogContent, the new group's CreateGroupContent), on
 * ResponsiveLayout as every TvDialog's: [title], the [name] field (the one [focusRequester] takes), [errorMessage] under
 * it, Cancel ([onDismissRequest]) and [confirm], which hands the field's text, trimmed, to [onConfirm] (ClickCallback 3).
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun NameDialogPanel(title: String, confirm: String, name: MutableState<String>, focusRequester: FocusRequester, errorMessage: String?,
    onDismissRequest: () -> Unit, onConfirm: (String) -> Unit) {
    BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ResponsiveLayout(0.4f, 0.6f, null, { false }, {
            Button(onClick = onDismissRequest) { ActionLabel(16).invoke(this, currentComposer, 0) }
            Button(onClick = { ClickCallback(onConfirm as (Any?) -> Unit, name as MutableState<Any?>, 3).invoke(name.value) }) { Text(confirm) }
        }, title, null, {
            app.brarevel.ui2.GroupNameDialogField(name, focusRequester)
            if (errorMessage != null) Text(errorMessage, color = AppColors.Error)
        }, 1).invoke(this, currentComposer, 0)
    }
}

/**
 * The content of the keyboard dialogs, lost wholly, one class for two bodies as the merged ComposeDialogs names it;
 * each is drawn on ResponsiveLayout's panel, as every TvDialog's.
 * - The rename dialog's (RenameDialogs, kind 0): the title, the [name] field (the one [focusRequester] takes), the
 *   [errorMessage] under it, Cancel ([onDismissRequest]) and Save, which hands the field's text, trimmed, to
 *   [onConfirm] (ClickCallback 3).
 * - The PIN dialog's (PinEntryDialogs, kind 1): its keys to [enterAnimation] (the dialog's key handler), the [title] (else "Enter PIN"), the
 *   masked digits-only [name] field (the PIN; four digits submit themselves through the dialog's PinValueEffect), the
 *   [errorMessage] and Cancel.
 * [isTelevision], [keyboard] and [visible] are not read: no file says what the dialogs do with them past their enter
 * effects and dismisses.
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
            NameDialogPanel(stringResource(R.string.category_option_rename), stringResource(R.string.form_action_save), name, focusRequester,
                errorMessage, onDismissRequest, onConfirm!!)
        }
    }

    private fun pin(composer: Composer, changed: Int) = composer.invokeComposable(changed) {
        BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ResponsiveLayout(0.4f, 0.6f, null, enterAnimation!!, {
                Button(onClick = onDismissRequest) { ActionLabel(16).invoke(this, currentComposer, 0) }
            }, title ?: stringResource(R.string.pin_enter_title), null, {
                BasicTextField(
                    value = name.value,
                    onValueChange = { value -> name.value = value.filter { it.isDigit() } },
                    modifier = Modifier.width(240.dp)
                        .background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .focusRequester(focusRequester),
                    singleLine = true,
                    textStyle = TextStyle(color = AppColors.TextPrimary, fontSize = 24.sp, letterSpacing = 8.sp),
                    cursorBrush = SolidColor(AppColors.Accent),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                if (errorMessage != null) Text(errorMessage, color = AppColors.Error)
            }, 1).invoke(this, currentComposer, 0)
        }
    }
}
