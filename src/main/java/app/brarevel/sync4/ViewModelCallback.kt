package app.brarevel.sync4

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.backup.ActionResult
import app.content.ContentMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callbacks of the provider setup screen that act on [viewModel]; [kind] selects which one runs.
 */
class ViewModelCallback(
    val viewModel: ProviderSetupViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each kind expects its own value type, and the cast throws ClassCastException if a caller
     * passes any other type.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null Uri launches nothing.
                val uri = value as Uri?
                if (uri != null) {
                    val uriString = uri.toString()
                    // The search runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModel.viewModelScope.launch(block = SearchSuspendAction(viewModel, uriString, null))
                }
            }
            1 -> {
                val result = value as ActionResult
                // Only result.data is passed on, and the rest of the ActionResult is not used.
                viewModel.viewModelScope.launch(block = HandleResultAction(viewModel, result.data, null))
            }
            2 -> {
                val mode = value as ContentMode
                // MutableStateFlow.update retries the lambda on concurrent writes, so changing one
                // content option never loses a change to another.
                viewModel.uiState.update { it.copy(contentOptions = it.contentOptions.copy(mode = mode)) }
            }
            3 -> {
                val booleanValue = value as Boolean
                // Kinds 3 to 8 each set one Boolean flag of contentOptions and keep the other
                // flags as they are.
                viewModel.uiState.update { it.copy(contentOptions = it.contentOptions.copy(liveTv = booleanValue)) }
            }
            4 -> {
                val booleanValue = value as Boolean
                viewModel.uiState.update { it.copy(contentOptions = it.contentOptions.copy(movies = booleanValue)) }
            }
            5 -> {
                val booleanValue = value as Boolean
                viewModel.uiState.update { it.copy(contentOptions = it.contentOptions.copy(series = booleanValue)) }
            }
            6 -> {
                val booleanValue = value as Boolean
                viewModel.uiState.update { it.copy(contentOptions = it.contentOptions.copy(guide = booleanValue)) }
            }
            7 -> {
                val booleanValue = value as Boolean
                viewModel.uiState.update { it.copy(contentOptions = it.contentOptions.copy(catchUp = booleanValue)) }
            }
            8 -> {
                val booleanValue = value as Boolean
                viewModel.uiState.update { it.copy(contentOptions = it.contentOptions.copy(favorites = booleanValue)) }
            }
            9 -> {
                // Kinds 9, 10, 12, 13 and any unlisted kind all replace the status message, and
                // each expects a String.
                val message = value as String
                viewModel.uiState.update { it.copy(statusMessage = message) }
            }
            10 -> {
                val message = value as String
                viewModel.uiState.update { it.copy(statusMessage = message) }
            }
            11 -> {
                val code = value as String
                viewModel.uiState.update {
                    // Receiving a code ends loading and shows a fixed waiting message together
                    // with the code.
                    it.copy(
                        isLoading = false,
                        statusMessage = "Waiting for approval on your Jellyfin server...",
                        quickConnectCode = code,
                    )
                }
            }
            12 -> {
                val message = value as String
                viewModel.uiState.update { it.copy(statusMessage = message) }
            }
            13 -> {
                val message = value as String
                viewModel.uiState.update { it.copy(statusMessage = message) }
            }
            else -> {
                val message = value as String
                viewModel.uiState.update { it.copy(statusMessage = message) }
            }
        }
    }
}
