package app.brarevel.sync2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The one bus of provider import/sync progress: a sync posts a line of text for each step, and
 * clears it when it ends; screens show the line while it is there.
 */
class ImportProgressReporter {
    private val state = MutableStateFlow<String?>(null)

    /** The current progress line, or null while no import runs. */
    val progress: StateFlow<String?> = state.asStateFlow()

    /** Posts [message] as the current progress line. */
    fun report(message: String) {
        state.value = message
    }

    /** Posts how far a playlist import is. */
    fun report(progress: progress.ImportProgress) {
        report(if (progress.processed == 0) "Parsing playlist..." else "Read ${progress.processed} playlist entries...")
    }

    /** Ends the progress display. */
    fun clear() {
        state.value = null
    }
}
