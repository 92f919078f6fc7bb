package app.brarevel.data.remote.xtream

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.RequestProfile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * HTTP layer of the Xtream Codes API (`player_api.php`): runs a request against the panel the
 * provider names and streams the answer, one JSON array element at a time, into a callback, so a
 * catalog of many thousand streams never has to sit in memory as one document.
 */
class XtreamApiService(
    private val okHttpClient: OkHttpClient,
    private val json: Json,
    private val defaultProfile: RequestProfile = RequestProfile(userAgent = DEFAULT_USER_AGENT),
) {
    private val clients = ConcurrentHashMap<XtreamCatalogMode, OkHttpClient>()

    /** The defaults every request profile is resolved against. */
    fun configOf(): RequestProfile = defaultProfile

    /**
     * Streams the array at [endpoint] through [deserializer] into [onItem] (item, index) and returns
     * the number of items.
     */
    suspend fun fetchCatalog(
        endpoint: String,
        mode: XtreamCatalogMode,
        requestProfile: RequestProfile,
        deserializer: DeserializationStrategy<*>,
        onItem: (Any?, Any?) -> Any?,
    ): Int = withContext(Dispatchers.IO) {
        StreamItemsContinuation(this@XtreamApiService, endpoint, mode, requestProfile, deserializer, onItem).invoke()
    }

    internal fun findDescriptor(endpoint: String): EndpointDescriptor {
        val url = endpoint.toHttpUrlOrNull()
        val action = url?.queryParameter("action")
        val hint = buildString {
            append(action ?: url?.encodedPath?.substringAfterLast('/')?.ifBlank { null } ?: "request")
            url?.host?.let { append(" on ").append(it) }
        }
        return EndpointDescriptor(action, url?.host, url?.encodedPath, hint, url?.queryParameterNames ?: emptySet())
    }

    /**
     * A mode other than STANDARD asked by the caller is kept. Otherwise a stream list is heavy when
     * it covers the whole catalog and segmented when it names one category.
     */
    internal fun resolveProfile(descriptor: EndpointDescriptor, profile: XtreamCatalogMode): XtreamCatalogMode =
        when {
            profile != XtreamCatalogMode.STANDARD -> profile
            descriptor.action !in STREAM_LIST_ACTIONS -> XtreamCatalogMode.STANDARD
            "category_id" in descriptor.queryKeys -> XtreamCatalogMode.SEGMENTED_CATALOG
            else -> XtreamCatalogMode.HEAVY_CATALOG
        }

    /** The shared client with read and call time limits that fit the size of answer the mode expects. */
    internal fun clientFor(mode: XtreamCatalogMode): OkHttpClient =
        clients.getOrPut(mode) {
            val (readSeconds, callSeconds) = when (mode) {
                XtreamCatalogMode.STANDARD -> 30L to 60L
                XtreamCatalogMode.SEGMENTED_CATALOG -> 60L to 180L
                XtreamCatalogMode.HEAVY_CATALOG -> 120L to 600L
            }
            okHttpClient.newBuilder()
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .callTimeout(callSeconds, TimeUnit.SECONDS)
                .build()
        }

    /** The most bytes an answer to this endpoint may have before reading stops. */
    internal fun contentLengthFor(descriptor: EndpointDescriptor): Long? =
        if (descriptor.action in STREAM_LIST_ACTIONS) MAX_CATALOG_BYTES else MAX_RESPONSE_BYTES

    /**
     * Runs [call] without blocking; cancelling the coroutine cancels the call, and an answer that
     * arrives after the cancellation is closed ([CallbackAdapter]).
     */
    internal suspend fun awaitResponse(call: Call): Response =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(CancelCallOnError(call)::invoke)
            call.enqueue(app.brarevel.flow.CallbackAdapter(continuation))
        }

    /**
     * Reads [body] as a JSON array and hands each element, decoded by [deserializer], to [onItem]
     * with its index. A `null` answer is an empty list. Some panels answer with an object keyed by
     * id instead of an array; its object values are read as the items. Any other object (an error
     * or a refused account) is an error.
     */
    internal fun streamItems(
        body: ResponseBody,
        descriptor: EndpointDescriptor,
        contentType: String?,
        contentLength: Long?,
        deserializer: DeserializationStrategy<*>,
        onItem: (Any?, Any?) -> Any?,
    ): Int {
        val charset = contentType?.toMediaTypeOrNull()?.charset() ?: Charsets.UTF_8
        val stream = ByteLimitInputStream(body.byteStream(), descriptor, contentLength)
        JsonReader(InputStreamReader(stream, charset)).use { reader ->
            reader.isLenient = true
            var index = 0
            val emit = { element: com.google.gson.JsonElement ->
                val item = try {
                    json.decodeFromString(deserializer, element.toString())
                } catch (e: SerializationException) {
                    throw XtreamRuntimeException(e, "Malformed item ${index + 1} in ${descriptor.hint}: ${e.message}")
                } catch (e: IllegalArgumentException) {
                    throw XtreamRuntimeException(e, "Malformed item ${index + 1} in ${descriptor.hint}: ${e.message}")
                }
                onItem(item, index)
                index += 1
            }
            when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    while (reader.hasNext()) emit(JsonParser.parseReader(reader))
                    reader.endArray()
                }
                JsonToken.NULL -> reader.nextNull()
                JsonToken.BEGIN_OBJECT -> {
                    val root = JsonParser.parseReader(reader).asJsonObject
                    val userInfo = root.get("user_info")
                    if (userInfo != null && userInfo.isJsonObject) {
                        val auth = userInfo.asJsonObject.get("auth")
                        if (auth == null || auth.isJsonNull || auth.asString != "1") {
                            throw XtreamCredentialsException("The panel refused the account for ${descriptor.hint}.")
                        }
                    }
                    val values = root.entrySet().map { it.value }
                    if (values.isNotEmpty() && values.all { it.isJsonObject }) {
                        values.forEach(emit)
                    } else if (values.isNotEmpty()) {
                        throw XtreamApiException("Unexpected answer from ${descriptor.hint}.")
                    }
                }
                else -> throw XtreamRuntimeException(null, "Unexpected answer from ${descriptor.hint}: not a JSON list.")
            }
            return index
        }
    }

    companion object {
        const val DEFAULT_USER_AGENT = "StreamVault"
        const val MAX_CATALOG_BYTES = 256L * 1024 * 1024
        const val MAX_RESPONSE_BYTES = 32L * 1024 * 1024

        private val STREAM_LIST_ACTIONS = setOf("get_live_streams", "get_vod_streams", "get_series")
    }
}
