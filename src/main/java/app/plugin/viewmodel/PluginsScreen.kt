package app.plugin.viewmodel

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.multiview.PluginListLabel
import app.brarevel.multiview.LambdaAdapter
import app.brarevel.ui.theme.AppColors
import app.chip.CallbackAction
import app.downloads.ui.PickFileAction

/**
 * The plugins screen: the install URL field with its install action, an APK picked from storage,
 * the installed plugins, each with its on/off action, and each result message shown once in a snackbar.
 */
@Composable
fun PluginsScreen(viewModel: PluginViewModel) {
    val state = viewModel.uiStateFlow.collectAsState()
    val uiState = state.value
    val snackbarHostState = remember { SnackbarHostState() }
    val urlFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val apkPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), InputChangeLambda(viewModel, 0)::invoke)
    LaunchedEffect(uiState.userMessage) { submitInstallUrlSuspend(state, snackbarHostState, viewModel._uiState) }
    Box(Modifier.fillMaxSize().background(AppColors.Background)) {
        // One LazyColumn, as the first commit's rows are lazy items: the description (PluginListLabel 4), then the install
        // controls, the loading, empty or plugins' rows (PluginListLabel 5, 11) and the footer (PluginListLabel 8).
        LazyColumn(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { Text(stringResource(R.string.plugins_title), color = AppColors.TextPrimary, fontSize = 24.sp) }
            item { PluginListLabel(4).invoke(this, currentComposer, 0) }
            item {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    PluginsScreenContent(
                        urlFocusRequester, uiState.isInstalling, uiState.installUrl, keyboardController,
                        { viewModel.install(uiState.installUrl) }, uiState.installUrl, InputChangeLambda(viewModel, 1)::invoke
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Button(onClick = { if (!uiState.isInstalling && uiState.installUrl.isNotBlank()) viewModel.install(uiState.installUrl) }) {
                            PluginListLabel(23).invoke(this, currentComposer, 0)
                        }
                        Button(onClick = PickFileAction(apkPicker, 1)::invoke) { PluginListLabel(24).invoke(this, currentComposer, 0) }
                    }
                    uiState.syncProgress?.let { Text(it, color = AppColors.TextSecondary) }
                    uiState.configuration?.let { PluginConfigurationForm(viewModel, it) }
                    Text(stringResource(R.string.plugins_section_installed), color = AppColors.TextPrimary, fontSize = 18.sp)
                }
            }
            when {
                uiState.isLoading -> item { PluginListLabel(5).invoke(this, currentComposer, 0) }
                uiState.plugins.isEmpty() -> item { PluginListLabel(11).invoke(this, currentComposer, 0) }
                else -> {
                    items(uiState.plugins, key = { it.packageName }) { plugin ->
                        Column(Modifier.fillMaxWidth().background(AppColors.Card, RoundedCornerShape(12.dp)).padding(16.dp)) {
                            Text(plugin.resolveLabel, color = AppColors.TextPrimary)
                            if (plugin.statusLabel.isNotBlank()) Text(plugin.statusLabel, color = AppColors.TextTertiary, fontSize = 12.sp)
                            if (plugin.lastMessage.isNotBlank()) Text(plugin.lastMessage, color = AppColors.TextSecondary, fontSize = 12.sp)
                            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                // One plugin switches at a time; the list reloads once it has.
                                Button(
                                    onClick = { LambdaAdapter(9, viewModel, plugin)(!plugin.enabled) },
                                    enabled = uiState.activePluginId == null,
                                ) {
                                    Text(stringResource(if (plugin.enabled) R.string.plugins_action_turn_off else R.string.plugins_action_turn_on))
                                }
                                // Its settings: the form below for a plugin with a settings schema, else its own settings screen (CallbackAction 8).
                                Button(onClick = CallbackAction(8, viewModel, plugin), enabled = uiState.activePluginId == null) {
                                    PluginListLabel(13).invoke(this, currentComposer, 0)
                                }
                            }
                        }
                    }
                }
            }
            item { PluginListLabel(8).invoke(this, currentComposer, 0) }
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
