/*
 * Builds one GET request for a Stalker item listing and passes it, along with the query's action,
 * to processItems, which hands each JsonObject to onItem.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.JsonObject
import okhttp3.Request

/**
 * Sends Authorization only when a token is present; unlike requestWithRetry, no
 * retry is attempted.
 */
internal suspend fun StalkerApi.requestItems(
    profile: StalkerProfile,
    query: Map<String, String>,
    url: String,
    referer: String,
    token: String?,
    onItem: suspend (JsonObject) -> Unit
) {
    // The action is read from the query returned by buildQuery, not from the raw query.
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
        // The last argument is true only when the profile's password is non-blank.
        StalkerAuthHeaders.applyAuthHeaders(this, profile.authConfig, !profile.credentials.password.isBlank())
        get()
    }.build()

    processItems(request, action, profile, onItem)
}
