package app.brarevel.home

import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Movie

/**
 * isCasting is set while a stream is resolved and stays true after a successful hand-off.
 */
data class MovieDetailUiState(
    // Set while a favourite change runs (updateFavorite), which the favourite button (guide/PlayerActionReference 2) waits out.
    val isUpdating: Boolean = false,
    val isLoading: Boolean,
    val movie: Movie?,
    val error: String?,
    val hasResume: Boolean,
    val resumePositionMs: Long,
    val isCasting: Boolean,
    val isLoadingExternalRatings: Boolean,
    val externalRatings: ExternalRatings,
    val relatedContent: List<Movie>
)
