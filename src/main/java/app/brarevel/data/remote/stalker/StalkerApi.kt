package app.brarevel.data.remote.stalker

import app.brarevel.data.remote.text
import app.brarevel.domain.model.StalkerEndpointPreference
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * [StalkerPortalApi] over OkHttp: each call is a GET on the portal's `load.php` (or `portal.php`)
 * with `type`, `action` and `JsHttpRequest=1-xml`, sent with the MAG box headers and the MAC
 * cookie; the answer's `js` member is read with [json]. A call that fails on one endpoint is tried
 * once more on the other one.
 */
class StalkerApi(
    private val client: OkHttpClient,
    private val json: Json,
) : StalkerPortalApi {

    override fun handshake(account: StalkerProfile): String {
        val js = call(account, null, mapOf("type" to "stb", "action" to "handshake", "token" to ""))
        return (js as? JsonObject)?.text("token")?.takeIf { it.isNotBlank() }
            ?: throw IOException("Stalker portal returned no token")
    }

    override fun authenticate(account: StalkerProfile, token: String?, login: String, password: String): Boolean {
        val js = call(account, token, mapOf("type" to "stb", "action" to "do_auth", "login" to login, "password" to password))
        return when (js) {
            is JsonPrimitive -> js.contentOrNull == "true" || js.contentOrNull == "1"
            is JsonObject -> js.isNotEmpty()
            else -> false
        }
    }

    override fun getProfile(account: StalkerProfile, token: String?): JsonObject {
        val js = call(
            account,
            token,
            account.presetConfig.let { box ->
                mapOf("type" to "stb", "action" to "get_profile", "hd" to "1", "stb_type" to box.model, "ver" to box.imageDescription,
                    "image_version" to box.imageVersion, "hw_version" to box.hardwareVersion, "api_signature" to box.apiSignature, "metrics" to box.metricsJson)
            } +
                listOf("sn" to account.serialNumber, "device_id" to account.deviceId, "device_id2" to account.deviceId2, "signature" to account.signature)
                    .filter { it.second.isNotBlank() },
        )
        return js as? JsonObject ?: throw IOException("Stalker portal returned no profile")
    }

    override fun fetchQuery(session: StalkerBootstrapSession, profile: StalkerProfile, query: String): List<JsonObject> {
        val js = call(profile, session.token, queryParameters(query))
        return (((js as? JsonObject)?.get("data") ?: js) as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
    }

    override fun fetchPage(session: StalkerBootstrapSession, profile: StalkerProfile, query: String, page: Int): JsonObject? =
        call(profile, session.token, queryParameters(query) + ("p" to page.toString())) as? JsonObject

    /** The parameters of [query], in URL query form (`type=vod&action=get_categories`). */
    private fun queryParameters(query: String): Map<String, String> =
        query.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    override fun createLink(account: StalkerProfile, token: String?, type: String, cmd: String): String? {
        val js = call(account, token, mapOf("type" to type, "action" to "create_link", "cmd" to cmd, "forced_storage" to "0", "disable_ad" to "0"))
        return (js as? JsonObject)?.text("cmd")?.let(::playableUrl)
    }

    override fun fetchSeasons(session: StalkerBootstrapSession, profile: StalkerProfile, categoryId: String): List<JsonObject> {
        val items = ArrayList<JsonObject>()
        var page = 1
        do {
            val js = call(
                profile,
                session.token,
                mapOf(
                    "type" to "series", "action" to "get_ordered_list", "movie_id" to categoryId.substringBefore(':'),
                    "season_id" to (if (':' in categoryId) categoryId else "0"), "episode_id" to "0", "p" to page.toString(),
                ),
            ) as? JsonObject ?: break
            val data = (js["data"] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
            items += data
            val total = js.text("total_items")?.toIntOrNull() ?: items.size
            page++
        } while (data.isNotEmpty() && items.size < total)
        return items
    }

    /**
     * The `js` payload of one call, made through [requestWithRetry]: a GET on the account's API
     * address, tried once more on the other address when the first one fails.
     */
    private fun call(account: StalkerProfile, token: String?, query: Map<String, String>): JsonElement? {
        val endpoint = endpointFor(account.portalUrl, account.endpointPreference).toString()
        return runBlocking { requestWithRetry(account, query, endpoint, StalkerRefererHelper.refererFor(endpoint), null, "GET", token, true) }
    }

    /** [query] as the portal reads it: with `JsHttpRequest=1-xml`. */
    internal fun buildQuery(profile: StalkerProfile, query: Map<String, String>): Map<String, String> =
        query + ("JsHttpRequest" to "1-xml")

    internal fun buildUrl(url: String, query: Map<String, String>): String =
        url.toHttpUrl().newBuilder().apply { query.forEach { (name, value) -> addQueryParameter(name, value) } }.build().toString()

    /** The other API address of the install at [url], as text. */
    internal fun alternateEndpoint(url: String): String? = url.toHttpUrlOrNull()?.let { alternateEndpoint(it) }?.toString()

    internal fun jsonMediaType() = "application/json".toMediaType()

    /** The box's cookie: its MAC address, language and time zone. */
    internal fun buildCookie(url: String, profile: StalkerProfile): String =
        "mac=" + URLEncoder.encode(profile.macAddress.trim().uppercase(), "UTF-8") +
            "; stb_lang=" + profile.locale.ifBlank { "en" } +
            "; timezone=" + URLEncoder.encode(profile.timezone.ifBlank { "UTC" }, "UTF-8")

    /** Sends [request]; the answer's `js` member (or the whole answer), null for an empty one. */
    internal fun executeRequest(request: Request, action: String?, profile: StalkerProfile): JsonElement? {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw StalkerHttpException(response.code, "Stalker ${action.orEmpty()} failed with HTTP ${response.code}")
            }
            val body = response.body?.string()?.trim().orEmpty()
            if (body.isEmpty()) return null
            return StalkerResponseParser.parse(body) ?: throw IOException("Stalker ${action.orEmpty()} returned no JSON")
        }
    }

    /**
     * The portal's live channels of every genre (get_ordered_list with genre `*`, or of the one [genre]), page by
     * page through [requestItems], sent as [browseState] with the session of [context]: each channel item goes to
     * [onChannel]. The list ends at a page shorter than the first (or empty).
     */
    internal suspend fun fetchOrderedChannel(
        context: StalkerRequestContext,
        browseState: StalkerProfile,
        genre: String = "*",
        onChannel: suspend (JsonObject) -> Unit,
    ): app.brarevel.domain.model.Result<Unit> = try {
        val endpoint = endpointFor(browseState.portalUrl, browseState.endpointPreference).toString()
        var page = 1
        var pageSize = -1
        while (true) {
            var count = 0
            val query = mapOf("type" to "itv", "action" to "get_ordered_list", "genre" to genre, "p" to page.toString(), "sortby" to "number")
            requestItems(browseState, query, endpoint, StalkerRefererHelper.refererFor(endpoint), context.token) { item ->
                count++
                onChannel(item)
            }
            if (pageSize < 0) pageSize = count
            if (count == 0 || count < pageSize) break
            page++
        }
        app.brarevel.domain.model.Result.success(Unit)
    } catch (e: IOException) {
        app.brarevel.domain.model.Result.error(e.message ?: "Stalker channel list failed", e)
    }

    /**
     * The guide of the portal's live channel [channelId] for the next [periodHours] hours (get_epg_info), sent as
     * [browseState] with the session of [context]; each programme goes to [onProgram] as the portal's channel's.
     */
    internal suspend fun fetchEntryGuideForChannel(
        context: StalkerRequestContext,
        browseState: StalkerProfile,
        channelId: String,
        periodHours: Int,
        onProgram: suspend (StalkerProgram) -> Unit,
    ) {
        val endpoint = endpointFor(browseState.portalUrl, browseState.endpointPreference).toString()
        val query = mapOf("type" to "itv", "action" to "get_epg_info", "ch_id" to channelId, "period" to periodHours.toString())
        requestPrograms(browseState, query, endpoint, StalkerRefererHelper.refererFor(endpoint), context.token, channelId, onProgram)
    }

    /**
     * The guide of every live channel of the portal for the next [periodHours] hours (get_epg_info without a
     * channel), sent as [browseState] with the session of [context]; each programme goes to [onProgram] as its
     * channel's (the portal's channel id).
     */
    internal suspend fun fetchEntryGuide(context: StalkerRequestContext, browseState: StalkerProfile, periodHours: Int, onProgram: suspend (StalkerProgram) -> Unit) {
        val endpoint = endpointFor(browseState.portalUrl, browseState.endpointPreference).toString()
        val query = mapOf("type" to "itv", "action" to "get_epg_info", "period" to periodHours.toString())
        requestPrograms(browseState, query, endpoint, StalkerRefererHelper.refererFor(endpoint), context.token, null, onProgram)
    }

    /** Sends [request]; each item of the answer's list (its `data`, or the list itself) goes to [onItem]. */
    internal suspend fun processItems(request: Request, action: String?, profile: StalkerProfile, onItem: suspend (JsonObject) -> Unit) {
        val js = executeRequest(request, action, profile)
        val items = ((js as? JsonObject)?.get("data") ?: js) as? JsonArray
        items?.filterIsInstance<JsonObject>()?.forEach { onItem(it) }
    }

    /**
     * Sends [request]; each programme of the answer (listed under `data` by channel id, or as one list) goes to
     * [onProgram], as a programme of its own `ch_id`, else of [channelIdOverride] (of a list by channel id, only
     * that channel's): a flat list for every channel keeps each programme's channel. A programme without a title
     * or times is skipped.
     */
    internal suspend fun processPrograms(
        request: Request,
        action: String?,
        profile: StalkerProfile,
        channelIdOverride: String?,
        onProgram: suspend (StalkerProgram) -> Unit,
    ) {
        val js = executeRequest(request, action, profile)
        val items = when (val data = (js as? JsonObject)?.get("data") ?: js) {
            is JsonObject -> (channelIdOverride?.let { listOfNotNull(data[it]) } ?: data.values)
                .flatMap { (it as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty() }
            is JsonArray -> data.filterIsInstance<JsonObject>()
            else -> emptyList()
        }
        for (item in items) {
            val start = item.text("start_timestamp")?.toLongOrNull() ?: continue
            val stop = item.text("stop_timestamp")?.toLongOrNull() ?: continue
            val title = item.text("name")?.trim().orEmpty().ifEmpty { continue }
            onProgram(
                StalkerProgram(
                    channelId = item.text("ch_id")?.trim()?.ifEmpty { null } ?: channelIdOverride.orEmpty(),
                    title = title,
                    description = item.text("descr").orEmpty(),
                    startTime = start * 1000L,
                    endTime = stop * 1000L,
                    hasArchive = item.text("mark_archive") == "1",
                ),
            )
        }
    }

    companion object {
        const val DEFAULT_USER_AGENT =
            "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2 rev: 250 Safari/533.3"

        /**
         * The API address of a portal: an address ending in `.php` is used as it is; the web
         * client folder `/c` is dropped; [preference] picks `portal.php` or `server/load.php`, and
         * left to AUTO a `stalker_portal` install answers on `server/load.php`, any other on
         * `portal.php`.
         */
        fun endpointFor(portalUrl: String, preference: StalkerEndpointPreference = StalkerEndpointPreference.AUTO): HttpUrl {
            val trimmed = portalUrl.trim().let { if ("://" in it) it else "http://$it" }
            val url = trimmed.toHttpUrlOrNull() ?: throw IOException("Invalid portal address: $portalUrl")
            if (url.encodedPath.endsWith(".php")) return url
            val segments = url.pathSegments.filter { it.isNotEmpty() }.let { if (it.lastOrNull() == "c") it.dropLast(1) else it }
            val builder = url.newBuilder().query(null).encodedPath("/")
            segments.forEach { builder.addPathSegment(it) }
            val serverLoad = when (preference) {
                StalkerEndpointPreference.PORTAL -> false
                StalkerEndpointPreference.SERVER_LOAD -> true
                StalkerEndpointPreference.AUTO -> segments.lastOrNull() == "stalker_portal"
            }
            if (serverLoad) {
                builder.addPathSegment("server").addPathSegment("load.php")
            } else {
                builder.addPathSegment("portal.php")
            }
            return builder.build()
        }

        /** The other API address of the same install: `portal.php` and `server/load.php` swap. */
        fun alternateEndpoint(endpoint: HttpUrl): HttpUrl? {
            val path = endpoint.encodedPath
            val alternatePath = when {
                path.endsWith("/server/load.php") -> path.removeSuffix("server/load.php") + "portal.php"
                path.endsWith("/portal.php") -> path.removeSuffix("portal.php") + "server/load.php"
                else -> return null
            }
            return endpoint.newBuilder().encodedPath(alternatePath).build()
        }

        /** A portal command (`ffmpeg http://...`) is played through the address after its prefix. */
        fun playableUrl(cmd: String): String? =
            cmd.trim().split(' ').lastOrNull { it.contains("://") }
                ?: cmd.trim().takeIf { it.isNotEmpty() }
    }
}

/** A portal answer with an HTTP error [code]; 401 and 403 mean the portal refuses the box. */
class StalkerHttpException(val code: Int, message: String) : IOException(message)
