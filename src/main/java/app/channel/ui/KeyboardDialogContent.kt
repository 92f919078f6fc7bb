package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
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
 * The content of the rename dialog (RenameDialogs), lost wholly: on ResponsiveLayout's panel, as every TvDialog's, the
 * title, the [name] field (the one [focusRequester] takes), the [errorMessage] under it, Cancel ([onDismissRequest])
 * and Save, which hands the field's text, trimmed, to [onConfirm] (ClickCallback 3). [isTelevision], [keyboard] and
 * [visible] are not read: no file says what the dialog does with them past its enter effect and its dismiss.
 */
class KeyboardDialogContent(
    val isTelevision: Boolean,
    val focusRequester: FocusRequester,
    val name: MutableState<String>,
    val keyboard: SoftwareKeyboardController?,
    val onConfirm: (String) -> Unit,
    val errorMessage: String?,
    val visible: MutableState<Boolean>,
    val onDismissRequest: () -> Unit,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ResponsiveLayout(0.4f, 0.6f, null, { false }, {
                    Button(onClick = onDismissRequest) { ActionLabel(16).invoke(this, currentComposer, 0) }
                    Button(onClick = { ClickCallback(onConfirm as (Any?) -> Unit, name as MutableState<Any?>, 3).invoke(name.value) }) {
                        Text(stringResource(R.string.form_action_save))
                    }
                }, stringResource(R.string.category_option_rename), null, {
                    BasicTextField(
                        value = name.value,
                        onValueChange = { name.value = it },
                        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
                            .background(AppColors.Surface, RoundedCornerShape(12.dp))
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        singleLine = true,
                        textStyle = TextStyle(color = AppColors.TextPrimary),
                        cursorBrush = SolidColor(AppColors.Accent),
                        decorationBox = { field ->
                            if (name.value.isEmpty()) Text(stringResource(R.string.group_name_hint), color = AppColors.TextTertiary)
                            field()
                        },
                    )
                    if (errorMessage != null) Text(errorMessage, color = AppColors.Error)
                }, 1).invoke(this, currentComposer, 0)
            }
        }
    }
}
