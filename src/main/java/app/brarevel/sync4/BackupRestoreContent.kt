/*
 * Builds two Compose lambdas that callers slot into larger components: a centered icon-and-label
 * row, and a decoration box for a text field that adds a placeholder. Neither holds state of its
 * own. Both read MutableState values owned by the caller, so colors and placeholder visibility
 * follow those states on recomposition.
 */
package app.brarevel.sync4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SettingsBackupRestore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/**
 * compact picks the smaller value of each pair: padding 10 vs 14 dp, icon 18 vs 22 dp, gap 6 vs 8
 * dp, and labelSmall vs labelMedium text.
 */
fun backupRestoreContent(
    compact: Boolean,
    label: String,
    enabledState: MutableState<Boolean>,
): @Composable BoxScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (compact) 10.dp else 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so the Text label is what
        // carries the meaning.
        Icon(
            Icons.Filled.SettingsBackupRestore,
            null,
            Modifier.size(if (compact) 18.dp else 22.dp),
            if (enabledState.value) {
                // enabledState is read inside the lambda, so flipping it recolors the icon and the
                // label together: Accent when true, TextTertiary when false.
                AppColors.Accent
            } else {
                AppColors.TextTertiary
            },
        )
        Spacer(Modifier.width(if (compact) 6.dp else 8.dp))
        val compactTextStyle = if (compact) {
            MaterialTheme.typography.labelSmall
        } else {
            MaterialTheme.typography.labelMedium
        }
        Text(
            label,
            color = if (enabledState.value) {
                AppColors.Accent
            } else {
                AppColors.TextTertiary
            },
            style = compactTextStyle,
        )
    }
}

// Shows the placeholder while the field is empty, then the field itself.
fun placeholderDecoration(
    showPlaceholder: Boolean,
    placeholder: String,
    valueState: MutableState<TextFieldValue>,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    if (valueState.value.text.isEmpty() && showPlaceholder) {
        // Drawn only when the text is empty and showPlaceholder is true. innerTextField is still
        // invoked after it, so the editable field itself is never dropped.
        Text(
            placeholder,
            color = AppColors.TextTertiary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    innerTextField()
}
