/*
 * Runs one streamed GET against an Xtream endpoint and hands the response body, the deserializer
 * and onItem to api.streamItems. The descriptor found for the endpoint picks the client profile
 * and supplies the hint used in log lines. The request profile is resolved against the api config
 * before the request is built from it. Non-success status codes become typed exceptions, and
 * IOExceptions become XtreamFetchException with a sanitized message.
 */
package app.brarevel.data.remote.xtream

import android.util.Log
import kotlinx.serialization.DeserializationStrategy
import network.RequestProfile
import network.RequestUtils
import okhttp3.Request
import java.io.IOException

/** Performs a streamed Xtream request, mapping HTTP and network failures to Xtream exceptions. */
class StreamItemsContinuation(
    private val api: XtreamApiService,
    private val endpoint: String,
    private val profile: XtreamCatalogMode,
    private val requestProfile: RequestProfile,
    private val deserializer: DeserializationStrategy<*>,
    private val onItem: (Any?, Any?) -> Any?,
) {
    /**
     * Returns whatever api.streamItems returns for the body; it only gets there after a 2xx
     * response.
     */
    suspend operator fun invoke(): Int {
        val descriptor = api.findDescriptor(endpoint)
        val resolvedProfile = api.resolveProfile(descriptor, profile)
        val resolvedRequestProfile = requestProfile.resolveFor(api.configOf())
        // The bare GET is built first and then passed to RequestUtils.buildRequest, so the
        // resolved request profile shapes the final request.
        val request = Request.Builder().url(endpoint)
            .get()
            .let { RequestUtils.buildRequest(it.build(), resolvedRequestProfile) }
        return try {
            // use closes the response on every path, including the throws below.
            api.awaitResponse(api.clientFor(resolvedProfile).newCall(request)).use { response ->
                if (!response.isSuccessful) {
                    val statusCode = response.code
                    val message = "HTTP $statusCode"
                    Log.w(
                        "OkHttpXtreamApi",
                        "Xtream streamed request failed for ${descriptor.hint} (${RequestUtils.describe(response.request, resolvedRequestProfile)}): $message",
                    )
                    // For example, 403 with a non-blank action gives ActionForbiddenException, 403
                    // with a blank action gives AuthenticationException, and 404 falls to the else
                    // branch.
                    throw when {
                        statusCode == 401 -> AuthenticationException(statusCode, message)
                        statusCode == 403 ->
                            if (!descriptor.action.isNullOrBlank()) {
                                ActionForbiddenException(statusCode, message)
                            } else {
                                AuthenticationException(statusCode, message)
                            }

                        // Rate limits and server errors carry no cause.
                        statusCode in 500..599 || statusCode == 429 -> XtreamFetchException(message, null)
                        else -> ActionForbiddenException(statusCode, message)
                    }
                }
                // A null body throws instead of streaming nothing.
                val body =
                    response.body ?: throw XtreamRuntimeException(null, "Empty response body from ${descriptor.hint}")
                val contentType = response.header("Content-Type")
                val contentLength = api.contentLengthFor(descriptor)
                api.streamItems(body, descriptor, contentType, contentLength, deserializer, onItem)
            }
        } catch (e: XtreamException) {
            // Xtream errors pass through without being wrapped as network failures.
            throw e
        } catch (e: IOException) {
            Log.w(
                "OkHttpXtreamApi",
                "Xtream streamed request network failure for ${descriptor.hint} (${RequestUtils.describe(request, resolvedRequestProfile)}): ${XtreamUrlCodec.sanitize(e.message ?: "Network request failed")}",
            )
            // The IOException is kept as the cause, while the message is sanitized the same way as
            // the logged text.
            throw XtreamFetchException(XtreamUrlCodec.sanitize(e.message ?: "Network request failed"), e)
        }
    }
}
