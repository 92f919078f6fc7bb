package app.brarevel.series

/**
 * R8's name for the series library view model in the first commit's pieces that run inside it
 * (FlowCollectorTask: the catalog load).
 */
typealias BrowseViewModel = SeriesLibraryViewModel

/** The inputs of one catalog load as FlowCollectorTask names them. */
typealias CatalogQuery = SeriesCatalogParams
