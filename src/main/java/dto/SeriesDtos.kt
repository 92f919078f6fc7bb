package dto

/**
 * The names the first commit's Preconditions (and the series-info readers moved out of it, app.playback.SeriesInfoParsers)
 * give the Xtream get_series_info DTOs: the series' "info" object and one episode.
 */
typealias SeriesInfoDto = app.serialization.SeriesInfo
typealias EpisodeDto = app.serialization.XtreamEpisode
