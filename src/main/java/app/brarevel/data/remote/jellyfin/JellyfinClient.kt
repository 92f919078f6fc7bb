package app.brarevel.data.remote.jellyfin

import app.brarevel.domain.model.Provider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * HTTP client for a Jellyfin/Emby server: builds request URLs against the server address the
 * provider gives, signs requests with the MediaBrowser authorization header and reads the JSON
 * answers with Gson.
 */
class JellyfinClient(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
) {

    /** The server address with [path] appended and [query] added as encoded query parameters. */
    fun buildUrl(serverUrl: String, path: String, query: Map<String, String>): String {
        val base = normalizeServerUrl(serverUrl)
        val url = (base + path).toHttpUrlOrNull() ?: throw IOException("Invalid Jellyfin server URL: $serverUrl")
        val builder = url.newBuilder()
        query.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        return builder.build().toString()
    }

    /**
     * Runs [request] and reads its body as [type]. A failed status or an unreadable body is
     * reported as a [JellyfinApiException] whose message starts with [errorMessage].
     */
    suspend fun <T> executeRequest(request: Request, type: Type, errorMessage: String): T =
        withContext(Dispatchers.IO) {
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    throw JellyfinApiException(response.code, "$errorMessage: HTTP ${response.code}")
                }
                val parsed: T? = try {
                    gson.fromJson<T>(body, type)
                } catch (e: JsonParseException) {
                    throw JellyfinApiException(response.code, "$errorMessage: unreadable server response", e)
                }
                parsed ?: throw JellyfinApiException(response.code, "$errorMessage: empty server response")
            }
        }

    /** Signs in with a user name and password (`/Users/AuthenticateByName`). */
    suspend fun login(serverUrl: String, username: String, password: String): JellyfinSession {
        val payload = gson.toJson(mapOf("Username" to username, "Pw" to password))
        return authenticate(serverUrl, "/Users/AuthenticateByName", payload, "Jellyfin login failed")
    }

    /** Exchanges an approved Quick Connect secret for a session (`/Users/AuthenticateWithQuickConnect`). */
    suspend fun quickConnectAuth(serverUrl: String, secret: String): JellyfinSession {
        val payload = gson.toJson(mapOf("Secret" to secret))
        return authenticate(serverUrl, "/Users/AuthenticateWithQuickConnect", payload, "Quick Connect authentication failed")
    }

    private val sessions = ConcurrentHashMap<Long, JellyfinSession>()

    /**
     * The signed-in session for [provider], kept per provider id while the server address stays the
     * same; a new one is made by signing in with the provider's user name and password, or, for a
     * provider saved through Quick Connect (no user name), from the access token kept as its password.
     */
    suspend fun sessionFor(provider: Provider): JellyfinSession {
        val serverUrl = normalizeServerUrl(provider.serverUrl)
        sessions[provider.id]?.takeIf { it.serverUrl == serverUrl }?.let { return it }
        val session = if (provider.username.isBlank() && provider.password.isNotBlank()) {
            tokenSession(provider.serverUrl, provider.password)
        } else {
            login(provider.serverUrl, provider.username, provider.password)
        }
        sessions[provider.id] = session
        return session
    }

    /** The items of the provider's library that match [query] (`/Users/{userId}/Items`). */
    suspend fun fetchItems(provider: Provider, query: Map<String, String>): List<JellyfinItemDto> {
        val response: JellyfinItemsResponseDto = authorizedGet(provider, "Jellyfin library request failed") { session ->
            buildUrl(provider.serverUrl, "/Users/${session.userId}/Items", query)
        }
        return response.items.orEmpty()
    }

    /**
     * The direct-play address of a library item: its original file (`/Videos/{id}/stream` with
     * `static=true`), authorized by the session's token, which the server gives this device again
     * on each sign-in.
     */
    fun streamUrl(serverUrl: String, session: JellyfinSession, itemId: String, mediaSourceId: String?): String =
        buildUrl(
            serverUrl,
            "/Videos/$itemId/stream",
            buildMap {
                put("static", "true")
                if (!mediaSourceId.isNullOrBlank()) put("MediaSourceId", mediaSourceId)
                put("api_key", session.accessToken)
            },
        )

    /**
     * The address of an item's image of [imageType] ("Primary", "Backdrop") with the given tag, or
     * null without a tag; [JellyfinImageAuthInterceptor] signs its requests.
     */
    fun imageUrl(serverUrl: String, itemId: String, imageType: String, tag: String?): String? =
        tag?.takeIf { it.isNotBlank() }?.let { buildUrl(serverUrl, "/Items/$itemId/Images/$imageType", mapOf("tag" to it)) }

    /** The episodes of one series, in server order (`/Shows/{id}/Episodes`). */
    suspend fun fetchSeries(provider: Provider, seriesRemoteId: String): List<JellyfinItemDto> {
        val response: JellyfinItemsResponseDto = authorizedGet(provider, "Jellyfin episode request failed") { session ->
            buildUrl(
                provider.serverUrl,
                "/Shows/$seriesRemoteId/Episodes",
                mapOf(
                    "UserId" to session.userId,
                    "Fields" to "Overview,ProviderIds,PremiereDate,RunTimeTicks,ImageTags,MediaSources,Path",
                ),
            )
        }
        return response.items.orEmpty()
    }

    /**
     * A signed GET with the provider's session; a 401 drops the kept session and signs in once more
     * before the request is repeated.
     */
    private suspend fun authorizedGet(
        provider: Provider,
        errorMessage: String,
        url: (JellyfinSession) -> String,
    ): JellyfinItemsResponseDto {
        var session = sessionFor(provider)
        return try {
            executeRequest(signedGet(provider, session, url(session)), JellyfinItemsTypeToken().type, errorMessage)
        } catch (e: JellyfinApiException) {
            if (e.statusCode != 401) throw e
            sessions.remove(provider.id)
            session = sessionFor(provider)
            executeRequest(signedGet(provider, session, url(session)), JellyfinItemsTypeToken().type, errorMessage)
        }
    }

    private fun signedGet(provider: Provider, session: JellyfinSession, url: String): Request =
        Request.Builder()
            .url(url)
            .header("Authorization", buildAuthorizationHeader(provider.serverUrl, CLIENT_NAME, session.accessToken))
            .header("Accept", "application/json")
            .get()
            .build()

    /** The session of a stored access token, for the user the server says it belongs to (`/Users/Me`). */
    private suspend fun tokenSession(serverUrl: String, token: String): JellyfinSession {
        val request = Request.Builder()
            .url(buildUrl(serverUrl, "/Users/Me", emptyMap()))
            .header("Authorization", buildAuthorizationHeader(serverUrl, CLIENT_NAME, token))
            .header("Accept", "application/json")
            .get()
            .build()
        val user: JellyfinUserDto = executeRequest(request, JellyfinUserDto::class.java, "Jellyfin session failed")
        val userId = user.id?.takeIf { it.isNotBlank() }
            ?: throw JellyfinApiException(200, "Jellyfin session failed: the server returned no user")
        return JellyfinSession(normalizeServerUrl(serverUrl), userId, user.name, token, null)
    }

    private suspend fun authenticate(serverUrl: String, path: String, payload: String, errorMessage: String): JellyfinSession {
        val request = Request.Builder()
            .url(buildUrl(serverUrl, path, emptyMap()))
            .header("Authorization", buildAuthorizationHeader(serverUrl, CLIENT_NAME, null))
            .header("Accept", "application/json")
            .post(payload.toRequestBody("application/json".toMediaType()))
            .build()
        val response: JellyfinAuthResponseDto = executeRequest(request, JellyfinAuthResponseDto::class.java, errorMessage)
        val token = response.accessToken?.takeIf { it.isNotBlank() }
            ?: throw JellyfinApiException(200, "$errorMessage: the server returned no access token")
        val userId = response.user?.id?.takeIf { it.isNotBlank() }
            ?: throw JellyfinApiException(200, "$errorMessage: the server returned no user")
        return JellyfinSession(
            serverUrl = normalizeServerUrl(serverUrl),
            userId = userId,
            userName = response.user.name,
            accessToken = token,
            serverId = response.serverId,
        )
    }

    companion object {
        const val CLIENT_NAME = "StreamVault"

        fun normalizeServerUrl(serverUrl: String): String {
            val trimmed = serverUrl.trim().trimEnd('/')
            return if (trimmed.contains("://")) trimmed else "http://$trimmed"
        }
    }
}

/**
 * The `Authorization` header Jellyfin expects: client name, device, a device id that stays the same
 * for one server address, the client version and, once signed in, the access token.
 */
fun buildAuthorizationHeader(serverUrl: String, clientName: String, token: String?): String {
    val deviceId = UUID.nameUUIDFromBytes(
        JellyfinClient.normalizeServerUrl(serverUrl).lowercase().toByteArray(StandardCharsets.UTF_8)
    ).toString()
    val header = StringBuilder("MediaBrowser Client=\"").append(clientName)
        .append("\", Device=\"Android TV\", DeviceId=\"").append(deviceId)
        .append("\", Version=\"1.0.0\"")
    if (!token.isNullOrBlank()) header.append(", Token=\"").append(token).append('"')
    return header.toString()
}

/** A signed-in Jellyfin user on one server. */
data class JellyfinSession(
    val serverUrl: String,
    val userId: String,
    val userName: String?,
    val accessToken: String,
    val serverId: String?,
)

/** A Jellyfin request that failed with an HTTP status or an unreadable answer. */
class JellyfinApiException(
    val statusCode: Int,
    message: String,
    cause: Throwable? = null,
) : IOException(message, cause)

internal data class JellyfinAuthResponseDto(
    @SerializedName("AccessToken") val accessToken: String? = null,
    @SerializedName("ServerId") val serverId: String? = null,
    @SerializedName("User") val user: JellyfinUserDto? = null,
)

internal data class JellyfinUserDto(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Name") val name: String? = null,
)
