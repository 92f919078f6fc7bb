package app.brarevel.series

import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series

/**
 * Inputs for the series library view, tied to one provider through providerId (home/ProviderLoadCoroutine, variant 1).
 */
data class SeriesLensDependencies(
    val providerId: Long,
    val allFavorites: List<Favorite>,
    val history: List<PlaybackHistory>,
    val topRated: List<Series>,
    val fresh: List<Series>,
)
