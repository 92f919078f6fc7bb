/*
 * Copies each value from the recordings flow into the view model's localRecording until that flow
 * completes.
 */
package app.brarevel.search

class LoadMoviesAction(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.recordings.getRecordings().collect { recording ->
            viewModel.localRecording.value = recording
        }
    }
}
