package app.brarevel.data.remote.stalker

import app.brarevel.data.remote.text
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.util.StalkerPortalSetup
import app.serialization.XtreamCategory
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * One Stalker provider's session on its portal, built from the stored provider: it opens the
 * session (handshake, sign-in when the account has credentials, profile) on first use, keeps the
 * portal's category ids per content type, and loads category pages as domain items. A session the
 * portal has dropped is opened again once per call.
 */
class StalkerCategoryClient(
    val providerId: Long,
    val api: StalkerPortalApi,
    val baseUrl: String,
    val macAddress: String,
    val authMode: StalkerAuthMode,
    val username: String,
    val password: String,
    val userAgent: String,
    val headers: String,
    val fingerprint: StalkerPortalFingerprint,
    val preset: StalkerMagPreset,
    val lastBootstrapRecipe: StalkerBootstrapRecipe,
    val endpointPreference: StalkerEndpointPreference,
    val cookieMode: StalkerCookieMode,
    val playbackBackendHint: StalkerPlaybackBackendHint,
    val portalProfile: StalkerPortalProfile,
    val lastPlaybackStrategy: StalkerLinkStrategy?,
    val deviceProfile: String,
    val deviceTimezone: String,
    val deviceLocale: String,
    val serialNumber: String,
    val deviceId: String,
    val deviceId2: String,
    val signature: String,
    val advancedOptionsJson: String,
) {
    private val account = StalkerProfile(
        portalUrl = baseUrl,
        macAddress = macAddress,
        userAgent = userAgent,
        timezone = deviceTimezone,
        locale = deviceLocale,
        serialNumber = serialNumber,
        deviceId = deviceId,
        deviceId2 = deviceId2,
        signature = signature,
        endpointPreference = endpointPreference,
        headers = headers,
        username = username,
        password = password,
        magPreset = preset,
    ).let { if (it.userAgent.isBlank()) it.copy(userAgent = StalkerApi.DEFAULT_USER_AGENT) else it }
    private val sessionLock = Mutex()

    /** The open session and who opened it; null until the first call or after the portal dropped it. */
    private var cachedAuth: CachedAuth? = null

    /** How the open session started: its token, and whether the account's credentials signed it in. */
    private var bootstrap: StalkerBootstrapSession? = null

    /** Who calls the portal: the open session's profile, else the provider's account. */
    fun profile(): StalkerProfile = cachedAuth?.profile ?: account

    /** The portal category whose channel variants come first ([StalkerPreferredFirstComparator]); none unless set. */
    var preferredCategoryId: Long? = null

    /** Who browses the portal now: the open session's profile. */
    fun currentBrowseState(): StalkerProfile = profile()

    /**
     * The portal's guide of its live channel [channelId] for the next [periodHours] hours, through
     * [ChannelFetchContinuation]: each programme goes to [onProgram]. Without [channelId], the guide of every live
     * channel at once, each programme as its channel's. The session is opened first when none is.
     */
    suspend fun fetchGuide(channelId: String?, periodHours: Int, onProgram: suspend (Program) -> Unit): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val token = session(forceNew = false)
            val context = cachedAuth?.session ?: StalkerRequestContext(token)
            if (channelId == null) {
                portalGateway(this@StalkerCategoryClient).fetchEntryGuide(context, currentBrowseState(), periodHours, ProgramFlowContinuation(this@StalkerCategoryClient, onProgram)::invoke)
            } else ChannelFetchContinuation(this@StalkerCategoryClient, channelId, periodHours, onProgram)(
                context,
                StalkerProfile2(token, StalkerProfile2.Capabilities(moduleGated = false, tempLink = false, strictLink = false)),
            )
        }.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { failure(it, "Stalker guide request failed") },
        )
    }

    /** Who calls the portal now: the open session's profile. */
    val currentProfile: StalkerProfile
        get() = profile()

    /**
     * The seasons of the portal's series [providerSeriesId] with their episodes: the series' seasons
     * through [loadSeriesResult], each season's episodes through [loadSecondary]. The session is
     * opened first when none is.
     */
    internal suspend fun fetchSeriesSeasons(providerSeriesId: String): Result<List<StalkerSeasonRecord>> = withContext(Dispatchers.IO) {
        runCatching {
            session(forceNew = false)
            val session = bootstrap ?: throw IOException("No Stalker session")
            val series = loadSeriesResult(session, providerSeriesId)
            if (series is Result.Error) throw IOException(series.message, series.exception)
            series.getOrNull()?.seasons.orEmpty().map { (seasonId, season) ->
                season.copy(episodes = loadSecondary(session, currentProfile, seasonId).mapNotNull { toEpisode(it, season.seasonNumber) })
            }
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { failure(it, "Stalker series request failed") },
        )
    }

    /** The portal's season items [data] as season records, their episodes not loaded yet; null when it is no list. */
    internal fun mapSeriesItem(data: Any?): ProviderSeriesItem? = (data as? List<*>)?.filterIsInstance<JsonObject>()?.let { items ->
        ProviderSeriesItem(
            items.mapIndexedNotNull { index, item ->
                val seasonId = item.text("id") ?: return@mapIndexedNotNull null
                val number = item.text("season_number")?.toIntOrNull() ?: seasonId.substringAfter(':', "").toIntOrNull() ?: (index + 1)
                seasonId to StalkerSeasonRecord(number, item.text("name") ?: "Season $number", item.text("screenshot_uri")?.trim()?.ifEmpty { null }, emptyList())
            },
        )
    }

    /** An episode item of the portal's season [seasonNumber]; its stream is the portal command. */
    private fun toEpisode(item: JsonObject, seasonNumber: Int): Episode? {
        val number = item.text("series_number")?.toIntOrNull() ?: return null
        val id = item.text("id")?.toLongOrNull() ?: (seasonNumber * 10_000L + number)
        return Episode(
            id = id,
            title = item.text("name")?.trim()?.ifEmpty { null } ?: "Episode $number",
            episodeNumber = number,
            seasonNumber = seasonNumber,
            streamUrl = item.text("cmd").orEmpty(),
            coverUrl = item.text("screenshot_uri")?.trim()?.ifEmpty { null },
            plot = item.text("description")?.ifBlank { null },
            durationSeconds = (item.text("time")?.toIntOrNull() ?: 0) * 60,
            providerId = providerId,
            episodeId = id,
        )
    }

    /**
     * The portal's live channels of every genre, through [ChannelResultContinuation]: each channel goes
     * to [onChannel]. The session is opened first when none is; a failure is returned as an error.
     */
    suspend fun fetchLiveChannels(onChannel: suspend (Channel) -> Unit): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val token = session(forceNew = false)
            ChannelResultContinuation(this@StalkerCategoryClient, onChannel)(
                cachedAuth?.session ?: StalkerRequestContext(token),
                StalkerProfile2(token, StalkerProfile2.Capabilities(moduleGated = false, tempLink = false, strictLink = false)),
            )
        }.getOrElse { failure(it, "Stalker channel list failed") }
    }

    /** The live channels read genre by genre ([fetchGenreChannels]), by the portal's genre id. */
    val genreChannels = ConcurrentHashMap<String, List<Channel>>()

    /**
     * The portal's live channels of the genre [genreId] (its ordered list), kept in [genreChannels]. The session
     * is opened first when none is; a failure is returned as an error.
     */
    suspend fun fetchGenreChannels(genreId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val token = session(forceNew = false)
            val channels = ArrayList<Channel>()
            portalGateway(this@StalkerCategoryClient).fetchOrderedChannel(
                cachedAuth?.session ?: StalkerRequestContext(token), currentBrowseState(), genreId,
                ChannelLookupContinuation(this@StalkerCategoryClient) { channels += it }::invoke,
            ).also { if (it is Result.Success) genreChannels[genreId] = channels }
        }.getOrElse { failure(it, "Stalker genre $genreId failed") }
    }

    /** The live genres as the portal names them: its own id and name, in the order [getCategories] loaded them. */
    fun liveGenres(): List<XtreamCategory> = categorySeeds[ContentType.LIVE].orEmpty().map { XtreamCategory(it.rawId, it.name) }

    /** The portal's categories of each content type, as loaded by [getCategories]. */
    private val categorySeeds = ConcurrentHashMap<ContentType, List<CategorySeed>>()

    /** The categories whose last page has been loaded, per content type. */
    private val completeCategories = ConcurrentHashMap.newKeySet<Pair<ContentType, Long>>()

    /** Whether every page of [categoryId] has been loaded by this session. */
    fun isCategoryComplete(categoryId: Long, type: ContentType): Boolean = (type to categoryId) in completeCategories

    /**
     * The categories of [type] (live, movies or series), through [LoadCategoriesContinuation]: the live
     * genres through [loadCategories], the others through [queryItems]. A portal with no film or series
     * categories gets one catch-all category, so its items can still be listed.
     */
    suspend fun getCategories(type: ContentType): Result<List<Category>> = LoadCategoriesContinuation(
        { _, profile ->
            portalCall { session ->
                (if (type == ContentType.LIVE) loadCategories(session, profile ?: account)
                else queryItems(session, profile ?: account, "type=${portalType(type)}&action=get_categories"))
                    .mapNotNull { item -> item.text("id")?.let { id -> RemoteCategory(item.text("title") ?: item.text("name") ?: id, id) } }
                    .filter { it.key != "*" }
            }
        },
        this,
        type,
    ).invoke(cachedAuth?.session, bootstrap)

    /** One page (numbered from 1) of the films in [categoryId]. */
    internal suspend fun fetchPage(categoryId: Long, page: Int): Result<StalkerPagedResult<Movie>> {
        val rawId = rawCategoryId(ContentType.MOVIE, categoryId) ?: return Result.error("Unknown Stalker category $categoryId")
        return portalCall { session ->
            val portalPage = pagedItems(LoadPageContinuation(this, page)(StalkerRequestContext(session.token), profile(), pageQuery(ContentType.MOVIE, rawId)), page)
            val result = StalkerPagedResult(
                items = portalPage.items.mapNotNull { toMovie(it, categoryId) },
                page = page,
                totalPages = portalPage.totalPages,
                pageSize = portalPage.pageSize,
            )
            if (result.isLastPage) completeCategories += ContentType.MOVIE to categoryId
            result
        }
    }

    /** One page (numbered from 1) of the portal's items of [type] (films or series) in [categoryId], as the portal lists them. */
    internal suspend fun fetchItems(type: ContentType, categoryId: Long, page: Int): Result<StalkerPagedItems> {
        val rawId = rawCategoryId(type, categoryId) ?: return Result.error("Unknown Stalker category $categoryId")
        return portalCall { session -> pagedItems(StalkerPortalPage.of(loadPage(session, profile(), pageQuery(type, rawId), page)), page) }
    }

    /** [portalPage] as page [page] of the portal's items, in the first commit's [StalkerPagedItems]: the page count and size it reports. */
    private fun pagedItems(portalPage: StalkerPortalPage, page: Int): StalkerPagedItems {
        val pageSize = portalPage.maxPageItems.coerceAtLeast(portalPage.items.size)
        return StalkerPagedItems(portalPage.items, page, if (pageSize > 0) (portalPage.totalItems + pageSize - 1) / pageSize else page, pageSize)
    }

    /** The portal's ordered list of the items of [type] in its category [rawId] (all of them for a blank id). */
    private fun pageQuery(type: ContentType, rawId: String): String =
        "type=${portalType(type)}&action=get_ordered_list&${if (type == ContentType.LIVE) "genre" else "category"}=" +
            java.net.URLEncoder.encode(rawId.ifBlank { "*" }, "UTF-8") + "&sortby=number"

    /** A film item of the portal as a domain film; its stream is the portal command. */
    private fun toMovie(item: JsonObject, categoryId: Long): Movie? {
        val id = item.text("id")?.toLongOrNull() ?: return null
        val name = item.text("name")?.trim().orEmpty().ifEmpty { return null }
        return Movie(
            id = id,
            name = name,
            posterUrl = item.text("screenshot_uri")?.trim()?.ifEmpty { null },
            categoryId = categoryId,
            streamUrl = item.text("cmd").orEmpty(),
            plot = item.text("description")?.ifBlank { null },
            cast = item.text("actors")?.ifBlank { null },
            director = item.text("director")?.ifBlank { null },
            genre = item.text("genres_str")?.ifBlank { null },
            year = item.text("year")?.trim()?.ifEmpty { null },
            durationSeconds = (item.text("time")?.toIntOrNull() ?: 0) * 60,
            rating = item.text("rating_imdb")?.toFloatOrNull() ?: 0f,
            providerId = providerId,
            streamId = id,
            isAdult = item.text("censored") == "1",
        )
    }

    /** The portal's id of the local [categoryId], loading the categories of [type] when not known yet. */
    private suspend fun rawCategoryId(type: ContentType, categoryId: Long): String? {
        if (categorySeeds[type] == null) getCategories(type)
        return categorySeeds[type]?.firstOrNull { it.id == categoryId }?.rawId
    }

    /** The local id of a portal category: its number, or a stable number made from its text. */
    fun resolveCategoryId(type: ContentType, rawId: String): Long =
        rawId.trim().toLongOrNull() ?: ((type.ordinal.toLong() shl 32) or (rawId.trim().lowercase().hashCode().toLong() and 0xffffffffL))

    /**
     * Runs [block] with the open session on the IO dispatcher; when it fails with the session
     * open, the session is opened again and [block] runs once more. Failures become errors.
     */
    private suspend fun <T> portalCall(block: suspend (StalkerBootstrapSession) -> T): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            session(forceNew = false)
            try {
                block(bootstrap ?: throw IOException("No Stalker session"))
            } catch (error: kotlinx.coroutines.CancellationException) {
                throw error
            } catch (error: Exception) {
                session(forceNew = true)
                block(bootstrap ?: throw IOException("No Stalker session"))
            }
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = { failure(it, "Stalker portal request failed") },
        )
    }

    /** [error] as an error result, [fallback] its message when it has none; a cancellation goes on to the caller. */
    private fun failure(error: Throwable, fallback: String): Result.Error =
        if (error is kotlinx.coroutines.CancellationException) throw error else Result.error(error.message ?: fallback, error)

    private suspend fun session(forceNew: Boolean): String = sessionLock.withLock {
        cachedAuth?.takeIf { !forceNew }?.let { return it.session.token }
        try {
            val newToken = api.handshake(account)
            val started = StalkerBootstrapSession(newToken)
            // AUTO signs in when the account has credentials; the login recipe of the mode, the
            // portal's fingerprint and the preset says whether it signs in and which box it reports.
            val effectiveAuthMode = if (authMode != StalkerAuthMode.AUTO) authMode
                else if (username.isNotBlank()) StalkerAuthMode.MAC_PLUS_CREDENTIALS else StalkerAuthMode.MAC_ONLY
            val recipe = StalkerPortalSetup.buildBootstrapConfig(effectiveAuthMode, fingerprint, preset)
            val signIn = recipe.authenticateCredentials
            if (signIn && !api.authenticate(account, newToken, username, password)) {
                throw StalkerHttpException(403, "The portal refused the account's login")
            }
            if (signIn) started.markCredentialAuthenticated()
            val profile = account.copy(magPreset = recipe.magPreset)
            api.getProfile(profile, newToken)
            StalkerProviderGuard.clear(providerId)
            bootstrap = started
            cachedAuth = CachedAuth(StalkerRequestContext(newToken), profile)
            newToken
        } catch (error: StalkerHttpException) {
            if (error.code == 401 || error.code == 403) StalkerProviderGuard.block(providerId)
            throw error
        }
    }

    private fun portalType(type: ContentType): String = when (type) {
        ContentType.LIVE -> "itv"
        ContentType.SERIES, ContentType.SERIES_EPISODE -> "series"
        ContentType.MOVIE -> "vod"
    }

    companion object {
        /** The portal [client] calls. */
        fun portalApi(client: StalkerCategoryClient): StalkerPortalApi = client.api

        /** The category [client] prefers, if any. */
        @JvmStatic
        fun preferredId(client: StalkerCategoryClient): Long? = client.preferredCategoryId

        /** The portal calls of [client]'s session. */
        fun portalGateway(client: StalkerCategoryClient): StalkerApi = client.api as StalkerApi

        /** A programme of the portal's guide as a programme of [client]'s provider. */
        fun toProgram(client: StalkerCategoryClient, program: StalkerProgram): Program = Program(
            channelId = program.channelId,
            title = program.title,
            description = program.description,
            startTime = program.startTime,
            endTime = program.endTime,
            hasArchive = program.hasArchive,
            providerId = client.providerId,
        )

        /**
         * A live channel item of the portal as a channel of this client's provider, under its genre
         * (as [getCategories] loaded them); its stream is the portal command. Null without an id, name
         * or command.
         */
        fun StalkerCategoryClient.toChannel(item: JsonObject): Channel? {
            val streamId = item.text("id")?.toLongOrNull() ?: return null
            val name = item.text("name")?.trim().orEmpty().ifEmpty { return null }
            val cmd = item.text("cmd")?.trim().orEmpty().ifEmpty { return null }
            val categoryId = item.text("tv_genre_id")?.trim()?.ifEmpty { null }?.let { resolveCategoryId(ContentType.LIVE, it) }
            return Channel(
                id = streamId,
                name = name,
                logoUrl = item.text("logo")?.trim()?.ifEmpty { null },
                categoryId = categoryId,
                categoryName = categorySeeds[ContentType.LIVE]?.firstOrNull { it.id == categoryId }?.name,
                streamUrl = cmd,
                epgChannelId = item.text("xmltv_id")?.trim()?.ifEmpty { null },
                number = item.text("number")?.toIntOrNull() ?: 0,
                providerId = providerId,
                isAdult = item.text("censored") == "1",
                streamId = streamId,
                catchUpSupported = item.text("tv_archive") == "1" || item.text("enable_tv_archive") == "1",
                catchUpDays = item.text("tv_archive_duration")?.toIntOrNull()?.let { hours -> (hours + 23) / 24 } ?: 0,
            )
        }

        /** The portal's categories of each content type that [client] has loaded, by type. */
        fun cacheOf(client: StalkerCategoryClient): MutableMap<ContentType, List<CategorySeed>> = client.categorySeeds
    }
}
