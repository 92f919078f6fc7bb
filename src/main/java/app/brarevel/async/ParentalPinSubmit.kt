package app.brarevel.async

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 of the R8-merged [ScreenActionHandler] (left out: its kind 1 places children through foundation-layout's
 * internal box layout), moved out unchanged but for the launch: the parental screen's PIN dialog's submit, which
 * verifies or sets the PIN through [PinVerificationAction] on the screen's scope. Its `PinViewModel` is the built
 * [ProviderCategoryViewModel], and the built [PinVerificationAction] is invoked inside the launch (its first-commit
 * form was the launched block itself).
 */
class ParentalPinSubmit(
    val callback: Any?,
    val item: Any?,
    val context: Any?,
    val selectedState: Any?,
    val loadingState: Any?,
    val dialogState: Any?,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit; the result only satisfies the function type.
     */
    override fun invoke(arg: Any?): Any? {
        val pin = arg as String
        val action = PinVerificationAction(
            item as ProviderCategoryViewModel,
            pin,
            context as Context,
            selectedState as MutableState<PinEntryMode?>,
            loadingState as MutableState<Boolean>,
            dialogState as MutableState<String?>,
        )
        (callback as CoroutineScope).launch { action() }
        return Unit
    }
}
