/*
 * Handles the result of a document-tree picker, with the constructor's phase choosing what happens
 * to the chosen folder. Phase 0 saves the folder as the recording folder, with its display name,
 * through the view model. Any other phase writes a timestamped JSON backup file into the folder
 * and starts the configuration export on it. Both paths first try to keep a persistable permission
 * on the folder, and a null uri does nothing.
 */
package app.brarevel.ui4

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import kotlinx.coroutines.launch
import java.time.LocalDateTime

internal class BackupUriHandler(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val phase: Int,
) : Function1<Uri?, Unit> {
    override fun invoke(uri: Uri?) {
        when (phase) {
            0 -> {
                if (uri != null) {
                    // A failed permission grant is swallowed by runCatching, so the folder is
                    // still used for this session.
                    runCatching {
                        context.contentResolver.takePersistableUriPermission(uri, 3)
                    }
                    val displayName = DocumentFile.fromTreeUri(context, uri)!!.name
                    val string = uri.toString()
                    val movieRepository = viewModel
                    // The save is launched in viewModelScope because setRecordingFolder is called
                    // as a suspend function and this callback is not one.
                    viewModel.viewModelScope.launch {
                        movieRepository.setRecordingFolder(string, displayName)
                    }
                }
            }
            else -> {
                if (uri != null) {
                    runCatching {
                        context.contentResolver.takePersistableUriPermission(uri, 3)
                    }
                    val doc = DocumentFile.fromTreeUri(context, uri)!!
                    // An unwritable folder and a failed createFile both show the same no-access
                    // message, and no export starts.
                    val valid = doc.canWrite()
                    if (!valid) {
                        val msg = context.getString(R.string.msg_no_folder_access)
                        viewModel.setMessage(msg)
                    } else {
                        // The timestamp from timestampFormatter makes each backup a new file
                        // rather than reusing one name.
                        val createdFile = doc.createFile("application/json", "streamvault_backup_${LocalDateTime.now().format(timestampFormatter)}.json")
                        if (createdFile == null) {
                            val msg = context.getString(R.string.msg_no_folder_access)
                            viewModel.setMessage(msg)
                        } else {
                            val createdUri = createdFile.uri.toString()
                            val backupManager = viewModel.channelSearchController
                            viewModel.viewModelScope.launch {
                                backupManager.exportConfigurationCoroutine(createdUri, null)
                            }
                        }
                    }
                }
            }
        }
    }
}
