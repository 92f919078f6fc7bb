package app.brarevel.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import app.channel.ui.PinAutoSubmit
import app.channel.ui.PinDialogReveal

/**
 * Asks for the parental PIN: a masked digits-only field; OK (or the keyboard's done key) hands the
 * entered PIN to [onSubmit], which decides; [errorMessage] is shown under the field.
 */
@Composable
fun PinEntryDialog(
    title: String,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
    errorMessage: String? = null,
) {
    val pinState = remember { mutableStateOf("") }
    var pin by pinState
    val focusRequester = remember { FocusRequester() }
    // The first commit's PIN dialog effects: the field takes the focus and the dialog is shown (Back and a touch
    // outside close it only then) half a second later (PinDialogReveal); four digits submit themselves, and the
    // field empties for the next try (PinAutoSubmit).
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { PinDialogReveal.PinDialogReveal(focusRequester, visible) }
    LaunchedEffect(pin) { PinAutoSubmit.PinAutoSubmit(onSubmit, pinState) }
    TvDialog(
        title = title,
        onDismissRequest = { if (visible.value) onDismiss() },
        widthFraction = 0.4f,
        content = {
            BasicTextField(
                value = pin,
                onValueChange = { value -> pin = value.filter { it.isDigit() } },
                modifier = Modifier
                    .width(240.dp)
                    .background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .focusRequester(focusRequester),
                singleLine = true,
                textStyle = TextStyle(color = AppColors.TextPrimary, fontSize = 24.sp, letterSpacing = 8.sp),
                cursorBrush = SolidColor(AppColors.Accent),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (pin.isNotEmpty()) { onSubmit(pin); pin = "" } }),
            )
            if (errorMessage != null) {
                Text(text = errorMessage, color = AppColors.Error)
            }
        },
        actions = {
            Button(onClick = onDismiss) { Text(text = "Cancel") }
            Button(onClick = { onSubmit(pin); pin = "" }, enabled = pin.isNotEmpty()) { Text(text = "OK") }
        },
    )
}
