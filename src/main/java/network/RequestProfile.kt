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

/**
 * The request profile of [provider]: its user agent and each "Name: value" line of its extra headers,
 * under [label] in the log.
 */
fun networkProfile(provider: app.brarevel.data.local.entity.ProviderEntity, label: String): RequestProfile =
    RequestProfile(
        userAgent = provider.httpUserAgent.ifBlank { null },
        headers = provider.httpHeaders.lines().mapNotNull { line ->
            val name = line.substringBefore(':', "").trim()
            if (name.isEmpty()) null else name to line.substringAfter(':').trim()
        }.toMap(),
        label = label,
    )
