package initializers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The group name dialogs' saved name (kind 1, app/channel/ui/RenameDialogs; the new group's, CreateGroupDialogs, with no text), in no file: a state holding [initialName]. */
class NameStateFactory(val initialName: String, val kind: Int) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf(initialName)
}
