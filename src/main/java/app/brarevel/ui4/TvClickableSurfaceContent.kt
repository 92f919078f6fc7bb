/*
 * Lays out an editable number field inside a surface's box, feeding edits back through
 * onValueChange and tracking focus into the shared focused and editing states. The value state
 * holds the text plus the cursor, while text is the caller's copy, used to detect real changes.
 * Entry uses the number keyboard, and Done hides the soft keyboard when a controller exists.
 */
package app.brarevel.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.sync4.placeholderDecoration
import app.brarevel.ui.theme.AppColors

/**
 * Content of a TV clickable surface: a padded single-line text field, with [placeholder]
 * shown while [text] is empty and not [enabled].
 */
@Composable
internal fun BoxScope.TvClickableSurfaceContent(
    text: String,
    enabled: Boolean,
    placeholder: String,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    selected: Boolean,
    focused: MutableState<Boolean>,
    onValueChange: (String) -> Unit,
    value: MutableState<TextFieldValue>,
    editing: MutableState<Boolean>
) {
    // Padding and start alignment apply to both the placeholder and the field stacked over it.
    Box(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Drawn first, so the field paints over it in the same box.
        if (text.length == 0 && !enabled) {
            Text(
                text = placeholder,
                color = AppColors.TextTertiary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // value always takes the new TextFieldValue so the cursor and selection follow input, but
        // onValueChange fires only when the text differs: moving the cursor in "123" from 3 to 1
        // notifies nobody. Focus is recorded into focused only while selected, and a focus event
        // then copies focused into editing. Glyphs are drawn transparent, while the cursor keeps
        // TextPrimary.
        BasicTextField(
            value = value.value,
            onValueChange = { newValue ->
                value.value = newValue
                if (newValue.text != text) onValueChange(newValue.text)
            },
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .focusRequester(focusRequester)
                .onFocusChanged { state -> if (selected) focused.value = state.isFocused }
                .onFocusEvent { state -> if (selected && state.isFocused) editing.value = focused.value },
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = Color.Transparent),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            cursorBrush = SolidColor(AppColors.TextPrimary),
            decorationBox = placeholderDecoration(enabled, placeholder, value)
        )
    }
}
