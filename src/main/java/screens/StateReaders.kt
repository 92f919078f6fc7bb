package screens

import androidx.compose.runtime.MutableState

/** Reads of screen states (written: the first commit's object is lost; only what tasks/FlagOnCallback calls). */
object StateReaders {
    /** The flag [state] holds. */
    fun readFlag(state: MutableState<*>): Boolean = state.value as Boolean
}
