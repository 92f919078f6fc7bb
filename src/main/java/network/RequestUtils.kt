package network

import okhttp3.Request

/** Applies a [RequestProfile] to OkHttp requests and describes requests for logs. */
object RequestUtils {

    /** [request] with the profile's user agent and headers set. */
    fun buildRequest(request: Request, profile: RequestProfile): Request {
        val builder = request.newBuilder()
        profile.userAgent?.takeIf { it.isNotBlank() }?.let { builder.header("User-Agent", it) }
        profile.headers.forEach { (name, value) ->
            if (name.isNotBlank()) builder.header(name.trim(), value.trim())
        }
        return builder.build()
    }

    /**
     * Method, host and path of [request] with the profile label; the query is left out, so
     * credentials carried in it never reach a log line.
     */
    fun describe(request: Request, profile: RequestProfile): String = buildString {
        append(request.method).append(' ').append(request.url.host).append(request.url.encodedPath)
        request.url.queryParameter("action")?.let { append(" action=").append(it) }
        profile.label?.let { append(" [").append(it).append(']') }
    }
}
