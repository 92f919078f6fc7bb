package app.brarevel.sync2

import okhttp3.Request

/** Applies an [ImportConfig] to a playlist request. */
object RequestBuilder {
    /** [request] with the config's user agent (when set) and headers. */
    fun applyConfig(request: Request, config: ImportConfig): Request = request.newBuilder().apply {
        if (config.userAgent.isNotBlank()) header("User-Agent", config.userAgent)
        config.headers.forEach { (name, value) -> header(name, value) }
    }.build()
}
