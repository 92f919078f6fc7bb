/*
 * Saves the request's history entry and passes the result, labelled with the action name, to the
 * shared result handler.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope

class RecordLivePlayback(
    private val viewModel: PlayerViewModel,
    private val request: LivePlaybackRecordCandidate
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val string = "Record live playback"
        val resultL = viewModel.playbackHistoryRepository.recordPlayback(request.history)
        PlayerViewModel.handleResult(resultL, string)
    }
}
