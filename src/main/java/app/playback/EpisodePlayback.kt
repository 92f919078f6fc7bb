package app.playback

import app.brarevel.domain.model.Episode
import app.brarevel.util.ContentKeys as WatchProgress

/**
 * An episode played in the player (the series panel's pick, the next episode, the previous and next buttons):
 * `playEpisode` of the R8-merged MediaUiUtils companion, moved unchanged (the bundle keeps its copy).
 */
object EpisodePlayback {
        @JvmStatic
        fun playEpisode(vm: PlayerViewModel, episode: Episode, resumePosition: Boolean) {
            val url = episode.streamUrl
            val seriesId = episode.seriesId
            // Non-positive series ids are treated as absent, and vm.currentSeriesId takes priority
            // over the episode's own id.
            val metadataSeriesId = seriesId.takeIf { it > 0L }
            vm.play(
                streamUrl = url,
                fallbackUrl = null,
                contentId = episode.id,
                seriesId = -1L,
                providerId = episode.providerId,
                vodId = false,
                contentType = "SERIES_EPISODE",
                providerType = WatchProgress.displayTitle(episode),
                posterUrl = episode.coverUrl ?: vm.series.value?.posterUrl ?: vm.series.value?.backdropUrl,
                metadataSeriesId = vm.currentSeriesId ?: metadataSeriesId,
                metadataSeason = episode.seasonNumber,
                metadataEpisode = episode.episodeNumber,
                resumePosition = resumePosition,
            )
        }
}
