package app.brarevel.sync4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** The lost setup screen's file class (written: only what its built pieces call). */
object ContentQueries {
    /**
     * The last value of the Stalker form's submit (SubmitCredentialsAction), passed where StalkerLoginJob takes the
     * advanced options: how the lost form made it from its list and option states is in no file, so it is the
     * advanced options as the written form starts them, none.
     */
    @JvmStatic
    fun buildCredentialsSummary(
        items: SnapshotStateList<*>, liveSyncMode: MutableState<*>, epgSyncMode: MutableState<*>, guideSource: MutableState<*>,
        logoSource: MutableState<*>, epgUrl: MutableState<*>, refresh: MutableState<*>, sort: MutableState<*>, filter: MutableState<*>,
    ): String = ""

    /** The lost form's mode, as LoadStalkerAccountJob lays a loaded provider's mode into the form's [modeState]. */
    @JvmStatic
    fun applyMode(modeState: MutableState<Any?>, mode: Int) {
        modeState.value = mode
    }
}
