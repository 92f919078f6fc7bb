package initializers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The rename dialog's saved name (kind 1, app/channel/ui/RenameDialogs), in no file: a state holding [initialName]. */
class NameStateFactory(val initialName: String, val kind: Int) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf(initialName)
}
