@file:JvmName("RecordingScreenKt")

package app.brarevel.ui4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.dashboard.ActionLabel
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Dialogs and fields of the settings screens (recording limits, playback mode, filters).

/**
 * Asks for a whole number: the field starts at [initialValue]; OK is enabled only while the text is
 * a number, and hands it to [onConfirm].
 */
@Composable
fun NumberInputDialog(
    title: String,
    message: String,
    initialValue: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    var text by remember(initialValue) { mutableStateOf(initialValue.toString()) }
    val number = text.trim().toIntOrNull()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { number?.let(onConfirm) }, enabled = number != null) { ActionLabel(22).invoke(this, currentComposer, 0) }
        },
        dismissButton = { Row { PremiumDialogContent(0, onDismiss).invoke(this, currentComposer, 0) } },
        title = { Text(title, color = AppColors.TextPrimary, style = LocalAppTypography.current.titleLarge) },
        text = {
            Column {
                if (message.isNotBlank()) Text(message, color = AppColors.TextSecondary, style = LocalAppTypography.current.bodyMedium)
                OutlinedTextField(
                    value = text,
                    onValueChange = { value -> text = value.filter { it.isDigit() || it == '-' } },
                    singleLine = true,
                    isError = number == null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                )
            }
        },
        containerColor = AppColors.Panel,
    )
}

/** Picks a whole number with minus and plus buttons from [initialValue]; OK hands it to [onConfirm]. */
@Composable
fun IntPickerDialog(
    title: String,
    message: String,
    initialValue: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    var value by remember(initialValue) { mutableIntStateOf(initialValue) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(value) }) { ActionLabel(22).invoke(this, currentComposer, 0) } },
        dismissButton = { Row { PremiumDialogContent(1, onDismiss).invoke(this, currentComposer, 0) } },
        title = { Text(title, color = AppColors.TextPrimary, style = LocalAppTypography.current.titleLarge) },
        text = {
            Column {
                if (message.isNotBlank()) Text(message, color = AppColors.TextSecondary, style = LocalAppTypography.current.bodyMedium)
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    TextButton(onClick = { value-- }) { Text("-", color = AppColors.TextPrimary) }
                    Text(value.toString(), color = AppColors.Heading, style = LocalAppTypography.current.headlineSmall)
                    TextButton(onClick = { value++ }) { Text("+", color = AppColors.TextPrimary) }
                }
            }
        },
        containerColor = AppColors.Panel,
    )
}

/** Chooses where streams play: each mode is a radio row; picking one hands it to [onChange]. */
@Composable
fun ExternalPlaybackModeDialog(
    mode: ExternalPlaybackMode,
    onDismiss: () -> Unit,
    onChange: (ExternalPlaybackMode) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Row { PremiumDialogContent(2, onDismiss).invoke(this, currentComposer, 0) } },
        text = {
            Column {
                ExternalPlaybackMode.entries.forEach { option ->
                    val label = when (option) {
                        ExternalPlaybackMode.INTERNAL_PLAYER -> stringResource(R.string.settings_external_strategy_internal)
                        ExternalPlaybackMode.EXTERNAL_PLAYER -> stringResource(R.string.settings_external_strategy_specific)
                        ExternalPlaybackMode.ASK_EVERY_TIME -> "Ask every time"
                    }
                    TextButton(onClick = { onChange(option) }, modifier = Modifier.fillMaxWidth()) {
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = option == mode, onClick = null)
                            Text(label, modifier = Modifier.padding(start = 12.dp), color = AppColors.TextPrimary)
                        }
                    }
                }
            }
        },
        containerColor = AppColors.Panel,
    )
}

/** A one-line text field filtering a list; [placeholder] shows while it is empty. */
@Composable
fun SearchFilterField(
    value: String,
    onChange: (String) -> Unit,
    placeholder: String,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        singleLine = true,
        placeholder = { Text(placeholder, color = AppColors.TextTertiary) },
        modifier = Modifier.fillMaxWidth(),
    )
}

/** A one-line text field with its [label] (a combined source's rename field, SettingsChoiceContent 11). */
@Composable
fun TextInputField(value: String, onValueChange: (String) -> Unit, label: String) {
    OutlinedTextField(value, onValueChange, singleLine = true, label = { Text(label) }, modifier = Modifier.width(240.dp))
}

/** Brings [target]'s item into view on [scope] (DelayedBringIntoView), after [delayMillis] when that is above zero. */
@OptIn(ExperimentalFoundationApi::class)
fun scrollToItem(scope: CoroutineScope, target: BringIntoViewRequester, delayMillis: Long) {
    scope.launch { DelayedBringIntoView(delayMillis, target)(this) }
}

/** A label as the first commit's channel/ui/StringContentLambda draws it (its default; lost wholly, no built screen draws it). */
@Composable
fun AppVersionLabel(label: String) = Text(label)
