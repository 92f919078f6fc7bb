/*
 * Wraps one of several backup and settings actions in a no-argument function, so UI code can pass
 * it on as a callback. The constructor fixes kind, payload and extra, and invoke dispatches on
 * kind to launch coroutines on the view model's scope or to start activities. Failures the code
 * catches end as a localized message through setMessage.
 */
package app.brarevel.ui4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import backup.DateFormats
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.launch
import java.io.File

/**
 * kind selects the action: 0 saves the recordings' retention days, 1 exports a backup file, 2 opens the file
 * picker, 3 opens a URI, and anything else shares a backup. payload and extra are cast per kind,
 * so callers must pass the matching types.
 */
class ExportSession : () -> Unit {

    val kind: Int
    val viewModel: MainViewModel
    val payload: Any?
    val extra: Any?

    constructor(context: Context, uri: Uri, viewModel: MainViewModel) {
        // This constructor always builds the share action, since 4 falls into the else branch,
        // with the context as payload and the URI as extra.
        this.kind = 4
        this.payload = context
        this.extra = uri
        this.viewModel = viewModel
    }

    /**
     * Here extra is typed as Context, which suits kinds 1 and 2, where extra is read as the
     * context for error messages.
     */
    constructor(payload: Any?, viewModel: MainViewModel, extra: Context, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.payload = payload
        this.extra = extra
    }

    constructor(viewModel: MainViewModel, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.payload = payload
        this.extra = extra
    }

    override fun invoke() {
        val vm = viewModel
        when (kind) {
            0 -> {
                // The save only starts here; the callback in extra is then called with false at
                // once, without waiting for the save to finish.
                vm.viewModelScope.launch(block = SaveRecordingStorageConfig(vm.dependencies, payload as Int?, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                (extra as (Boolean) -> Unit).invoke(false)
            }
            1 -> {
                val file = payload as File?
                if (file != null) {
                    // A null file does nothing, and any exception while creating the backup file
                    // becomes null and shows the export-failed message.
                    val created = runCatching { DateFormats.createBackupFile(file) }.getOrNull()
                    if (created == null) {
                        val ctx = extra as Context
                        vm.setMessage(ctx.getString(R.string.backup_failed_export))
                    } else {
                        val uriString = android.net.Uri.fromFile(created as java.io.File).toString()
                        vm.viewModelScope.launch { vm.channelSearchController.exportConfigurationCoroutine(uriString, null) }
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val picker = payload as ManagedActivityResultLauncher<Uri?, Uri?>
                try {
                    // The launcher takes no input, and only a missing file-picker activity is
                    // caught and reported.
                    picker.launch(null)
                } catch (e: ActivityNotFoundException) {
                    val ctx = extra as Context
                    vm.setMessage(ctx.getString(R.string.backup_unable_open_file_picker))
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val signalsState = extra as MutableState<List<String>>
                signalsState.value = emptyList()
                vm.handleUriOpen(payload as String)
            }
            else -> {
                val ctx = payload as Context
                val uri = extra as Uri
                // Any exception while building or starting the share chooser, such as having no
                // matching activity, leads to the failure message.
                runCatching {
                    val timestampFormatter = DateFormats.TIMESTAMP_FORMATTER
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/json"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    val intent4 = Intent.createChooser(intent, "Share StreamVault backup")
                    // Read permission on the URI is granted on both the inner send intent and the
                    // chooser that wraps it.
                    intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    ctx.startActivity(intent4)
                }.onFailure { _ ->
                    vm.setMessage(ctx.getString(R.string.dvr_unable_share_recording))
                }
            }
        }
    }
}
