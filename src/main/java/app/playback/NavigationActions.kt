package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Episode
import kotlinx.coroutines.launch

/** The player's moves between episodes and out of its controls (PlayerActionDispatcher). */
object NavigationActions {
    /** Plays [episode] of the series, from its saved place unless [startFromBeginning]. */
    fun playEpisode(viewModel: PlayerViewModel, episode: Episode, startFromBeginning: Boolean) =
        viewModel.playEpisode(episode, startFromBeginning)

    /** Plays the series' episode after ([next]) or before the one playing, in season and episode order. */
    fun playAdjacentEpisode(viewModel: PlayerViewModel, next: Boolean) {
        val seriesId = viewModel.currentSeriesId ?: return
        val season = viewModel.seasonNumber ?: return
        val number = viewModel.episodeNumber ?: return
        viewModel.viewModelScope.launch {
            val episodes = runCatching { viewModel.seriesRepository.getEpisodes(seriesId) }.getOrDefault(emptyList())
                .filter { it.streamUrl.isNotBlank() || it.episodeId > 0L }
                .sortedWith(compareBy<Episode>({ it.seasonNumber }, { it.episodeNumber }))
            val playing = episodes.indexOfFirst { it.seasonNumber == season && it.episodeNumber == number }
            val adjacent = if (playing < 0) null else episodes.getOrNull(if (next) playing + 1 else playing - 1)
            if (adjacent != null) viewModel.playEpisode(adjacent, startFromBeginning = false)
        }
    }

    fun dismissControls(viewModel: PlayerViewModel) = viewModel.hideControls()
}
