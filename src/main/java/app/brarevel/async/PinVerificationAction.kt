/*
 * Handles a submitted parental PIN according to the current entry mode held in index: it either
 * saves a new PIN or checks one against the preferences repository. On success it tells the view
 * model, closes the entry by clearing label and index, and clears the error; a wrong PIN only sets
 * an error message.
 */
package app.brarevel.async

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import kotlinx.coroutines.launch

class PinVerificationAction(
    val viewModel: ProviderCategoryViewModel,
    val pin: String,
    val context: Context,
    val index: MutableState<PinEntryMode?>,
    val label: MutableState<Boolean>,
    val errorMessage: MutableState<String?>
) {
    suspend operator fun invoke() {
        // With no entry mode there is nothing to handle, so the call returns without touching any
        // state.
        val current = index.value ?: return
        when (current) {
            PinEntryMode.SET_NEW -> {
                // Saving is launched and not awaited, so onPinAccepted and the state reset run
                // before the PIN is stored.
                viewModel.viewModelScope.launch { saveParentalPinSuspend(viewModel, pin) }
                viewModel.onPinAccepted()
                label.value = false
                index.value = null
                errorMessage.value = null
                return
            }
            PinEntryMode.VERIFY_EXISTING -> {
                // verifyPin is called directly, without launching a coroutine.
                if (viewModel.preferencesRepository.verifyPin(pin)) {
                    viewModel.onPinAccepted()
                    label.value = false
                    index.value = null
                    errorMessage.value = null
                } else {
                    // The entry mode is kept on failure, so the dialog stays in verify mode for
                    // another try.
                    errorMessage.value = context.getString(R.string.pin_incorrect)
                }
            }
        }
    }
}
