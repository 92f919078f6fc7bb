package app.brarevel.launchers

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens one of the settings' file pickers ([FireTvIntentLauncher][app.brarevel.ui4.FireTvIntentLauncher]'s
 * launch codes): codes 8-11 pick a backup file, 4-7 a playlist. A document picker gets the list of
 * types, a content picker one type. A device without such a picker throws ActivityNotFoundException.
 */
class LauncherAction(
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val code: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val types = if (code >= 8) BACKUP_TYPES else PLAYLIST_TYPES
        if (launcher.contract is ActivityResultContracts.OpenDocument) {
            (launcher as ManagedActivityResultLauncher<Array<String>, *>).launch(types)
        } else {
            (launcher as ManagedActivityResultLauncher<String, *>).launch(types.first())
        }
    }

    private companion object {
        val BACKUP_TYPES = arrayOf("application/json", "text/plain", "*/*")
        val PLAYLIST_TYPES = arrayOf("*/*", "audio/x-mpegurl", "application/x-mpegurl", "audio/mpegurl")
    }
}
