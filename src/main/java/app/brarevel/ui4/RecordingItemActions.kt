/*
 * Maps a one-argument callback onto one of fifteen branches picked by actionIndex. Indices 0 to 4
 * take a RecordingItem and pass its id, with movieTmdbRef, to a different coroutine class each.
 * Indices 5 to 11 replace one field of backupImportPlan in channelSearchController's uiState.
 * Index 12 passes an image URL, with movieTmdbRefImages, to CacheImageCoroutine. Index 13 hands a
 * picked Uri to ExportConfigurationCoroutine, and every other index passes it to handleUriOpen.
 * Each branch casts without checking, so the argument type must fit the index.
 */
package app.brarevel.ui4

import android.net.Uri
import app.backup.ActionResult
import app.brarevel.domain.model.RecordingItem
import app.image.ImageResult

internal class RecordingItemActions(
    private val viewModel: MainViewModel,
    private val actionIndex: Int
) : b8.c_2 {
    override fun invoke(o: Any?) {
        when (actionIndex) {
            0 -> {
                // Anything but a RecordingItem, including null, fails this cast with
                // ClassCastException.
                val result = o as RecordingItem
                val id = result.id
                val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                val movieTmdbRef = viewModel.movieTmdbRef
                m8.z.y(coroutineScope, null, null, ResultErrorStateUpdater(movieTmdbRef, id, null), 3)
                return
            }

            // Indices 1 to 4 follow the same steps as index 0; only the coroutine class that
            // receives movieTmdbRef and the id differs.
            1 -> {
                val result = o as RecordingItem
                val id = result.id
                val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                val movieTmdbRef = viewModel.movieTmdbRef
                m8.z.y(coroutineScope, null, null, SearchHistoryDao(movieTmdbRef, id, null), 3)
                return
            }

            2 -> {
                val result = o as RecordingItem
                val id = result.id
                val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                val movieTmdbRef = viewModel.movieTmdbRef
                m8.z.y(coroutineScope, null, null, ErrorStateUpdater(movieTmdbRef, id, null), 3)
                return
            }

            3 -> {
                val result = o as RecordingItem
                val id = result.id
                val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                val movieTmdbRef = viewModel.movieTmdbRef
                m8.z.y(coroutineScope, null, null, RecordingEditCoroutine(movieTmdbRef, id, null), 3)
                return
            }

            4 -> {
                val result = o as RecordingItem
                val id = result.id
                val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                val movieTmdbRef = viewModel.movieTmdbRef
                m8.z.y(coroutineScope, null, null, SourceUrlCoroutine(movieTmdbRef, id, null), 3)
                return
            }

            5 -> {
                val result = o as ActionResult
                // Retry until the state update is applied atomically.
                do {
                    val stateFlow = viewModel.channelSearchController.uiState
                    val value = stateFlow.value
                    // The new state is built from the value just read, so if another writer
                    // changes uiState in between, compareAndSet finds a mismatch and the loop
                    // reads again instead of overwriting that change; copy leaves every other
                    // field unchanged.
                    val state = value as MainUiState
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(conflictStrategy = result))))
                return
            }

            6 -> {
                // Indices 6 to 11 repeat this loop, each setting one Boolean import flag of
                // backupImportPlan; a null argument fails the cast.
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
                } while (!stateFlow.compareAndSet(value, state.copy(backupImportPlan = state.backupImportPlan.copy(importRecordings = result))))
                return
            }

            12 -> {
                // Only the url of the ImageResult is used.
                val result = o as ImageResult
                val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                val movieTmdbRefImages = viewModel.movieTmdbRefImages
                m8.z.y(coroutineScope, null, null, CacheImageCoroutine(movieTmdbRefImages, result.url, null), 3)
                return
            }

            13 -> {
                val uri = o as Uri?
                if (uri != null) {
                    // Only the string form of the Uri is captured in the coroutine object, along
                    // with channelSearchController.
                    val uriString = uri.toString()
                    val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                    val networkHelper = viewModel.channelSearchController
                    m8.z.y(coroutineScope, null, null, ExportConfigurationCoroutine(networkHelper, uriString, null, null), 3)
                }
                return
            }

            else -> {
                // Reached for index 14 and for any value not matched above, such as -1. The Uri
                // string goes straight to handleUriOpen instead of into a coroutine object as in
                // index 13.
                val uri = o as Uri?
                if (uri != null) {
                    val uriString = uri.toString()
                    viewModel.handleUriOpen(uriString)
                }
                return
            }
        }
    }
}
