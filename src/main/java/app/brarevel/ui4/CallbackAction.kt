/*
 * Wraps a receiver and payload as a no-argument callback and, when invoked, branches on caseIndex.
 * Most cases cast receiver to a one-argument function and pass it payload. Other cases call
 * view-model or controller methods, or move focus and then run payload. The casts happen only at
 * invoke time, so a mismatched pairing fails with ClassCastException when the callback fires, not
 * when it is built.
 */
package app.brarevel.ui4

import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.prefs.UiStyle as ImportPlan
import app.brarevel.util.FilePicker
import java.io.File

// One callback class shared by several UI actions; caseIndex selects the action.
class CallbackAction(caseIndex: Int, receiver: Any, payload: Any) : () -> Unit {
    private val caseIndex = caseIndex
    private val receiver = receiver
    private val payload = payload

    /**
     * Fixes the callback to case 4. Here payload comes first, while the primary constructor takes
     * it last.
     */
    constructor(payload: MainViewModel, receiver: (Boolean) -> Unit) : this(4, receiver, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
          0 -> (receiver as (ImportPlan) -> Unit).invoke(payload as ImportPlan)
          1 -> (receiver as (VodVariantPreferenceMode) -> Unit).invoke(payload as VodVariantPreferenceMode)
          2 -> (receiver as (ChannelNumberingMode) -> Unit).invoke(payload as ChannelNumberingMode)
          3 -> (receiver as (RemoteShortcutSelection) -> Unit).invoke(payload as RemoteShortcutSelection)
          // Switches to tab 0 before passing false to the receiver.
          4 -> (payload as MainViewModel).onTabSelected(0).also { (receiver as (Boolean) -> Unit).invoke(false) }
          // While loading, the callback does nothing.
          5 -> if (!(receiver as MainUiState).isLoading) {
                        (payload as RecordingController).viewModel.activeRecordingTitle.value = null
                    }
          6 -> (receiver as MainViewModel).clearOverrides().also { (payload as RecordingViewModel).isRecording.value = false }
          7 -> (receiver as (ExternalPlaybackMode) -> Unit).invoke(payload as ExternalPlaybackMode)
          // Passes the absolute path of the recordings subfolder inside the payload directory.
          8 -> (receiver as MainViewModel).loadMovieDetail(default = File(payload as File, "recordings").absolutePath)
          9 -> (receiver as MainViewModel).loadEpisodes((payload as FilePicker))
          10 -> (receiver as (CategorySortMode) -> Unit).invoke(payload as CategorySortMode)
          else -> (receiver as FocusRequester).requestFocus().also { (payload as () -> Unit).invoke() }
        }
    }
}
