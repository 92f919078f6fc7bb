package app.brarevel.ui4

import app.backup.ActionResult

/**
 * The import plan of a restore (RecordingItemActions' cases 5 to 11, moved unchanged): what a restore does with an
 * item that is there already (5) and whether each section of the backup comes in (6 to 11). The Backup tab's
 * Restore includes and Items already here rows run it.
 */
internal class BackupImportPlanAction(
    private val viewModel: MainViewModel,
    private val actionIndex: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (actionIndex) {
            5 -> {
                val result = o as ActionResult
                // Retry until the state update is applied atomically.
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(conflictStrategy = result))))
                return
            }

            6 -> {
                // Branches 6 to 11 each toggle one import flag of backupImportPlan with the same
                // retry loop, so the index decides which flag a switch controls.
                val result = o as Boolean
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(importPreferences = result))))
                return
            }

            7 -> {
                val result = o as Boolean
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(importProviders = result))))
                return
            }

            8 -> {
                val result = o as Boolean
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(importSavedLibrary = result))))
                return
            }

            9 -> {
                val result = o as Boolean
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(importPlaybackHistory = result))))
                return
            }

            10 -> {
                val result = o as Boolean
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(importMultiViewPresets = result))))
                return
            }

            11 -> {
                val result = o as Boolean
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(importRecordingSchedules = result))))
                return
            }
        }
    }
}
