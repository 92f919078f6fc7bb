/*
 * Keeps its own TextFieldValue so the field has a cursor and selection, while the caller's String
 * stays the source of the text. Two remembered holders are shared by the handlers. fieldValue is
 * drawn by BasicTextField and given to the resync effect, the edit handler and the key handler.
 * focused is passed to the focus handler and the key handler. The placeholder tests the caller's
 * value, not fieldValue.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * A one-line text field showing [label] while it is empty; the keyboard's search key hands on to [onSubmit]. Its text
 * and cursor are the first commit's: [value] comes in through TextSelectionUpdater, an edit goes to [onValueChange]
 * through TextChangeHandler, and while it has the focus (FocusEnabledHandler) the D-pad's left and right move the
 * cursor (ArrowKeyCursorHandler).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier,
    focusRequester: FocusRequester,
    onSubmit: () -> Unit,
) {
    // Seeded from value only on the first composition, because remember ignores later arguments;
    // any later value reaches it only through the effect below.
    val fieldValue = remember { mutableStateOf(TextFieldValue(value)) }
    // Starts false. The focus handler attached to the modifier and the key handler both get this
    // same holder.
    val focused = remember { mutableStateOf(false) }
    // Keyed on value, so the effect is cancelled and relaunched each time the caller passes a
    // different string; going from "ab" to "abc" relaunches it once.
    LaunchedEffect(value) { (TextSelectionUpdater(value, fieldValue, null) as suspend (CoroutineScope) -> Unit)(this) }
    // The padding comes after the background in the modifier chain, so the 16 by 10 dp inset lies
    // inside the rounded 240 dp box.
    BasicTextField(
        value = fieldValue.value,
        onValueChange = TextChangeHandler(value, onValueChange, fieldValue, 0) as (TextFieldValue) -> Unit,
        modifier = modifier.focusRequester(focusRequester).onFocusChanged(FocusEnabledHandler(true, focused, 0) as (FocusState) -> Unit)
            .onPreviewKeyEvent(ArrowKeyCursorHandler(true, focused, fieldValue, 0) as (KeyEvent) -> Boolean)
            .width(240.dp).background(AppColors.Surface, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        singleLine = true,
        textStyle = TextStyle(color = AppColors.TextPrimary),
        cursorBrush = SolidColor(AppColors.Accent),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSubmit() }),
        decorationBox = { field ->
            if (value.isEmpty()) Text(label, color = AppColors.TextTertiary)
            field()
        },
    )
}
