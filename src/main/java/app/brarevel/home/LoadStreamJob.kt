package app.brarevel.home

import app.brarevel.R
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update
import launcher.IntentLauncher
import streams.StreamMessage
import streams.StreamResult
import streams.StreamSourceKind

/**
 * Casting is turned on first and turned off in finally on every path except a successful hand-off,
 * including errors and cancellation.
 */
suspend fun MovieDetailViewModel.loadStream(movie: Movie, current: MovieDetailUiState) {
    setCasting(true)
    // Casting stays on once the resolved stream has been applied.
    var handedOff = false
    try {
        // Resets the source kind before resolving so a failed attempt does not leave an older kind
        // set.
        streamSourceState = StreamSourceKind.NONE
        when (val streamResult = repository.getStreamInfo(movie)) {
            is Result.Success -> {
                when (
                    val mapped = streamResolver.toStreamResult(
                        stream = streamResult.data,
                        movieName = movie.name,
                        categoryName = movie.genre,
                        imageUrl = movie.posterUrl ?: movie.backdropUrl,
                        isTv = false,
                        resumePositionMs = current.resumePositionMs
                    )
                ) {
                    is StreamResult.Ready -> {
                        // The cached copy and the original source are both passed on.
                        val stableSource = streamCache.save(mapped.source)
                        // When applying reports false, nothing is emitted here and casting is
                        // turned off.
                        if (applyStreamResult(stableSource, mapped.source)) {
                            handedOff = true
                            return
                        }
                    }
                    is StreamResult.Failed -> {
                        errorEvents.emit(StreamMessage(IntentLauncher.errorMessageRes(mapped.error)))
                    }
                }
            }
            is Result.Error, Result.Loading -> errorEvents.emit(StreamMessage(R.string.error_loading_stream))
        }
    } finally {
        if (!handedOff) {
            setCasting(false)
        }
    }
}

private suspend fun MovieDetailViewModel.setCasting(value: Boolean) {
    state.update { it.copy(isCasting = value) }
}
