/*
 * Deletes unreferenced .m3u files older than 20 days from the app's files directory.
 */
package app.brarevel.sync4

import android.content.Context
import androidx.compose.runtime.MutableState

private suspend fun ImportedFilesLoader(
    context: Context,
    importedFiles: MutableState<Set<String>>
) {
    cleanupOldImportedM3uFilesAsync(context.filesDir, importedFiles.value, 20)
}
