package app.brarevel.sync2

/** How a playlist is requested: the provider's user agent (blank for the default) and extra headers. */
data class ImportConfig(
    val userAgent: String,
    val headers: Map<String, String>,
)
