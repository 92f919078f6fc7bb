package app.brarevel.ui4

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.documentfile.provider.DocumentFile
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Result
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * The settings screen: the saved providers (the active one marked) with their activate, sync and
 * delete actions and the way to add one, the backup export and import, and the player settings
 * the view model keeps in its state; the loading, sync and user messages of the state on top.
 * A delete asks once more in its row before it runs; Edit hands the provider to [onEditProvider],
 * which opens its setup form.
 */
@Composable
fun SettingsRouteScreen(
    onNavigate: (String) -> Unit,
    onEditProvider: (Provider) -> Unit,
    onBack: () -> Unit,
    viewModel: MainViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val providerRepository = viewModel.itemRepository.providerRepository
    val providers by remember(providerRepository) { providerRepository.observeProviders() }.collectAsState(initial = emptyList())
    val active by remember(providerRepository) { providerRepository.observeActiveProvider() }.collectAsState(initial = null)
    var pendingDelete by remember { mutableStateOf<Long?>(null) }
    val context = LocalContext.current
    val scope = viewModel.viewModelScope
    BackHandler(onBack = onBack)
    // A null uri means the picker was cancelled, so nothing is imported.
    val backupImportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.handleUriOpen(uri.toString())
    }
    val backupExportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) exportBackup(context, viewModel, uri)
    }
    val typography = LocalAppTypography.current
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
        contentPadding = PaddingValues(start = 48.dp, end = 48.dp, top = 24.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item(key = "title") {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Action(stringResource(R.string.action_back), onClick = onBack)
                Column {
                    Text(stringResource(R.string.settings_title), color = AppColors.Heading, style = typography.headlineSmall)
                    Text(stringResource(R.string.settings_subtitle), color = AppColors.TextSecondary)
                }
            }
        }
        item(key = "status") {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                if (state.isLoading && state.loadingMessage == null) {
                    Text(stringResource(R.string.settings_loading), color = AppColors.TextSecondary)
                }
                state.loadingMessage?.let { message ->
                    val progress = state.loadingProgress
                    Text(if (progress != null && progress > 0f) "$message ${(progress * 100).toInt()}%" else message, color = AppColors.TextSecondary)
                }
                if (state.isSyncing) {
                    Text(listOfNotNull(state.syncProviderName, state.syncMessage).joinToString(": "), color = AppColors.Accent)
                }
                state.backupImportOverlay?.let { Text("Importing backup…", color = AppColors.Accent) }
                state.error?.let { Text(it, color = AppColors.Error) }
                state.userMessage?.let { message ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(message, color = AppColors.TextPrimary)
                        Action(stringResource(R.string.action_close)) { viewModel.setMessage(null) }
                    }
                }
            }
        }
        item(key = "providers_title") {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(stringResource(R.string.provider_section_title), color = AppColors.Heading, style = typography.titleLarge)
                Action(stringResource(R.string.action_add_source)) { onNavigate("provider_setup") }
            }
        }
        items(providers, key = { it.id }) { provider ->
            ProviderRow(
                provider = provider,
                isActive = provider.id == active?.id,
                confirmingDelete = pendingDelete == provider.id,
                onActivate = { viewModel.itemRepository.activateProvider(scope, provider.id) },
                onSync = { viewModel.itemRepository.refreshProvider(scope, provider.id, SyncMode.SYNC_NOW) },
                onEdit = { onEditProvider(provider) },
                onDelete = { pendingDelete = provider.id },
                onConfirmDelete = {
                    scope.launch { viewModel.itemRepository.deleteProviderJob(provider.id) { pendingDelete = null } }
                },
                onCancelDelete = { pendingDelete = null },
                onParental = { onNavigate("parental_control_groups/${provider.id}") },
            )
        }
        item(key = "backup") {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.backup_section_title), color = AppColors.Heading, style = typography.titleLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Action(stringResource(R.string.backup_create_title)) {
                        runCatching { backupExportLauncher.launch(null) }
                            .onFailure { viewModel.setMessage(context.getString(R.string.backup_unable_open_file_picker)) }
                    }
                    Action(stringResource(R.string.backup_restore_title)) {
                        runCatching { backupImportLauncher.launch(arrayOf("application/json", "text/plain", "*/*")) }
                            .onFailure { viewModel.setMessage(context.getString(R.string.backup_unable_open_file_picker)) }
                    }
                }
                Text(stringResource(R.string.backup_create_hint), color = AppColors.TextTertiary, fontSize = 12.sp)
            }
        }
        item(key = "speed_test") {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Action("Run speed test") { viewModel.runInternetSpeedTest() }
                state.networkDiagnostics?.let { result ->
                    Text(
                        "%.1f Mbit/s · %s · up to %sp".format(result.megabitsPerSecond, result.transportLabel, result.recommendedMaxVideoHeight ?: "?"),
                        color = AppColors.TextSecondary,
                    )
                }
            }
        }
        item(key = "player_title") {
            Text(stringResource(R.string.player_settings_title), color = AppColors.Heading, style = typography.titleLarge)
        }
        item(key = "decoder") {
            Choice("Live TV decoder", DecoderMode.entries, state.decoderMode) { mode ->
                scope.launch { SaveDecoderMode(viewModel, mode) }
            }
        }
        item(key = "vod_decoder") {
            Choice("Movies and series decoder", DecoderMode.entries, state.timeshiftDecoderMode) { mode ->
                scope.launch { SavePlayerDecoderMode(viewModel, mode) }
            }
        }
        item(key = "buffer") {
            Choice("Buffer", PlaybackBufferMode.entries, state.bufferMode) { mode ->
                scope.launch { SetPlaybackBufferMode(viewModel, mode) }
            }
        }
        item(key = "surface") {
            Choice("Video surface", PlayerSurfaceMode.entries, state.defaultStartupSurfaceMode) { mode ->
                scope.launch { SavePlayerSurfaceMode(viewModel, mode) }
            }
        }
    }
}

/** One saved provider: its name and address, the active mark, and its actions (or the delete question). */
@Composable
private fun ProviderRow(
    provider: Provider,
    isActive: Boolean,
    confirmingDelete: Boolean,
    onActivate: () -> Unit,
    onSync: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onConfirmDelete: () -> Unit,
    onCancelDelete: () -> Unit,
    onParental: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().background(if (isActive) AppColors.SurfaceFocused else AppColors.Card).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(provider.name, color = AppColors.TextPrimary, fontSize = 18.sp)
            if (isActive) Text(stringResource(R.string.provider_badge_active), color = AppColors.Highlight)
        }
        Text(
            listOf(provider.type.name, provider.serverUrl.ifBlank { provider.m3uUrl }).filter { it.isNotBlank() }.joinToString(" · "),
            color = AppColors.TextTertiary,
            fontSize = 12.sp,
            maxLines = 1,
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (confirmingDelete) {
                Text("Delete ${provider.name}?", color = AppColors.Error)
                Action(stringResource(R.string.action_confirm), onClick = onConfirmDelete)
                Action(stringResource(R.string.action_cancel), onClick = onCancelDelete)
            } else {
                if (!isActive) Action("Activate", onClick = onActivate)
                Action("Sync now", onClick = onSync)
                Action(stringResource(R.string.category_option_edit), onClick = onEdit)
                Action(stringResource(R.string.settings_parental_title), onClick = onParental)
                Action("Delete", onClick = onDelete)
            }
        }
    }
}

/** A setting with a few values: its [label] and one chip per value, the [current] one selected. */
@Composable
private fun <T : Enum<T>> Choice(label: String, values: List<T>, current: T, onSelect: (T) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(label, color = AppColors.TextSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            values.forEach { value ->
                Action(value.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }, selected = value == current) {
                    if (value != current) onSelect(value)
                }
            }
        }
    }
}

/** A text button on a panel; [selected] marks the chosen one of a group. */
@Composable
internal fun Action(label: String, selected: Boolean = false, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(if (selected) AppColors.Selected else AppColors.Panel).padding(horizontal = 14.dp, vertical = 6.dp)) {
            Text(label, color = AppColors.TextPrimary)
        }
    }
}

private val backupFileTimestamp: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

/**
 * Writes a backup into the folder the user picked at [treeUri]: a new JSON file named by the time,
 * exported through the view model's backup manager; a folder that can't be written to says so.
 */
private fun exportBackup(context: Context, viewModel: MainViewModel, treeUri: Uri) {
    runCatching { context.contentResolver.takePersistableUriPermission(treeUri, 3) }
    val folder = DocumentFile.fromTreeUri(context, treeUri)
    val file = folder?.takeIf { it.canWrite() }
        ?.createFile("application/json", "streamvault_backup_${LocalDateTime.now().format(backupFileTimestamp)}.json")
    if (file == null) {
        viewModel.setMessage(context.getString(R.string.msg_no_folder_access))
        return
    }
    val target = file.uri.toString()
    viewModel.viewModelScope.launch {
        val result = viewModel.backupManager.exportBackup(target)
        viewModel.setMessage(
            if (result is Result.Error) context.getString(R.string.backup_failed_export) + " " + result.message
            else "Backup saved: ${file.name}"
        )
    }
}
