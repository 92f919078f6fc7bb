package app.brarevel.ui4

import androidx.compose.runtime.mutableStateOf

/**
 * The settings' recording state holder (written: the first commit's class is lost; only what its built pieces call):
 * whether a recording runs and the title of the active one, which CallbackAction 5 and 6 clear. No built screen makes one.
 */
class RecordingViewModel {
    val isRecording = mutableStateOf(false)
    val activeRecordingTitle = mutableStateOf<String?>(null)
    /** The recording chosen in the list (SelectRecordingSuspend keeps it among the listed ones). */
    val selectedRecordingId = mutableStateOf<String?>(null)

    /** A recording's button (guide/ContentLambda) hands its entry here; no built screen draws it. */
    fun onAction(entry: RecordingEntry) = Unit

    /** The option a recording's option list (guide/ContentLambda) picks; no built screen draws it. */
    fun selectOption(value: String) = Unit
}

/** The entry a recording's button hands to [RecordingViewModel.onAction] (guide/ContentLambda; in no file). */
class RecordingEntry

/** The recording controls' owner of a [RecordingViewModel] (CallbackAction 5). */
class RecordingController(val viewModel: RecordingViewModel)
