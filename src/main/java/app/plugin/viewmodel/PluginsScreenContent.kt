/*
 * Two Compose text fields for the TV screens: an outlined URL field for plugin installs and a bare
 * search field for recordings. Both take their text and change handler from the caller and hold no
 * text state of their own. The search field shares an editing flag with its caller and uses it to
 * set read-only mode, the keyboard and focus.
 */
package app.plugin.viewmodel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/**
 * Pressing Done submits through SubmitUrlAction, whose check reads installUrl, not the displayed
 * urlValue.
 */
@Composable
fun ColumnScope.PluginsScreenContent(
    urlFocusRequester: FocusRequester,
    isInstalling: Boolean,
    installUrl: String,
    keyboardController: SoftwareKeyboardController?,
    onInstall: () -> Unit,
    urlValue: String,
    onUrlChange: (String) -> Unit,
) {
    // The field is disabled while an install runs, so the URL can't change mid-install; the Uri
    // keyboard and Done action fit a single-line address.
    OutlinedTextField(
        value = urlValue,
        onValueChange = onUrlChange,
        modifier = Modifier.fillMaxWidth().focusRequester(urlFocusRequester),
        enabled = !isInstalling,
        label = urlFieldLabel,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = { SubmitUrlAction(isInstalling, installUrl, keyboardController, onInstall).invoke() }
        ),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = AppColors.TextPrimary,
            unfocusedTextColor = AppColors.TextPrimary,
            disabledTextColor = AppColors.TextSecondary,
            cursorColor = AppColors.Accent,
            focusedBorderColor = AppColors.Accent,
            unfocusedBorderColor = AppColors.StatusNeutral,
            disabledBorderColor = AppColors.StatusNeutral.copy(alpha = 0.4f),
            focusedLabelColor = AppColors.Accent,
            unfocusedLabelColor = AppColors.TextSecondary,
            disabledLabelColor = AppColors.TextTertiary,
        ),
    )
}

/**
 * When readOnlyUntilEditing is false, the field is always editable and focus changes are ignored.
 * When it is true, typing works only while isEditing holds, and this composable only ever sets
 * that flag to false.
 */
@Composable
fun BoxScope.RecordingsSearchFieldContent(
    query: String,
    readOnlyUntilEditing: Boolean,
    isEditing: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    searchFocusRequester: FocusRequester,
    onQueryChange: (String) -> Unit,
    nextFocusRequester: FocusRequester,
) {
    // The padded box stacks the placeholder and the field at the start edge, so the hint sits
    // where typed text begins.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Placeholder shown while the query is empty
        if (query.isEmpty()) {
            // This is drawn before the field, so the field lies over it, and it goes away once the
            // query has a character.
            Text(
                text = "Search recordings...",
                color = AppColors.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Search hides the keyboard, ends editing and moves focus to nextFocusRequester, leaving
        // the query as typed.
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(searchFocusRequester)
                .onFocusChanged { focusState ->
                    if (readOnlyUntilEditing && !focusState.isFocused) {
                        // Leaving the field ends editing, so coming back to it starts read-only
                        // again.
                        isEditing.value = false
                        keyboardController?.hide()
                    }
                },
            readOnly = readOnlyUntilEditing && !isEditing.value,
            textStyle = MaterialTheme.typography.bodySmall.copy(color = AppColors.TextPrimary),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                    isEditing.value = false
                    nextFocusRequester.requestFocus()
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(AppColors.Accent),
        )
    }
}

/**
 * Label of the plugin install URL field.
 */
private val urlFieldLabel: @Composable () -> Unit = { Text("Plugin APK URL") }
