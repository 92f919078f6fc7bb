/*
 * Runs one step of a PIN flow through callbacks supplied by the caller. SetNewPin reloads state
 * with the entered PIN and resets the form without storing it. Every other action stores the PIN
 * through the preferences repository and, on success, reports follow-up state that depends on the
 * action.
 */
package app.brarevel.ui4

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import kotlinx.coroutines.launch

suspend fun MainViewModel.changePin(
    action: PinAction?,
    newPin: String,
    pendingTab: Int?,
    onClearFields: (Int?) -> Unit,
    onBusyChange: (Boolean) -> Unit,
    onErrorChange: (PinAction?) -> Unit,
    onResultChange: (String?) -> Unit,
    onPinStateChanged: (Boolean) -> Unit,
    context: android.content.Context,
) {
    if (action == PinAction.SetNewPin) {
        // Launched separately, so the resets below run without waiting for the reload to finish.
        viewModelScope.launch {
            reloadState(newPin)
        }
        if (pendingTab != null) onTabSelected(pendingTab)
        onClearFields(null)
        onBusyChange(false)
        onErrorChange(null)
        return
    }

    val saved = preferencesRepository.applyPin(pin = newPin)
    if (saved) {
        onBusyChange(false)
        onResultChange(null)
        when (action) {
            PinAction.SetNewConfirmedPin -> onPinStateChanged(true)
            PinAction.ChangePin -> { onErrorChange(PinAction.SetNewPin); onBusyChange(true) }
            else -> onErrorChange(null)
        }
    } else {
        onResultChange(context.getString(R.string.pin_store_unavailable))
    }
}
