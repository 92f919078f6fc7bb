package app.brarevel.files

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.brarevel.R
import app.brarevel.ui4.MainViewModel
import java.io.File

/**
 * Imports the playlist kept on the removable storage [folder] (the first .m3u or .m3u8 file there)
 * as a provider; its import issues go to [diagnostics], which the settings show in a dialog.
 */
class FileAction(
    private val folder: File,
    private val viewModel: MainViewModel,
    private val context: Context,
    private val diagnostics: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        val playlist = folder.listFiles()?.sortedBy { it.name }
            ?.firstOrNull { it.isFile && it.extension.lowercase() in setOf("m3u", "m3u8") }
        if (playlist == null) {
            viewModel.setMessage(context.getString(R.string.settings_no_playlist_on_storage, folder.absolutePath))
            return
        }
        viewModel.importPlaylist(context, Uri.fromFile(playlist)) { issues -> diagnostics.value = issues }
    }
}
