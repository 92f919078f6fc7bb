/*
 * Wraps the state of one text field in a no-argument function object, so it can be passed wherever
 * a () -> Unit callback is expected. Calling it passes every captured field except kind to
 * ProviderInputKinds.activateInput, in the order they are declared.
 */
package app.brarevel.sync4

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because the constructor takes a BringIntoViewRequester, which the Compose
 * foundation library marks as experimental.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class ActivateInputAction(
    val text: String,
    val enabled: Boolean,
    val focusRequester: FocusRequester,
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val focusState: MutableState<Boolean>,
    val textState: MutableState<TextFieldValue>,
    val bringIntoViewRequester: BringIntoViewRequester,
    val isActive: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Both branches pass the same nine fields to the same function, so the outcome does not
        // depend on kind.
        when (kind) {
            0 -> ProviderInputKinds.activateInput(
                this.text, this.enabled, this.focusRequester, this.keyboardController,
                this.scope, this.focusState, this.textState, this.bringIntoViewRequester,
                this.isActive
            )
            else -> ProviderInputKinds.activateInput(
                this.text, this.enabled, this.focusRequester, this.keyboardController,
                this.scope, this.focusState, this.textState, this.bringIntoViewRequester,
                this.isActive
            )
        }
    }
}
