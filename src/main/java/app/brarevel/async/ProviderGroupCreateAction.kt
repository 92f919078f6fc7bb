package app.brarevel.async

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.settings.CreateProviderGroupTask
import app.brarevel.settings.ProviderGroupEditor
import app.brarevel.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * Case 28 of the R8-merged ScreenComposables, moved unchanged: a provider group's creation (a combined source of the
 * playlists picked, under the name typed). Its saving flag is raised, the group is made through
 * CreateProviderGroupTask on the view model's scope, and the editor hears once it is saved; a failure lowers the flag.
 */
class ProviderGroupCreateAction(owner: SettingsViewModel, action: MutableState<Boolean>, payload: ProviderGroupEditor) : (Any?, Any?) -> Any? {
    val owner: Any? = owner
    val action: Any? = action
    val payload: Any? = payload

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        val name = arg0 as String
        val providerIds = arg1 as List<Long>
        val isSaving = action as MutableState<Boolean>
        isSaving.value = true
        val editor = payload as ProviderGroupEditor
        val onSaved = { editor.onSaved() }
        val onFailed = { isSaving.value = false }
        val viewModel = owner as SettingsViewModel
        val scope = viewModel.viewModelScope
        val repository = viewModel.providerGroups
        // The task runs in viewModelScope, so it is cancelled when the view model is
        // cleared, not when this composable leaves.
        scope.launch(block = CreateProviderGroupTask(repository, name, providerIds, onSaved, onFailed, null))
        return Unit
    }
}
