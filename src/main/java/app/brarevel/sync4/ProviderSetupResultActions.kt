package app.brarevel.sync4

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

// The view-model jobs that ViewModelCallback launches for a picked backup (kind 0) and the Drive
// sign-in's result (kind 1).

/** Imports the backup at [uriString] with the pending import's sections (ImportBackupCoroutine); the form says how it went. */
internal fun SearchSuspendAction(viewModel: ProviderSetupViewModel, uriString: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.formState.update { it.copy(isSaving = true, status = "Importing backup...", message = null, inspectedPreview = null, inspectedUriString = null) }
    ImportBackupCoroutine(viewModel, uriString, viewModel.formState.value.pendingImport)()
}

/** Hands the sign-in activity's result [data] to DriveSignInFailureCoroutine; a failure goes to the status line. */
internal fun HandleResultAction(viewModel: ProviderSetupViewModel, data: Intent?, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    DriveSignInFailureCoroutine(viewModel, data ?: Intent())()
}
