package app.guide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.brarevel.ui4.RecordingEntry
import app.brarevel.ui4.RecordingViewModel
import app.plugin.PluginConfigurationField

/// Button that hands [state] to [viewModel] when clicked.
internal fun confirmButton(state: Any, viewModel: LiveChannelsViewModel): @Composable () -> Unit = {
    TextButton(onClick = remember(state, viewModel) { { viewModel.confirm(state) } }) {
        ConfirmButtonLabel()
    }
}

/// Shows [title], or the field's label when no title is given and the
/// label is not blank; shows nothing when neither is available.
internal fun titleText(title: String?, field: PluginConfigurationField): @Composable () -> Unit = {
    val text = title ?: field.label.takeUnless { it.isBlank() }
    if (text != null) {
        Text(text)
    }
}

/// Button that hands [entry] to [viewModel] when clicked.
internal fun recordingButton(viewModel: RecordingViewModel, entry: RecordingEntry): @Composable () -> Unit = {
    TextButton(onClick = remember(viewModel, entry) { { viewModel.onAction(entry) } }) {
        RecordingButtonLabel()
    }
}

/// Scrollable column with one full-width button per (label, value) option.
internal fun optionList(
    options: MutableState<List<Pair<String, String>>>,
    viewModel: RecordingViewModel,
): @Composable () -> Unit = {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        for ((label, value) in options.value) {
            TextButton(
                onClick = remember(viewModel, value) {
                    {
                        viewModel.selectOption(value)
                        // Clearing the options after selecting empties the list, so the column
                        // renders no buttons until options are set again.
                        options.value = emptyList()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(label)
            }
        }
    }
}
