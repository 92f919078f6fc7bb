package app.playback

/**
 * Resolves episode metadata and hands it on to [resolveSeriesSegments].
 * Does nothing when no metadata is found or the player already holds
 * the same series, season and episode.
 */
internal suspend fun PlayerViewModel.resolveEpisode(
    generation: Long,
    episodeId: Long,
    listId: Long,
    seriesId: Long?,
    season: Int?,
    episode: Int?,
) {
    val info = resolveEpisodePlaybackInfo(
        episodeId = episodeId,
        playlistId = listId,
        seriesId = seriesId,
        season = season,
        episode = episode,
        getEpisodeById = seriesRepository::getEpisodeById,
    ) ?: return
    // A null saved series id never matches, so the first resolve always goes through.
    val isAutoNextEpisode = savedSeriesId != null &&
        info.seriesId == savedSeriesId &&
        savedSeason == info.seasonNumber &&
        savedEpisode == info.episodeNumber

    // The same series, season and episode is already loaded, so resolving again would only repeat
    // the work.
    if (isAutoNextEpisode) return
    // Passes the season and episode numbers from the metadata, not the arguments, which may be
    // null.
    resolveSeriesSegments(
        generation = generation,
        episodeId = episodeId,
        seriesId = info.seriesId,
        listId = listId,
        season = info.seasonNumber,
        episode = info.episodeNumber,
    )
}
