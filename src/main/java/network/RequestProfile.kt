package network

/**
 * Network settings for one request: the user agent, extra headers, and a label that log lines use
 * to name the request's owner (for example "provider:3/xtream"). Unset values fall back to the
 * service defaults through [resolveFor].
 */
data class RequestProfile(
    val userAgent: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val label: String? = null,
) {
    /** This profile laid over [defaults]: values set here win, headers are merged. */
    fun resolveFor(defaults: RequestProfile): RequestProfile =
        RequestProfile(
            userAgent = userAgent?.takeIf { it.isNotBlank() } ?: defaults.userAgent,
            headers = defaults.headers + headers,
            label = label ?: defaults.label,
        )
}
