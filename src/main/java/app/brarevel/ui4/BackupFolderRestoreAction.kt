package app.brarevel.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.documentfile.provider.DocumentFile

/**
 * A folder picked to restore from: its ".json" backups, none (a message), one (restored at once) or
 * several (offered in [third] to choose). UiActionHandler's case 4, moved unchanged.
 */
class BackupFolderRestoreAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
                val context = first as Context
                val uri = p1 as Uri?
                if (uri != null) {
                    // takePersistableUriPermission throws when the grant cannot be persisted; the
                    // failure is ignored and the folder is still read for this session.
                    runCatching {
                        context.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    val files = DocumentFile.fromTreeUri(context, uri)!!.listFiles()
                    // Keep only regular files ending in ".json"
                    val jsonFiles = ArrayList<DocumentFile>()
                    for (file in files) {
                        val mimeType = file.type
                        // Directories and entries with no MIME type are skipped, so only documents
                        // with a known type are checked for a name.
                        if ("vnd.android.document/directory" != mimeType && !TextUtils.isEmpty(mimeType)) {
                            val name = file.name
                            if (name != null && name.endsWith(".json", ignoreCase = true)) {
                                jsonFiles.add(file)
                            }
                        }
                    }
                    // Backups are sorted by document name before listing; an entry with no name is
                    // shown as "backup.json".
                    val backups = jsonFiles.sortedWith(DocumentNameComparator(1)).map { file ->
                        Pair(file.name ?: "backup.json", file.uri.toString())
                    }
                    val viewModel = second as MainViewModel
                    // With no backup a message is shown, exactly one is restored right away, and
                    // two or more are offered for the user to choose.
                    if (backups.isEmpty()) {
                        val message = context.getString(2131756217)
                        viewModel.showMessage(message)
                    } else if (backups.size == 1) {
                        viewModel.restoreBackup(backups.single().second)
                    } else {
                        (third as MutableState<List<Pair<String, String>>>).value = backups
                    }
                }
    }
}

/** Documents by name, a nameless one first (kind 1, the only kind called). */
class DocumentNameComparator(val kind: Int) : Comparator<DocumentFile> {
    override fun compare(first: DocumentFile, second: DocumentFile) = compareValues(first.name, second.name)
}
