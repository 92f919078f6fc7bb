package app.brarevel.ui4

import androidx.compose.runtime.mutableStateOf

/**
 * The settings screen's open dialogs (written: the first commit's holder is lost; only what its
 * pieces call): the combined source whose add-playlist choice or rename field is open.
 */
class ViewModelHolder {
    val addingTo = mutableStateOf<Long?>(null)
    val renaming = mutableStateOf<Long?>(null)

    /** Closes the dialog of [kind]: 3 the add-playlist choice, any other the rename field. */
    fun close(kind: Int) {
        if (kind == 3) addingTo.value = null else renaming.value = null
    }
}
