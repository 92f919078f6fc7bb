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
import androidx.compose.runtime.internal.composableLambdaInstance
import app.brarevel.async.PluginListItem
import app.brarevel.playback3.itemContent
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
        // One LazyColumn, as the first commit's rows are lazy items: the title (PluginListLabel 17), the description (PluginListLabel 4), then the install
        // controls and the installed plugins' heading (PluginListLabel 16), the loading, empty or plugins' rows (PluginListLabel 5, 11) and the footer (PluginListLabel 8).
        LazyColumn(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { Column { PluginListLabel(17).invoke(this, currentComposer, 0) } }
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
                    PluginListLabel(16).invoke(this, currentComposer, 0)
                }
            }
            when {
                uiState.isLoading -> item { PluginListLabel(5).invoke(this, currentComposer, 0) }
                uiState.plugins.isEmpty() -> item { PluginListLabel(11).invoke(this, currentComposer, 0) }
                else -> {
                    // Each plugin's row: the first commit's async/PluginListItem (ComposeItemContent 2).
                    val plugins = uiState.plugins
                    items(plugins.size, key = { plugins[it].packageName }, itemContent = itemContent(composableLambdaInstance(-680428454, true, PluginListItem(plugins, viewModel, state))))
                }
            }
            item { PluginListLabel(8).invoke(this, currentComposer, 0) }
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
