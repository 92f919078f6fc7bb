package app.brarevel.sync4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helpers of the provider setup form: which source kinds take guide and logo policies, the
 * boolean state holders of its toggles, and entering edit mode on a text input.
 */
object ProviderInputKinds {

    /** Xtream, Stalker and M3U sources carry a guide and a logo source policy; Jellyfin has none. */
    @JvmStatic
    fun supportsGuide(kind: PlaylistType): Boolean = kind != PlaylistType.JELLYFIN

    @JvmStatic
    fun getFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Starts editing [text]: the field takes the text with the cursor at its end, takes focus and
     * shows the keyboard, and is brought into view once laid out. KeyEventHandler's Back ends the
     * edit the opposite way. A disabled input does nothing.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun activateInput(
        text: String,
        enabled: Boolean,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?,
        scope: CoroutineScope,
        focusState: MutableState<Boolean>,
        textState: MutableState<TextFieldValue>,
        bringIntoViewRequester: BringIntoViewRequester,
        isActive: MutableState<Boolean>,
    ) {
        if (!enabled) return
        textState.value = TextFieldValue(text, TextRange(text.length, text.length))
        focusState.value = true
        isActive.value = true
        focusRequester.requestFocus()
        keyboardController?.show()
        scope.launch { delayedInvoke(bringIntoViewRequester) }
    }
}
