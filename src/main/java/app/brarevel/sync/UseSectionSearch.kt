package app.brarevel.sync

/**
 * Search source telling the unified search to run the per-section (legacy live/movie/series)
 * searches instead of the full-text query, emitted when that query fails.
 */
data object UseSectionSearch : SourceMarker
