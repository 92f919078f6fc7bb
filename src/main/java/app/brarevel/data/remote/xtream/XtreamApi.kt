package app.brarevel.data.remote.xtream

import app.brarevel.data.remote.text
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import network.RequestUtils
import okhttp3.Request
import java.io.IOException
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.serialization.XtreamCategory
import app.serialization.XtreamLiveStreamRow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.KSerializer
import network.RequestProfile
import serialization.XtreamMovieStream
import serialization.XtreamSeriesItem
import java.util.Base64
import kotlin.jvm.internal.Ref

/**
 * One Xtream Codes provider: reads its category and stream lists through [XtreamApiService] and maps
 * the rows to channels, movies and series with playable stream URLs built from the provider's
 * server address and credentials.
 *
 * [allowedOutputFormats] is the account's `allowed_output_formats`; it picks the container of live
 * stream URLs. With [decodeBase64Text], names and plots that panels send Base64-encoded are shown
 * decoded. [forceRefresh] asks the panel for fresh lists: full catalogs are then read in heavy mode.
 */
class XtreamApi(
    val providerId: Long,
    val service: XtreamApiService,
    val serverUrl: String,
    val username: String,
    private val password: String,
    val allowedOutputFormats: List<String>,
    private val decodeBase64Text: Boolean,
    val forceRefresh: Boolean,
    private val requestProfile: RequestProfile,
) {
    private val baseUrl = XtreamUrlBuilder.normalizeServerUrl(serverUrl)

    /** The container of live streams: MPEG-TS unless the account only allows HLS or another format. */
    val liveExtension: String
        get() {
            val formats = allowedOutputFormats.map { it.trim().lowercase() }.filter { it.isNotEmpty() }
            return when {
                formats.isEmpty() || "ts" in formats -> "ts"
                "m3u8" in formats -> "m3u8"
                else -> formats.first()
            }
        }

    fun liveStreamUrl(streamId: Long): String = streamUrl(XtreamStreamKind.LIVE, streamId.toString(), liveExtension)

    fun movieStreamUrl(streamId: Long, containerExtension: String?): String =
        streamUrl(XtreamStreamKind.MOVIE, streamId.toString(), containerExtension?.trim()?.ifEmpty { null } ?: "mp4")

    fun episodeStreamUrl(episodeId: String, containerExtension: String?): String =
        streamUrl(XtreamStreamKind.SERIES, episodeId, containerExtension?.trim()?.ifEmpty { null } ?: "mp4")

    private fun streamUrl(kind: XtreamStreamKind, id: String, extension: String): String =
        "$baseUrl/${kind.pathSegment}/${XtreamUrlCodec.encode(username)}/${XtreamUrlCodec.encode(password)}/$id.$extension"

    private fun actionUrl(action: String, categoryId: String?): String =
        XtreamUrlBuilder.buildUrl(
            serverUrl, username, password, action,
            if (categoryId.isNullOrBlank()) emptyMap() else mapOf("category_id" to categoryId),
        )

    private fun <T> rows(action: String, categoryId: String?, serializer: KSerializer<T>): Flow<T> = channelFlow {
        val mode = if (forceRefresh && categoryId.isNullOrBlank()) XtreamCatalogMode.HEAVY_CATALOG else XtreamCatalogMode.STANDARD
        service.fetchCatalog(actionUrl(action, categoryId), mode, requestProfile, serializer) { item, _ ->
            @Suppress("UNCHECKED_CAST")
            trySendBlocking(item as T).getOrThrow()
        }
    }.buffer(ROW_BUFFER)

    /**
     * The list at [url], a request of this account, streamed item by item (each as JSON, with its index) into
     * [onItem]; returns how many items it had.
     */
    suspend fun fetchByQuery(url: String, onItem: (Any?, Any?) -> Any?): Int =
        service.fetchCatalog(url, XtreamCatalogMode.STANDARD, requestProfile, kotlinx.serialization.json.JsonElement.serializer(), onItem)

    /**
     * Hands this API's pending result to [collector] (sync2.XtreamAwaitContinuation); the API keeps no result
     * of its own between its requests, so it emits nothing.
     */
    suspend fun awaitResult(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Any? = Unit

    /**
     * Yields this API's values into the sequence [scope] (sync2.XtreamCatalogFetcher); a sequence can't wait
     * for the panel's requests, and the API holds no values between them, so it yields nothing.
     */
    suspend fun collect(scope: SequenceScope<Any?>): Any? = Unit

    /** Categories of one kind: `get_live_categories`, `get_vod_categories` or `get_series_categories`. */
    suspend fun fetchCategories(action: String): List<XtreamCategory> = categoriesAt(actionUrl(action, null))

    /** The live categories at [url] (the panel's `get_live_categories` request of this account). */
    suspend fun getLiveCategories(url: String, options: network.RequestOptions): List<XtreamCategory> = categoriesAt(url)

    private suspend fun categoriesAt(url: String): List<XtreamCategory> {
        val categories = ArrayList<XtreamCategory>()
        service.fetchCatalog(url, XtreamCatalogMode.STANDARD, requestProfile, XtreamCategory.serializer()) { item, _ ->
            categories += item as XtreamCategory
        }
        return categories
    }

    fun liveRows(categoryId: String? = null): Flow<XtreamLiveStreamRow> =
        rows("get_live_streams", categoryId, XtreamLiveStreamRow.serializer())

    fun movieStreams(categoryId: String? = null): Flow<XtreamMovieStream> =
        rows("get_vod_streams", categoryId, XtreamMovieStream.serializer())

    fun seriesItems(categoryId: String? = null): Flow<XtreamSeriesItem> =
        rows("get_series", categoryId, XtreamSeriesItem.serializer())

    /** Reads the movie list and hands it on in batches of [batchSize]; returns how many movies were kept. */
    suspend fun loadMovies(
        categoryId: String?,
        resolvedAdultCategoryIds: Set<Long?>,
        batchSize: Int,
        onBatch: suspend (List<Movie>) -> Unit,
    ): Int {
        val buffer = ArrayList<Movie>()
        val accepted = Ref.IntRef()
        val batching = MovieBatchingLambda(this, resolvedAdultCategoryIds, buffer, accepted, batchSize, onBatch)
        movieStreams(categoryId).collect { batching(it) }
        if (buffer.isNotEmpty()) onBatch(buffer.toList())
        return accepted.element
    }

    /** Reads the series list and hands it on in batches of [batchSize]; returns how many series were kept. */
    suspend fun loadSeries(
        categoryId: String?,
        resolvedAdultCategoryIds: Set<Long?>,
        batchSize: Int,
        onBatch: suspend (List<Series>) -> Unit,
    ): Int {
        val buffer = ArrayList<Series>()
        val accepted = Ref.IntRef()
        val batching = SeriesBatchingLambda(this, resolvedAdultCategoryIds, buffer, accepted, batchSize, onBatch)
        seriesItems(categoryId).collect { batching(it) }
        if (buffer.isNotEmpty()) onBatch(buffer.toList())
        return accepted.element
    }

    /** Reads the live list as channels; malformed rows are logged and skipped. */
    suspend fun loadChannels(categoryId: String?, resolvedAdultCategoryIds: Set<Long?>): List<Channel> {
        val mapper = ChannelMapper(this, resolvedAdultCategoryIds, 2)
        val channels = ArrayList<Channel>()
        liveRows(categoryId).collect { row -> (mapper(row) as Channel?)?.let(channels::add) }
        return channels
    }

    fun toChannelFromLiveRow(row: XtreamLiveStreamRow, resolvedAdultCategoryIds: Set<Long?>): Channel? {
        if (row.streamId <= 0L) return null
        val categoryId = row.categoryId?.trim()?.toLongOrNull()
            ?: row.categoryIds?.firstNotNullOfOrNull { it.trim().toLongOrNull() }
        return Channel(
            id = row.streamId,
            name = text(row.name).ifBlank { "Channel ${row.streamId}" },
            logoUrl = row.streamIcon?.trim()?.ifEmpty { null },
            categoryId = categoryId,
            categoryName = row.categoryName,
            streamUrl = liveStreamUrl(row.streamId),
            epgChannelId = row.epgChannelId?.trim()?.ifEmpty { null },
            number = row.num,
            providerId = providerId,
            isAdult = row.isAdult == true || categoryId in resolvedAdultCategoryIds,
            streamId = row.streamId,
            catchUpSupported = row.tvArchive > 0,
            catchUpDays = row.tvArchiveDuration ?: 0,
        )
    }

    fun toChannelFromStream(stream: XtreamMovieStream, resolvedAdultCategoryIds: Set<Long?>): Channel? {
        if (stream.streamId <= 0L) return null
        val categoryId = categoryIdOf(stream.categoryId, stream.categoryIds)
        return Channel(
            id = stream.streamId,
            name = text(stream.name).ifBlank { "Channel ${stream.streamId}" },
            logoUrl = stream.streamIcon?.trim()?.ifEmpty { null },
            categoryId = categoryId,
            streamUrl = liveStreamUrl(stream.streamId),
            epgChannelId = stream.epgChannelId?.trim()?.ifEmpty { null },
            number = stream.num,
            providerId = providerId,
            isAdult = stream.isAdult == true || categoryId in resolvedAdultCategoryIds,
            streamId = stream.streamId,
        )
    }

    fun toMovie(stream: XtreamMovieStream, resolvedAdultCategoryIds: Set<Long?>): Movie? {
        if (stream.streamId <= 0L || stream.name.isBlank()) return null
        val categoryId = categoryIdOf(stream.categoryId, stream.categoryIds)
        return Movie(
            id = stream.streamId,
            name = text(stream.name),
            posterUrl = stream.streamIcon?.trim()?.ifEmpty { null },
            categoryId = categoryId,
            streamUrl = movieStreamUrl(stream.streamId, stream.containerExtension),
            containerExtension = stream.containerExtension?.trim()?.ifEmpty { null },
            year = stream.year?.trim()?.ifEmpty { null },
            rating = ratingOf(stream.rating, stream.rating5Based),
            tmdbId = stream.tmdb?.trim()?.toLongOrNull()?.takeIf { it > 0L },
            providerId = providerId,
            streamId = stream.streamId,
            isAdult = stream.isAdult == true || categoryId in resolvedAdultCategoryIds,
            addedAt = XtreamTimestampParser.parseTimestamp(stream.added) ?: 0L,
        )
    }

    fun toSeries(item: XtreamSeriesItem, resolvedAdultCategoryIds: Set<Long?>): Series? {
        if (item.seriesId <= 0L || item.name.isBlank()) return null
        val categoryId = categoryIdOf(item.categoryId, item.categoryIds)
        return Series(
            id = item.seriesId,
            name = text(item.name),
            posterUrl = item.cover?.trim()?.ifEmpty { null },
            backdropUrl = item.backdropPath?.firstOrNull { it.isNotBlank() }?.trim(),
            categoryId = categoryId,
            plot = item.plot?.let(::text),
            cast = item.cast,
            director = item.director,
            genre = item.genre,
            releaseDate = item.releaseDate,
            rating = ratingOf(item.rating, item.rating5Based),
            tmdbId = item.tmdb?.trim()?.toLongOrNull()?.takeIf { it > 0L },
            youtubeTrailer = item.youtubeTrailer?.trim()?.ifEmpty { null },
            episodeRunTime = item.episodeRunTime,
            lastModified = XtreamTimestampParser.parseTimestamp(item.lastModified) ?: 0L,
            providerId = providerId,
            seriesId = item.seriesId,
            providerSeriesId = item.seriesId.toString(),
            isAdult = item.isAdult == true || categoryId in resolvedAdultCategoryIds,
        )
    }

    private fun categoryIdOf(categoryId: String?, categoryIds: List<String>?): Long? =
        categoryId?.trim()?.toLongOrNull() ?: categoryIds?.firstNotNullOfOrNull { it.trim().toLongOrNull() }

    /** The 10-point rating, or twice the 5-point one when only that is given. */
    private fun ratingOf(rating: String?, rating5Based: String?): Float =
        rating?.trim()?.toFloatOrNull()?.takeIf { it > 0f }
            ?: rating5Based?.trim()?.toFloatOrNull()?.let { it * 2f }?.takeIf { it > 0f }
            ?: 0f

    /** [value] decoded when text decoding is on and it is Base64 that decodes to readable text. */
    private fun text(value: String): String {
        if (!decodeBase64Text) return value
        val trimmed = value.trim()
        if (trimmed.length < 4 || trimmed.length % 4 != 0 || !XtreamTimestampParser.getXtreamBase64Regex().matches(trimmed)) return value
        val decoded = runCatching { String(Base64.getDecoder().decode(trimmed), Charsets.UTF_8) }.getOrNull() ?: return value
        val punctuation = XtreamTimestampParser.getXtreamReadableTextPunctuation()
        val readable = decoded.count { it.isLetterOrDigit() || it.isWhitespace() || it in punctuation }
        val alphanumeric = decoded.count { it.isLetterOrDigit() }
        return if (decoded.isNotEmpty() && alphanumeric >= 3 && readable >= decoded.length * 0.85) decoded.trim() else value
    }

    // The detail call of [action] for [idName] [id], with the provider's user agent and headers.
    private suspend fun detailText(action: String, idName: String, id: Long): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(XtreamUrlBuilder.buildUrl(serverUrl, username, password, action, mapOf(idName to id.toString()))).build()
        service.clientFor(XtreamCatalogMode.STANDARD).newCall(RequestUtils.buildRequest(request, requestProfile.resolveFor(service.configOf())))
            .execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $idName $id")
                response.body?.string().orEmpty()
            }
    }

    /** The provider's get_series_info answer for its series [seriesId], as text; a failed call throws. */
    suspend fun getSeriesInfo(seriesId: Long): String = detailText("get_series_info", "series_id", seriesId)

    /** The details of the movie [streamId] as the provider describes it (get_vod_info); a failed call throws. */
    suspend fun fetchVodInfo(streamId: Long): Result<Movie> {
        val root = Json.parseToJsonElement(detailText("get_vod_info", "vod_id", streamId)) as? JsonObject ?: return Result.error("No details for vod $streamId")
        val info = root["info"] as? JsonObject ?: JsonObject(emptyMap())
        val data = root["movie_data"] as? JsonObject ?: JsonObject(emptyMap())
        val durationSeconds = info.text("duration_secs")?.toIntOrNull() ?: 0
        return Result.success(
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

    private companion object {
        const val ROW_BUFFER = 256
    }
}
