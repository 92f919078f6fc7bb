/*
 * Callback for a combined source's actions, where kind chooses between adding a playlist to the
 * profile and renaming it. Both branches set the shared flag to true, then launch the work in the
 * view model's scope with a SuccessHandler on the host and a FlagToggleAction on the same flag.
 */
package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.playback.FlagToggleAction
import app.brarevel.domain.model.CombinedM3uProfile
import kotlinx.coroutines.launch

/**
 * Handler for a combined source's actions.
 * Kind 0 receives a playlist's provider id to add to the source, any other kind receives a new name.
 */
class ProfileActionHandler(
    val viewModel: MainViewModel,
    val profile: CombinedM3uProfile,
    val state: MutableState<Boolean>,
    val host: ViewModelHolder,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * p1 must match kind: a Long for kind 0 and a String otherwise, or the cast throws a
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val playlistId = p1 as Long
                // The flag is set before the coroutine starts, so it is already true when invoke
                // returns.
                state.value = true
                val id = profile.id
                val onSuccess = SuccessHandler(host, 3)
                val onFinished = FlagToggleAction(state, 24)
                val providerTasks = viewModel.itemRepository
                viewModel.viewModelScope.launch {
                    AddPlaylistToCombinedSource(providerTasks, id, playlistId, onSuccess, onFinished).invoke()
                }
            }
            else -> {
                val name = p1 as String
                state.value = true
                val id = profile.id
                val onSuccess = SuccessHandler(host, 4)
                val onFinished = FlagToggleAction(state, 25)
                val providerTasks = viewModel.itemRepository
                viewModel.viewModelScope.launch {
                    SubmitResultHandler(providerTasks, id, name, onSuccess, onFinished).invoke(this)
                }
            }
        }
    }
}
