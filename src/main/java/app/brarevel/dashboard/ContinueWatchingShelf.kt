package app.brarevel.dashboard

import app.brarevel.domain.model.PlaybackHistory

/** The continue-watching input of the home shelves (HomeShelvesBuilder case 0): all titles, the series in progress, and whether the load fell short. */
data class ContinueWatchingShelf(
    @JvmField val items: List<PlaybackHistory>,
    @JvmField val series: List<PlaybackHistory>,
    @JvmField val isDegraded: Boolean,
)
