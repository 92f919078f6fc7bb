package app.brarevel.sync

/** SeriesSyncCoroutine's combine step (case 7), the same filter as LibrarySeriesLoader's [BrowseRequestBuilder]. */
typealias SeriesListTransform = BrowseRequestBuilder
