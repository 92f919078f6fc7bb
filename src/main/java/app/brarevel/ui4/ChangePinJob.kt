package app.brarevel.ui4

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The PIN change that `home/CatalogGridAction` 2 launches for an entered [pin]: the view model's [changePin] with its callbacks. */
fun ChangePinCoroutine(
    action: PinAction,
    viewModel: MainViewModel,
    pin: String,
    pendingTab: Int?,
    onClearFields: (Any?) -> Any?,
    onBusyChange: (Any?) -> Any?,
    onErrorChange: (Any?) -> Any?,
    onResultChange: (Any?) -> Any?,
    onPinStateChanged: (Any?) -> Any?,
    context: Context,
): suspend CoroutineScope.() -> Unit = {
    viewModel.changePin(action, pin, pendingTab, { onClearFields(it) }, { onBusyChange(it) }, { onErrorChange(it) }, { onResultChange(it) }, { onPinStateChanged(it) }, context)
}
