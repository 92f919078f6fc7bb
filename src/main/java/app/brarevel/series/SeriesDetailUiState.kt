/*
 * Holds the detail screen state; by default it is not loading, has no series, season or error,
 * counts zero unwatched episodes, is not casting and has unavailable ratings.
 */
package app.brarevel.series

import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series

data class SeriesDetailUiState(
    val isLoading: Boolean = false,
    val series: Series? = null,
    val selectedSeason: Season? = null,
    val resumeEpisode: Episode? = null,
    val unwatchedEpisodeCount: Int = 0,
    val error: String? = null,
    val isCasting: Boolean = false,
    val isLoadingExternalRatings: Boolean = false,
    val externalRatings: ExternalRatings = app.brarevel.domain.model.ExternalRatings.Companion.unavailable(),
)
