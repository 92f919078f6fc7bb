package app.brarevel.series

/**
 * The series detail view model under the name R8 left it in the first commit's CollectFlowTask (as in
 * LoadEpisodeStreamTask and LoadExternalRatingsTask, where it was mended to [SeriesDetailViewModel]).
 */
typealias DashboardStats = SeriesDetailViewModel
