package input

import androidx.compose.runtime.MutableState

/** A name field's edit (kind 21: the new group dialog's, app/channel/ui/CategoryScreenContent; 22: the rename's, GuideSurfaceContent), in no file: the text typed becomes [state]'s value. */
class StateSetter(val state: MutableState<String>, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
