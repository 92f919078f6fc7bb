package app.brarevel.sync

import app.brarevel.data.remote.text
import app.brarevel.data.local.entity.EpisodeEntity
import app.brarevel.data.local.entity.SeriesEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * An Xtream get_series_info answer read against the stored series row: the series' details (the
 * provider's value wins where it gives one) and its episodes as rows of that series. Panels send
 * the episodes either as an object of season number to list or as a list (of lists); numbers may
 * come as text and the reverse.
 */
object XtreamSeriesInfo {
    fun parse(body: String, stored: SeriesEntity): Pair<SeriesEntity, List<EpisodeEntity>> {
        val root = Json.parseToJsonElement(body) as? JsonObject ?: return stored to emptyList()
        val info = root["info"] as? JsonObject ?: JsonObject(emptyMap())
        val backdrop = when (val value = info["backdrop_path"]) {
            is JsonArray -> value.firstNotNullOfOrNull { (it as? JsonPrimitive)?.contentOrNull?.takeIf(String::isNotBlank) }
            else -> info.text("backdrop_path")
        }
        val rating = info.text("rating")?.toFloatOrNull() ?: 0f
        val series = stored.copy(
            name = info.text("name") ?: stored.name,
            posterUrl = info.text("cover") ?: stored.posterUrl,
            backdropUrl = backdrop ?: stored.backdropUrl,
            plot = info.text("plot") ?: stored.plot,
            cast = info.text("cast") ?: stored.cast,
            director = info.text("director") ?: stored.director,
            genre = info.text("genre") ?: stored.genre,
            releaseDate = info.text("releaseDate") ?: info.text("release_date") ?: stored.releaseDate,
            rating = if (rating > 0f) rating else stored.rating,
            tmdbId = info.text("tmdb")?.toLongOrNull()?.takeIf { it > 0L } ?: stored.tmdbId,
            youtubeTrailer = info.text("youtube_trailer") ?: stored.youtubeTrailer,
            episodeRunTime = info.text("episode_run_time") ?: stored.episodeRunTime,
        )
        val episodes = ArrayList<EpisodeEntity>()
        when (val all = root["episodes"]) {
            is JsonObject -> all.forEach { (seasonKey, list) -> collect(list, seasonKey.toIntOrNull() ?: 0, stored, episodes) }
            is JsonArray -> collect(all, 0, stored, episodes)
            else -> Unit
        }
        return series to episodes.sortedWith(compareBy({ it.seasonNumber }, { it.episodeNumber }))
    }

    // A season's list, or a list of seasons' lists; an episode without a season of its own takes
    // the season it is listed under.
    private fun collect(element: JsonElement, season: Int, stored: SeriesEntity, into: MutableList<EpisodeEntity>) {
        when (element) {
            is JsonArray -> element.forEach { collect(it, season, stored, into) }
            is JsonObject -> {
                val episodeId = element.text("id")?.toLongOrNull() ?: return
                val info = element["info"] as? JsonObject ?: JsonObject(emptyMap())
                val number = element.text("episode_num")?.toIntOrNull() ?: 0
                into.add(
                    EpisodeEntity(
                        episodeId = episodeId,
                        title = element.text("title") ?: info.text("name") ?: "Episode $number",
                        episodeNumber = number,
                        seasonNumber = element.text("season")?.toIntOrNull() ?: season,
                        streamUrl = element.text("direct_source") ?: "",
                        containerExtension = element.text("container_extension"),
                        coverUrl = info.text("movie_image") ?: info.text("cover_big"),
                        plot = info.text("plot"),
                        duration = info.text("duration"),
                        durationSeconds = info.text("duration_secs")?.toIntOrNull() ?: 0,
                        rating = info.text("rating")?.toFloatOrNull() ?: 0f,
                        releaseDate = info.text("releasedate") ?: info.text("release_date") ?: info.text("air_date"),
                        seriesId = stored.id,
                        providerId = stored.providerId,
                        isAdult = stored.isAdult,
                        isUserProtected = stored.isUserProtected,
                    ),
                )
            }
            else -> Unit
        }
    }
}
