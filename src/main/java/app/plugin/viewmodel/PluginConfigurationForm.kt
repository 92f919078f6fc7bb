package app.plugin.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.multiview.PluginListLabel
import app.brarevel.sync4.ProviderTextField
import app.brarevel.ui.theme.AppColors
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The plugin settings form that a plugin's Open loads (CallbackAction 8; the first commit draws it as
 * `ParsedData.configurationScreen`, lost wholly): the schema's sections and fields with the stored values
 * and each field's error, the save (PluginFormAction 12: savePluginSettings once no required field is
 * blank), the plugin's own actions (installPlugin), a reload of the stored values (11) and close (10).
 * Read-only and info fields show their text only.
 */
@Composable
internal fun PluginConfigurationForm(viewModel: PluginViewModel, configuration: PluginConfiguration) {
    val scope = viewModel.viewModelScope
    val busy = configuration.isSaving || configuration.installUrl != null
    Column(
        Modifier.fillMaxWidth().background(AppColors.Card, RoundedCornerShape(12.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(configuration.schema.title.ifBlank { configuration.info.resolveLabel }, color = AppColors.TextPrimary, fontSize = 18.sp)
        if (configuration.schema.description.isNotBlank()) Text(configuration.schema.description, color = AppColors.TextSecondary)
        configuration.schema.sections.forEach { section ->
            Text(section.title, color = AppColors.TextPrimary)
            if (section.description.isNotBlank()) Text(section.description, color = AppColors.TextSecondary, fontSize = 12.sp)
            section.fields.forEach { field ->
                val value = configuration.values[field.key].orEmpty()
                if (field.readOnly || field.type == "info") {
                    Text(listOf(field.label, value.ifBlank { field.description }).filter { it.isNotBlank() }.joinToString(": "), color = AppColors.TextSecondary)
                } else {
                    ProviderTextField(value, { text ->
                        viewModel._uiState.update { state -> state.copy(configuration = state.configuration?.let { it.copy(values = it.values + (field.key to text)) }) }
                    }, field.label, isPassword = field.secret)
                }
                configuration.fieldErrors[field.key]?.let { Text(it, color = AppColors.Error, fontSize = 12.sp) }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = PluginFormAction(viewModel, 12), enabled = !busy) {
                PluginListLabel(21).invoke(this, currentComposer, 0)
            }
            configuration.schema.actions.forEach { action ->
                Button(onClick = { scope.launch { viewModel.installPlugin(configuration, action) } }, enabled = !busy) { Text(action.label) }
            }
            Button(onClick = PluginFormAction(viewModel, 11), enabled = !busy) {
                PluginListLabel(20).invoke(this, currentComposer, 0)
            }
            Button(onClick = PluginFormAction(viewModel, 10)) { Text(stringResource(R.string.action_close)) }
        }
    }
}
