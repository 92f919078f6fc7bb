package app.brarevel.tasks

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Provider
import app.brarevel.ui4.ContentTypeLoadLambda as RecordingViewModel
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.ViewModelHolder
import kotlinx.coroutines.launch

/**
 * A provider's content choice confirmed (the sections picked in its dialog loaded, the dialog closed): case 26 of
 * the R8-merged [ActionRunner], moved out unchanged; its coroutine loads them through the first commit's
 * loadContentTypes.
 */
class ProviderContentChoice(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Unit {
    override fun invoke() {
                val holder = second as ViewModelHolder
                holder.dialogState.dialogVisible.value = false
                val providerId = (third as Provider).id
                val dialog = holder.dialogState
                val selections = dialog.selections.value as Set<*>
                val viewModel = first as MainViewModel
                val scope = viewModel.viewModelScope
                val manager = viewModel.providerSelections
                manager.applyJob =
                    scope.launch(block = RecordingViewModel(manager, providerId, selections, null))
                dialog.pendingProvider.value = null
    }
}
