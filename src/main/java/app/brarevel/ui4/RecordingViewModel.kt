package app.brarevel.ui4

import androidx.compose.runtime.mutableStateOf

/**
 * The settings' recording state holder (written: the first commit's class is lost; only what its built pieces call):
 * whether a recording runs and the title of the active one, which CallbackAction 5 and 6 clear. No built screen makes one.
 */
class RecordingViewModel {
    val isRecording = mutableStateOf(false)
    val activeRecordingTitle = mutableStateOf<String?>(null)
}

/** The recording controls' owner of a [RecordingViewModel] (CallbackAction 5). */
class RecordingController(val viewModel: RecordingViewModel)
