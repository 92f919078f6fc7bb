package app.brarevel.sync

import app.brarevel.data.local.entity.EpisodeEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.iptv.di.NetworkModule
import app.playback.SeriesInfoParsers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * An Xtream get_series_info answer read against the stored series row, through the first commit's readers
 * ([SeriesInfoParsers], over its DTOs `SeriesInfo` and `XtreamEpisode`): the series' details (the provider's value
 * wins where it gives one) and its episodes as rows of that series (a list, or an object of season number to list).
 */
object XtreamSeriesInfo {
    private val json: Json = NetworkModule.provideXtreamJson()

    fun parse(body: String, stored: SeriesEntity): Pair<SeriesEntity, List<EpisodeEntity>> {
        val root = Json.parseToJsonElement(body) as? JsonObject ?: return stored to emptyList()
        val info = SeriesInfoParsers.parseInfoIfNotEmpty(root["info"], json)
        val rating = info?.rating?.toFloatOrNull() ?: 0f
        val series = if (info == null) stored else stored.copy(
            name = info.name.ifBlank { stored.name },
            posterUrl = info.cover ?: stored.posterUrl,
            backdropUrl = info.backdropPath?.firstOrNull { it.isNotBlank() } ?: stored.backdropUrl,
            plot = info.plot ?: stored.plot,
            cast = info.cast ?: stored.cast,
            director = info.director ?: stored.director,
            genre = info.genre ?: stored.genre,
            releaseDate = info.releaseDate ?: stored.releaseDate,
            rating = if (rating > 0f) rating else stored.rating,
            tmdbId = info.tmdbId?.takeIf { it > 0L } ?: stored.tmdbId,
            youtubeTrailer = info.youtubeTrailer ?: stored.youtubeTrailer,
            episodeRunTime = info.episodeRunTime ?: stored.episodeRunTime,
        )
        // An episode without a season of its own takes the season it is listed under (an object keyed by season).
        val all = root["episodes"]
        val listed = if (all is JsonObject && !SeriesInfoParsers.looksLikeEpisode(all) && !all.containsKey("episodes")) {
            all.flatMap { (key, list) ->
                SeriesInfoParsers.parseSeriesEpisodes(list, json).map { if (it.season == 0) it.copy(season = key.toIntOrNull() ?: 0) else it }
            }
        } else SeriesInfoParsers.parseSeriesEpisodes(all, json)
        val episodes = listed.mapNotNull { episode ->
            val episodeInfo = episode.info
            EpisodeEntity(
                episodeId = episode.id.toLongOrNull() ?: return@mapNotNull null,
                title = episode.title.ifBlank { episodeInfo?.name ?: "Episode ${episode.episodeNum}" },
                episodeNumber = episode.episodeNum,
                seasonNumber = episode.season,
                streamUrl = episode.directSource.orEmpty(),
                containerExtension = episode.containerExtension,
                coverUrl = episodeInfo?.movieImage,
                plot = episodeInfo?.plot,
                duration = episodeInfo?.duration,
                durationSeconds = episodeInfo?.durationSecs ?: 0,
                rating = episodeInfo?.rating?.toFloatOrNull() ?: 0f,
                releaseDate = episodeInfo?.releaseDate,
                seriesId = stored.id,
                providerId = stored.providerId,
                isAdult = stored.isAdult,
                isUserProtected = stored.isUserProtected,
            )
        }
        return series to episodes.sortedWith(compareBy({ it.seasonNumber }, { it.episodeNumber }))
    }
}
