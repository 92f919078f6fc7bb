/*
 * For series episodes, reads position and duration from the Media3 engine and, when an episode is
 * current and tracking is on, replaces the progress job with a new one in viewModelScope.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.launch
import app.brarevel.playback.Media3PlayerEngine

suspend fun PlayerViewModel.episodeAutoAdvanceCoroutine() {
    if (contentType == ContentType.SERIES_EPISODE) {
        val positionMs = ((getPlayerEngine() as Media3PlayerEngine).positionMs.value as Number).toLong()
        val durationMs = ((getPlayerEngine() as Media3PlayerEngine).durationMs.value as Number).toLong()
        // Either test is enough: for example, position 0 with duration 1200000 still passes.
        if (positionMs > 5000L || durationMs > 0L) {
            val episode = currentEpisode.value
            if (episode != null && trackEpisodeProgress) {
                // Replace any running episode job with a new one
                episodeProgressJob?.cancel()
                episodeProgressJob = viewModelScope.launch { episodeProgressCoroutine(episode) }
            }
        }
    }
}
