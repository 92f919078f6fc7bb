package app.brarevel.util3

import android.util.Log
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.Media3PlayerEngine
import app.playback.ErrorSource as PlaybackErrorSource
import app.playback.PlayerViewModel

/**
 * A past programme played from its archive links, tried in turn: the catch-up case of the
 * R8-merged [FontFileMapper], moved out unchanged (CatchUpPlayback runs it with the links of
 * CatchUpRepository; a candidate that fails later is left to the player's fallback, which runs it
 * again with the links not tried yet).
 */
object CatchUpCandidates {

    @JvmStatic
    suspend fun runCatchUpPlayback(playerModel: PlayerViewModel, candidateTsAndVod: List<String>, start: String?, stop: String?, beforeTTips: Long?) {
        // The token is captured before any state changes, so a request started later makes the
        // loop return without touching the player.
        val requestToken = beforeTTips ?: playerModel.currentPlaybackToken()
        // Values are trimmed, blanks dropped and duplicates removed in first-seen order: [" a",
        // "a", ""] becomes ["a"]. With nothing left, no player state is changed.
        val candidates = candidateTsAndVod.asSequence().map { it.trim() }.filter { it.isNotEmpty() }.distinct().toList()
        if (candidates.isEmpty()) return
        playerModel.setCatchUpLabel(start)
        playerModel.catchUpCandidates = candidates
        // Cleared so the list holds only this run's attempts.
        playerModel.attemptedCatchUpUrls.clear()
        playerModel.setSourceName("Catch-up")
        playerModel.setStatusMessage(stop)
        var anyCandidateResolved = false
        var lastCandidateFailed = false
        for ((index, candidateUrl) in candidates.withIndex()) {
            // A newer playback request replaced this one
            if (!playerModel.isPlaybackRequestActive(null, requestToken)) return
            playerModel.setCurrentStreamUrl(candidateUrl)
            playerModel.attemptedCatchUpUrls.add(candidateUrl)
            playerModel.setStatusMessage("Trying catch-up candidate " + (index + 1) + "/" + candidates.size)
            Log.i("PlayerVM", "catch-up candidate selected index=" + (index + 1) + "/" + candidates.size)
            val streamInfo = fetchLiveStreamInfo(candidateUrl, playerModel.currentTitle, playerModel.currentChannelId, playerModel.currentProfileId, playerModel::resolvePlaybackStreamInfo)
            // An unresolved candidate does not set anyCandidateResolved.
            if (streamInfo == null) {
                Log.w("PlayerVM", "catch-up candidate unresolved index=" + (index + 1) + "/" + candidates.size)
                continue
            }
            anyCandidateResolved = true
            val isLastCandidate = index == candidates.lastIndex
            if (playerModel.startPlayback(streamInfo, requestToken, isLastCandidate)) {
                playerModel.setStatusMessage("Started catch-up candidate " + (index + 1) + "/" + candidates.size)
                Log.i("PlayerVM", "catch-up candidate prepared index=" + (index + 1) + "/" + candidates.size)
                (playerModel.player as Media3PlayerEngine).resume()
                return
            }
            // Set only when the final candidate resolved but did not start. In that case no
            // catch-up error is shown below.
            if (isLastCandidate) lastCandidateFailed = true
            Log.w("PlayerVM", "catch-up candidate failed index=" + (index + 1) + "/" + candidates.size)
        }
        // Reached when no candidate started. If some candidate resolved, the error already in
        // uiState is reused; otherwise the fixed text is shown.
        if (playerModel.isPlaybackRequestActive(null, requestToken) && !lastCandidateFailed) {
            val message = (if (anyCandidateResolved) playerModel.errorMessage(playerModel.playbackState.value) else null)
                ?: "Replay is unavailable for the selected program right now."
            playerModel.setPlaybackError(message)
            val errorSource = PlaybackErrorSource.CATCH_UP
            playerModel.showPlaybackError(message, errorSource, playerModel.retryActionFor(errorSource))
        }
    }

    @JvmStatic
    suspend fun fetchLiveStreamInfo(streamUrl: String, title: String, channelId: Long, profileId: Long, resolveStreamInfo: suspend (String, Long, Long, ContentType) -> StreamInfo?): StreamInfo? {
        // The resolver is always called with ContentType.LIVE, including for catch-up candidates.
        // The title argument replaces the resolved one; null passes through.
        val streamInfo = resolveStreamInfo(streamUrl, channelId, profileId, ContentType.LIVE)
        return streamInfo?.copy(title = title)
    }
}
