package app.brarevel.fields

import androidx.compose.runtime.MutableState

/**
 * A name field's edit in the settings' dialogs (written: in no file; [kind] 14 the new combined source's name,
 * playback2/CombinedSourceForm): the text typed becomes [state]'s value.
 */
class StateSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
