package ui

import app.brarevel.domain.model.RemoteColorButton
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.ui4.MainViewModel
import kotlinx.coroutines.CoroutineScope

/** Saves the shortcut picked for one color [button] in one remote [profile] (playback3/RemoteShortcutSaveAction). */
class SaveRemoteShortcutTask(
    private val viewModel: MainViewModel,
    private val profile: RemoteShortcutProfile,
    private val button: RemoteColorButton,
    private val selection: RemoteShortcutSelection,
) : suspend (CoroutineScope) -> Unit {

    /** The compiled lambda's form (…, completion), as the save action builds it. */
    constructor(viewModel: MainViewModel, profile: RemoteShortcutProfile, button: RemoteColorButton, selection: RemoteShortcutSelection, completion: Any?) :
        this(viewModel, profile, button, selection)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferencesRepository.saveRemoteShortcut(profile, button, selection)
    }
}
