/*
 * Resolves a movie's stream and applies it to the player while isCasting is set. The repository
 * result is built into a request that carries the resume position. A ready request is prepared
 * through streamCache's player and applied, while failed requests and non-success results emit a
 * message event instead.
 */
package app.brarevel.home

import app.brarevel.R
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update
import app.brarevel.player.FailedRequest
import app.brarevel.player.MessageEvent
import app.brarevel.player.PlaybackMode
import app.brarevel.player.ReadyRequest
import app.brarevel.util.ErrorMessages

suspend fun MovieDetailViewModel.loadStream(movie: Movie, current: MovieDetailUiState) {
    setCasting(true)
    // Casting stays on once the resolved stream has been applied.
    var handedOff = false
    try {
        // Reset to NONE before every fetch.
        streamSourceState = PlaybackMode.NONE
        when (val streamResult = repository.getMovieStream(movie)) {
            is Result.Success -> {
                when (
                    val mapped = streamResolver.build(
                        streamResult.data,
                        title = movie.name,
                        subtitle = movie.genre,
                        coverUrl = movie.posterUrl ?: movie.backdropUrl,
                        liveTvAudienceEnabled = false,
                        watchProgress = current.resumePositionMs
                    )
                ) {
                    is ReadyRequest -> {
                        val stableSource = streamCache.player.prepare(mapped.stream)
                        // When applyStreamResult returns false, no message is emitted; the method
                        // just falls through, and finally clears isCasting.
                        if (applyStreamResult(stableSource, mapped.stream)) {
                            handedOff = true
                            return
                        }
                    }
                    is FailedRequest -> {
                        errorEvents.emit(MessageEvent(ErrorMessages.messageRes(mapped.error)))
                    }
                }
            }
            is Result.Error, Result.Loading -> errorEvents.emit(MessageEvent(R.string.error_loading_stream))
        }
    } finally {
        // Because this sits in finally, isCasting is also cleared when the fetch throws or the
        // coroutine is cancelled.
        if (!handedOff) {
            setCasting(false)
        }
    }
}

private suspend fun MovieDetailViewModel.setCasting(value: Boolean) {
    state.update { it.copy(isCasting = value) }
}
