package app.brarevel.playback3

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.RemoteShortcutDialogTarget
import kotlinx.coroutines.launch
import ui.SaveRemoteShortcutTask

/**
 * The shortcut picked in the remote shortcut dialog ([captureA] the view model, [captureB] the
 * dialog's profile and button, [captureC] its dismissal): saved, and the dialog closed. The last
 * case of the R8-merged [ActionDispatchLambda], moved out unchanged.
 */
@Suppress("UNCHECKED_CAST")
class RemoteShortcutSaveAction(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = run {
        val selection = p1 as RemoteShortcutSelection
        val target = captureB as RemoteShortcutDialogTarget
        val profile = target.profile
        val viewModel = captureA as MainViewModel
        val button = target.button
        viewModel.viewModelScope.launch(
            block = SaveRemoteShortcutTask(viewModel, profile, button, selection, null)
        )
        (captureC as (Any?) -> Any?).invoke(null)
        Unit
    }
}
