/*
 * Series id plus optional season and episode numbers identifying one episode.
 */
package app.playback

data class ResolvedSeriesEpisodeIdentity(
    val seriesId: Long,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
)
