/*
 * Fetches a stream for one episode and, on success, hands it to the player while keeping the
 * detail screen's state flow in step. The state is first marked loading and the playback mode is
 * reset to NONE. The content repository is then asked for the episode stream. A success builds a
 * playback request, which either prepares and starts the player or emits an error message. Any
 * other result emits a fixed message resource. The finally block clears loading unless playback
 * started, and it also runs when the call throws or the coroutine is cancelled.
 */
package app.brarevel.series

import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.StreamInfo
import app.brarevel.player.FailedRequest
import app.brarevel.player.MessageEvent
import app.brarevel.player.PlaybackMode
import app.brarevel.player.ProviderManager
import app.brarevel.player.ReadyRequest
import app.brarevel.sync.LibraryRepository
import app.brarevel.util.ErrorMessages

class LoadEpisodeStreamTask(private val owner: SeriesDetailViewModel, private val episode: Episode, private val series: Series) {
    suspend operator fun invoke() {
        val cat = owner.state
        // This compare-and-set loop rereads and recopies the state until no other writer has
        // changed it in between, so concurrent updates are not lost.
        do {
            val a2 = cat.value
            val b = a2.copy(isLoading = true)
        } while (!cat.compareAndSet(a2, b))
        owner.playbackMode = PlaybackMode.NONE
        // stays loading only once playback has been handed off
        var handedOff = false
        try {
            when (val result = (owner.contentRepository as LibraryRepository).getEpisodeStream(episode)) {
                is app.brarevel.domain.model.Result.Success<*> -> {
                    // The title has no zero padding. For series "Foo" with season 2 and episode 5,
                    // it reads "Foo - S2E5". The cover uses the first non-null of the episode
                    // cover, the series poster and the backdrop.
                    val streamResult = owner.playbackRequestBuilder.build(
                        result.data as app.brarevel.domain.model.StreamInfo,
                        title = series.name + " - S" + episode.seasonNumber + "E" + episode.episodeNumber,
                        subtitle = episode.title,
                        coverUrl = episode.coverUrl ?: series.posterUrl ?: series.backdropUrl,
                        liveTvAudienceEnabled = false,
                        watchProgress = episode.watchProgress,
                    )
                    when (streamResult) {
                        is ReadyRequest -> {
                            val stream = streamResult.stream
                            val s = (owner.playerLauncher as ProviderManager).player.prepare(stream)
                            // handedOff takes the Boolean from startPlayback. If it is false, the
                            // finally block still clears isLoading.
                            handedOff = SeriesDetailViewModel.startPlayback(owner, s, stream)
                        }
                        is FailedRequest -> owner.events.emit(MessageEvent(ErrorMessages.messageRes(streamResult.error)))
                    }
                }
                else -> {
                    // Every non-success result, Error or Loading alike, emits this same message
                    // resource.
                    owner.events.emit(MessageEvent(2131755117))
                }
            }
        } finally {
            if (!handedOff) {
                do {
                    val a2 = cat.value
                    val b = a2.copy(isLoading = false)
                } while (!cat.compareAndSet(a2, b))
            }
        }
    }
}
