/*
 * Builds one GET request for a Stalker programme listing and hands it to processPrograms, which
 * sends each parsed StalkerProgram to onProgram.
 */
package app.brarevel.data.remote.stalker

import okhttp3.Request

/**
 * Same request shape as requestItems; Authorization is set only when a token is present.
 */
internal suspend fun StalkerApi.requestPrograms(
    profile: StalkerProfile,
    query: Map<String, String>,
    url: String,
    referer: String,
    token: String?,
    channelIdOverride: String?,
    onProgram: suspend (StalkerProgram) -> Unit
) {
    // The action passed on is taken from the normalized query.
    val normalizedQuery = buildQuery(profile, query)
    val action = normalizedQuery["action"]
    val baseUrl = buildUrl(url, normalizedQuery)
    val request = Request.Builder().apply {
        url(baseUrl)
        header("User-Agent", profile.userAgent)
        header("X-User-Agent", profile.xUserAgent)
        header("Referer", referer)
        header("Accept", "*/*")
        header("Cookie", buildCookie(baseUrl, profile))
        // A null or blank token leaves out the Authorization header.
        if (!token.isNullOrBlank()) header("Authorization", "Bearer $token")
        StalkerAuthHeaders.applyAuthHeaders(this, profile.authConfig, !profile.credentials.password.isBlank())
        get()
    }.build()

    // channelIdOverride goes to processPrograms unchanged, and null is allowed.
    processPrograms(request, action, profile, channelIdOverride, onProgram)
}
