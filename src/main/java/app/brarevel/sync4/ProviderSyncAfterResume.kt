/*
 * After a provider save, prunes imported playlist files that are no longer referenced, then waits
 * until the lifecycle is resumed before calling onDone. When no save happened or a blocking error
 * is set, nothing runs and onDone is not called.
 */
package app.brarevel.sync4

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ProviderSyncAfterResume(
    state: ProviderSetupUiState,
    context: Context,
    inputUrl: String,
    cleanupImportedFiles: suspend (File, Set<String>, Int) -> Unit,
    filesDir: File,
    lifecycle: Lifecycle,
    onDone: () -> Unit,
    importedFiles: Set<String>
) {
    if (state.saveStatus == SaveStatus.NONE || state.blockingError != null) return

    if (state.resumeMessage != null) {
        Toast.makeText(context, "Provider saved. Sync will resume in background.", Toast.LENGTH_LONG).show()
    }

    val currentUrl = state.playlistUrl.takeIf { it.startsWith("file://") }
    val newUrl = inputUrl.takeIf { it.startsWith("file://") }
    // Each imported path is kept except the current file URL when a different URL replaces it, and
    // the new file URL is added. For example, imported {a, b} with current a and new c gives {b,
    // c}, so a can be deleted.
    val activeFiles = buildSet {
        importedFiles.forEach { filePath ->
            if (filePath != currentUrl || currentUrl == newUrl) {
                add(filePath)
            }
        }
        newUrl?.let(::add)
    }
    cleanupImportedFiles(filesDir, activeFiles, 20)

    // Wait until the screen is resumed before finishing
    if (lifecycle.currentState < Lifecycle.State.RESUMED) {
        // If the lifecycle reaches RESUMED after the check, addObserver still delivers onResume;
        // the observer removes itself on resume or on cancellation.
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
            lifecycle.addObserver(observer)
            continuation.invokeOnCancellation { lifecycle.removeObserver(observer) }
        }
    }
    onDone()
}
