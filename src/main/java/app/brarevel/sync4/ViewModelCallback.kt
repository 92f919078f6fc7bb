/*
 * Implements a one-argument callback whose behavior depends on kind. Kinds 0 and 1 launch
 * coroutines in the view model's viewModelScope. Kinds 2 through 8 each set one field of
 * state.pendingImport. All other kinds write a string into status, and kind 11 also stores a Quick
 * Connect code. Each branch casts value to the type it expects, so a value of the wrong type
 * throws an exception. State changes go through MutableStateFlow.update, which retries its lambda
 * until the compare-and-set succeeds, so concurrent changes are not lost.
 */
package app.brarevel.sync4

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResult as ActionResult
import app.backup.ActionResult as ContentMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callbacks of the provider setup screen that act on [viewModel]; [kind] selects which one runs.
 */
class ViewModelCallback(
    val viewModel: ProviderSetupViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The nullable cast accepts null, and a null Uri is simply ignored.
                val uri = value as Uri?
                if (uri != null) {
                    val uriString = uri.toString()
                    // The search is launched with the Uri's string form, not the Uri itself.
                    viewModel.viewModelScope.launch(block = SearchSuspendAction(viewModel, uriString, null))
                }
            }
            1 -> {
                // ActionResult here is androidx's ActivityResult under an import alias. Its data
                // intent may be null and is passed on as is.
                val result = value as ActionResult
                viewModel.viewModelScope.launch(block = HandleResultAction(viewModel, result.data, null))
            }
            2 -> {
                // ContentMode is the alias for app.backup.ActionResult, not the activity result
                // used in kind 1.
                val mode = value as ContentMode
                // The nested copy changes only conflictStrategy and keeps all other pendingImport
                // fields.
                viewModel.state.update { it.copy(pendingImport = it.pendingImport.copy(conflictStrategy = mode)) }
            }
            3 -> {
                // Casting to the non-null Boolean throws if value is null. The same holds for
                // kinds 3 through 8.
                val booleanValue = value as Boolean
                viewModel.state.update { it.copy(pendingImport = it.pendingImport.copy(importPreferences = booleanValue)) }
            }
            4 -> {
                val booleanValue = value as Boolean
                viewModel.state.update { it.copy(pendingImport = it.pendingImport.copy(importProviders = booleanValue)) }
            }
            5 -> {
                val booleanValue = value as Boolean
                viewModel.state.update { it.copy(pendingImport = it.pendingImport.copy(importSavedLibrary = booleanValue)) }
            }
            6 -> {
                val booleanValue = value as Boolean
                viewModel.state.update { it.copy(pendingImport = it.pendingImport.copy(importPlaybackHistory = booleanValue)) }
            }
            7 -> {
                val booleanValue = value as Boolean
                viewModel.state.update { it.copy(pendingImport = it.pendingImport.copy(importMultiViewPresets = booleanValue)) }
            }
            8 -> {
                val booleanValue = value as Boolean
                viewModel.state.update { it.copy(pendingImport = it.pendingImport.copy(importRecordingSchedules = booleanValue)) }
            }
            9 -> {
                val message = value as String
                // Kinds 9, 10, 12, 13 and every other unlisted kind write the same way: they
                // replace only status.
                viewModel.state.update { it.copy(status = message) }
            }
            10 -> {
                val message = value as String
                viewModel.state.update { it.copy(status = message) }
            }
            11 -> {
                val code = value as String
                // Stores the code and clears isSaving in a single update, so observers never see
                // one change without the other.
                viewModel.state.update {
                    it.copy(
                        isSaving = false,
                        status = "Waiting for approval on your Jellyfin server...",
                        quickConnectCode = code,
                    )
                }
            }
            12 -> {
                val message = value as String
                viewModel.state.update { it.copy(status = message) }
            }
            13 -> {
                val message = value as String
                viewModel.state.update { it.copy(status = message) }
            }
            else -> {
                // The else branch also catches negative or unexpected kinds, and it still requires
                // value to be a String.
                val message = value as String
                viewModel.state.update { it.copy(status = message) }
            }
        }
    }
}
