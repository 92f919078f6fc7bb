package app.brarevel.sync

import app.brarevel.data.remote.text
import app.brarevel.data.remote.xtream.XtreamUrlBuilder
import app.brarevel.data.remote.xtream.XtreamUrlCodec
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The movie and series detail calls (get_vod_info, get_series_info) of one Xtream provider, with the provider's user agent and
 * extra headers. A client that was shut down makes no more calls.
 */
class XtreamVodInfoClient(
    private val httpClient: OkHttpClient,
    private val serverUrl: String,
    private val username: String,
    private val password: String,
) {
    @Volatile
    private var userAgent: String = ""

    @Volatile
    private var headers: List<Pair<String, String>> = emptyList()

    @Volatile
    private var closed = false

    /** Sends [userAgent] when it is not blank and each "Name: value" line of [customHeadersRaw]. */
    fun configureHttpProfile(userAgent: String, customHeadersRaw: String) {
        this.userAgent = userAgent
        headers = customHeadersRaw.lines().mapNotNull { line ->
            val name = line.substringBefore(':', "").trim()
            if (name.isEmpty()) null else name to line.substringAfter(':').trim()
        }
    }

    fun shutdown() {
        closed = true
    }

    // The request of [action] for [idName] [id], with the provider's user agent and headers.
    private fun request(action: String, idName: String, id: Long): Request {
        val url = XtreamUrlBuilder.normalizeServerUrl(serverUrl) + "/player_api.php?username=" + XtreamUrlCodec.encode(username) +
            "&password=" + XtreamUrlCodec.encode(password) + "&action=" + action + "&" + idName + "=" + id
        return Request.Builder().url(url).apply {
            if (userAgent.isNotBlank()) header("User-Agent", userAgent)
            headers.forEach { (name, value) -> header(name, value) }
        }.build()
    }

    /** The provider's get_series_info answer for its series [seriesId], as text; a failed call throws. */
    suspend fun getSeriesInfo(seriesId: Long): String = withContext(Dispatchers.IO) {
        if (closed) throw java.io.IOException("Provider client was replaced")
        httpClient.newCall(request("get_series_info", "series_id", seriesId)).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} for series $seriesId")
            response.body?.string().orEmpty()
        }
    }

    /** The details of the movie [streamId] as the provider describes it. */
    suspend fun fetchVodInfo(streamId: Long): Result<Movie> = withContext(Dispatchers.IO) {
        if (closed) return@withContext Result.error("Provider client was replaced")
        httpClient.newCall(request("get_vod_info", "vod_id", streamId)).execute().use { response ->
            if (!response.isSuccessful) return@withContext Result.error("HTTP ${response.code} for vod $streamId")
            val root = Json.parseToJsonElement(response.body?.string().orEmpty()) as? JsonObject
                ?: return@withContext Result.error("No details for vod $streamId")
            val info = root["info"] as? JsonObject ?: JsonObject(emptyMap())
            val data = root["movie_data"] as? JsonObject ?: JsonObject(emptyMap())
            val durationSeconds = info.text("duration_secs")?.toIntOrNull() ?: 0
            Result.success(
                Movie(
                    id = 0L,
                    name = data.text("name") ?: info.text("name") ?: info.text("o_name") ?: "",
                    posterUrl = info.text("movie_image") ?: info.text("cover_big"),
                    backdropUrl = (info["backdrop_path"] as? JsonArray)?.firstNotNullOfOrNull { (it as? JsonPrimitive)?.contentOrNull }
                        ?: info.text("backdrop_path"),
                    categoryId = data.text("category_id")?.toLongOrNull(),
                    plot = info.text("plot") ?: info.text("description"),
                    cast = info.text("cast") ?: info.text("actors"),
                    director = info.text("director"),
                    genre = info.text("genre"),
                    releaseDate = info.text("releasedate") ?: info.text("release_date"),
                    duration = info.text("duration"),
                    durationSeconds = durationSeconds,
                    rating = info.text("rating")?.toFloatOrNull() ?: 0f,
                    year = info.text("year"),
                    tmdbId = info.text("tmdb_id")?.toLongOrNull(),
                    youtubeTrailer = info.text("youtube_trailer"),
                    streamId = streamId,
                    containerExtension = data.text("container_extension"),
                ),
            )
        }
    }
}
