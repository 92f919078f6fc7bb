/*
 * Draws a single-line outlined text field that spans its parent's width and hands each edit
 * straight to the caller's callback without keeping any text of its own.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.brarevel.ui.theme.AppColors

/** A one-line text field for dialogs on the dark TV theme, with [label] above the value. */
@Composable
fun CustomTextField(value: String, onValueChange: (String) -> Unit, label: String) {
    // The caller must feed each new value from onValueChange back in as value, or typed text will
    // not appear. When focused, the border, label and cursor turn to the accent colour; when
    // unfocused, the border and label drop to dimmer tones while the text stays primary.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = AppColors.TextPrimary,
            unfocusedTextColor = AppColors.TextPrimary,
            focusedBorderColor = AppColors.Accent,
            unfocusedBorderColor = AppColors.TextTertiary,
            focusedLabelColor = AppColors.Accent,
            unfocusedLabelColor = AppColors.TextSecondary,
            cursorColor = AppColors.Accent,
        ),
    )
}
