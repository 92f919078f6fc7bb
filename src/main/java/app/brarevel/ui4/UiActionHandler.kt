/*
 * One callback class that runs unrelated actions by kind: choosing a sync type for a provider,
 * filling lazy lists with provider items or recordings, and closing an input while hiding the
 * keyboard and moving focus. What first, second and third hold depends on the kind, and each
 * branch casts them to the types it needs. A wrong pairing of kind and arguments therefore fails
 * with a ClassCastException. A kind with no branch does nothing.
 */
package app.brarevel.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.callbacks.IndexedContentTypeLambda
import app.brarevel.callbacks.JobCompletionCallback
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RecordingItem
import app.brarevel.series.ItemKeySelector
import app.brarevel.lists.IndexedKeyLambda
import app.brarevel.recordings.RecordingRowContent
import app.brarevel.rows.ProviderRowContent
import app.brarevel.lists.items
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import composition.TrackedComposable
import kotlinx.coroutines.launch

/**
 * Consolidated handler for various UI actions, selected by [kind].
 */
class UiActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Builds kind 1. The MutableState goes into second and the provider into third, whatever the
     * order of the parameters.
     */
    constructor(
        first: MainUiState,
        third: Provider,
        second: MutableState<*>
    ) : this(first, second, third, 1)

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0: p1 is the chosen sync type, or null to open the sync dialog instead. first
            // is the screen holder, second the MainViewModel and third the provider.
            0 -> {
                val type = p1 as ProviderType3?
                val viewModel = first as ViewModelHolder
                // The sync menu closes in both cases.
                viewModel.screenState.syncMenuVisible.value = false
                val vm = viewModel.screenState
                if (type == null) {
                    vm.syncDialogVisible.value = true
                } else {
                    val providerId = (third as Provider).id
                    val mainViewModel = second as MainViewModel
                    val scope = mainViewModel.viewModelScope
                    val syncController = mainViewModel.syncController
                    // An index rebuild builds its localized message from the type's label before
                    // launching, and records the start time and the label for the task.
                    if (type == ProviderType3.REBUILD_INDEX) {
                        val application = syncController.application
                        val label = syncTypeLabel(type, application)
                        val message = application.getString(2131756751, label)
                        val startedAt = System.currentTimeMillis()
                        val providerTasks = syncController.syncStarter.viewModel.providerTasks
                        val job = scope.launch {
                            SyncActionTask(providerTasks, providerId, SyncAction.REBUILD_INDEX, message, startedAt, label, true)()
                        }
                        // The job is stored before the callback is attached. invokeOnCompletion
                        // runs the callback at once if the job has already finished, so the
                        // callback runs in every case.
                        syncController.job = job
                        job.invokeOnCompletion(JobCompletionCallback(14, syncController, job))
                    } else {
                        // Any other type runs ProviderSyncTask, and its job replaces the
                        // controller's previous job reference.
                        syncController.job = scope.launch {
                            ProviderSyncTask(type, syncController, providerId)()
                        }
                    }
                    // The sync target is cleared only on the launch path, not when the dialog
                    // opens.
                    vm.syncTarget.value = null
                }
            }
            // Kind 1: p1 is the LazyListScope. It adds one row per entry in the state's items,
            // keyed through ItemKeySelector and given a content type by index, and each row draws
            // ProviderRowContent for the provider in third.
            1 -> {
                val scope = p1 as LazyListScope
                val state = first as MainUiState
                val items = state.items
                val keySelector = ItemKeySelector(29)
                scope.items(
                    items.size,
                    IndexedKeyLambda(22, keySelector, items),
                    IndexedContentTypeLambda(13, items),
                    TrackedComposable(ProviderRowContent(items, third as Provider, state, second as MutableState<*>, 4), true, 802480018)
                )
            }
            // Kind 2 follows the same pattern for the recordings list in first, with the
            // RecordingItem from second and the callback from third passed to each row.
            2 -> {
                val scope = p1 as LazyListScope
                val keySelector = RecordingKeySelector(0)
                val list = first as List<*>
                scope.items(
                    list.size,
                    IndexedKeyLambda(23, keySelector, list),
                    IndexedContentTypeLambda(14, list),
                    TrackedComposable(RecordingRowContent(list, second as RecordingItem, third as Function1<*, *>, 4), true, 802480018)
                )
            }
            // Kind 3: closes the flag held in third, hides the keyboard when a controller is
            // present, then requests focus on the FocusRequester in second. A null controller only
            // skips the hiding step.
            3 -> {
                val openableState = third as MutableState<Boolean>
                openableState.value = false
                val keyboard = first as SoftwareKeyboardController?
                if (keyboard != null) {
                    keyboard.hide()
                }
                (second as FocusRequester).requestFocus()
            }
            // Case 4, the restore from a folder of backups, moved unchanged to BackupFolderRestoreAction.
            // The last case, the navigation tabs' tick, moved unchanged to DestinationToggleAction.
        }
    }
}
