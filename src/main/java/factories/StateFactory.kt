package factories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The new group dialog's saved name (kind 21, app/channel/ui/CreateGroupDialogs), in no file: a state holding no text yet. */
class StateFactory(val kind: Int) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
