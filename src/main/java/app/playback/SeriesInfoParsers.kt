package app.playback

import dto.EpisodeDto
import dto.SeriesInfoDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * The Xtream series-info readers of the first commit's Preconditions bundle (an R8-merged class that stays out), moved
 * here unchanged: the series' info object (null when it is empty or unreadable) and its episodes, as a list, an object
 * keyed by season, or one episode. `sync/XtreamSeriesInfo` reads a get_series_info answer through them.
 */
object SeriesInfoParsers {
        fun parseInfoIfNotEmpty(element: JsonElement?, json: Json): SeriesInfoDto? {
            if (element == null) return null
            val info = decode(SeriesInfoDto.serializer(), element, json)
            // A decoded object with an id of 0 or below and every text field blank counts as
            // absent. Callers get null both for a decode failure and for an empty payload.
            val infoIsEmpty = info == null ||
                    (info.id <= 0L &&
                            info.name.isBlank() &&
                            info.plot.isNullOrBlank() &&
                            info.cast.isNullOrBlank() &&
                            info.director.isNullOrBlank() &&
                            info.genre.isNullOrBlank() &&
                            info.releaseDate.isNullOrBlank() &&
                            info.cover.isNullOrBlank() &&
                            info.backdropPath.isNullOrEmpty())
            return if (infoIsEmpty) null else info
        }

        private fun <T> decode(
            serializer: DeserializationStrategy<T>,
            element: JsonElement,
            json: Json
        ): T? = runCatching { json.decodeFromJsonElement(serializer, element) }.getOrNull()

        fun parseSeriesEpisodes(
            element: JsonElement?,
            json: Json
        ): List<EpisodeDto> {
            if (element == null || element == JsonNull) return emptyList()
            return when (element) {
                is JsonArray -> element.mapNotNull { parseEpisodeElement(it, json) }
                is JsonObject -> {
                    // The episode test runs first, so an object with any episode key is decoded as
                    // one episode even if it also has "episodes".
                    if (looksLikeEpisode(element)) {
                        listOfNotNull(parseEpisodeElement(element, json))
                    } else {
                        if (element.containsKey("episodes")) {
                            parseSeriesEpisodes(element["episodes"], json)
                        } else {
                            // Objects keyed by season, such as {"1": [e1, e2], "2": [e3]}, flatten
                            // to [e1, e2, e3] in the object's key order.
                            element.values.flatMap { parseSeriesEpisodes(it, json) }
                        }
                    }
                }
                else -> emptyList()
            }
        }

        fun parseEpisodeElement(
            element: JsonElement,
            json: Json
        ): EpisodeDto? = decode(EpisodeDto.serializer(), element, json)


        fun looksLikeEpisode(element: JsonObject): Boolean {
            return element.containsKey("episode_num") ||
                    element.containsKey("season") ||
                    element.containsKey("container_extension") ||
                    element.containsKey("title") ||
                    element.containsKey("info")
        }
}
