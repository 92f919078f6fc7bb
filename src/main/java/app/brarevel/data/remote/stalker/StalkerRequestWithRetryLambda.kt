/*
 * Sends a Stalker API request with any HTTP method and an optional JSON body through
 * executeRequest. If it fails, it may retry once against an alternate endpoint. The retry keeps
 * the first request's headers and body, but rebuilds the URL, Referer and Cookie for the new base
 * and applies the auth headers again. If the retry also fails, the caller sees the retry's error,
 * not the first one.
 */
package app.brarevel.data.remote.stalker

import android.util.Log
import kotlinx.serialization.json.JsonElement
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun StalkerApi.requestWithRetry(
    profile: StalkerProfile,
    query: Map<String, String>,
    url: String,
    referer: String,
    body: String?,
    method: String,
    token: String?,
    allowAlternateEndpointRetry: Boolean
): JsonElement? {
    val normalizedQuery = buildQuery(profile, query)
    val action = normalizedQuery["action"]
    val baseUrl = buildUrl(url, normalizedQuery)
    // The body is encoded once, so the retry reuses it.
    val requestBody = body?.toRequestBody(jsonMediaType())

    val request = Request.Builder().apply {
        url(baseUrl)
        header("User-Agent", profile.userAgent)
        header("X-User-Agent", profile.xUserAgent)
        header("Referer", referer)
        header("Accept", "*/*")
        header("Cookie", buildCookie(baseUrl, profile))
        if (!token.isNullOrBlank()) {
            header("Authorization", "Bearer $token")
        }

        StalkerAuthHeaders.applyAuthHeaders(this, profile.authConfig, !profile.credentials.password.isBlank())

        method(method, requestBody)
    }.build()

    // recoverCatching runs only when the first executeRequest throws. getOrThrow then returns the
    // retry's result or rethrows.
    return runCatching { executeRequest(request, action, profile) }.recoverCatching { error ->
        if (!allowAlternateEndpointRetry) {
            throw error
        }

        val alternate = alternateEndpoint(url)
            ?: throw error
        // If alternateEndpoint gives back the same URL, a retry would repeat the failed call, so
        // the original error is rethrown.
        val fallbackUrl = alternate.takeIf { it != url }
        if (fallbackUrl != null) {
            Log.w(
                "OkHttpStalkerApi",
                "Retrying Stalker ${action ?: ""} via alternate endpoint $fallbackUrl after ${error.message}"
            )
            val retryBuilder = request.newBuilder().apply {
                // header() replaces the Referer and Cookie copied from the first request instead
                // of adding second values.
                url(buildUrl(fallbackUrl, normalizedQuery))
                header("Referer", StalkerRefererHelper.refererFor(fallbackUrl))
                header("Cookie", buildCookie(buildUrl(fallbackUrl, normalizedQuery), profile))
                StalkerAuthHeaders.applyAuthHeaders(
                    this,
                    profile.authConfig,
                    !profile.credentials.password.isBlank()
                )
                method(method, requestBody)
            }
            // Only one retry is made, and its failure is not caught again.
            executeRequest(retryBuilder.build(), action, profile)
        } else {
            throw error
        }
    }.getOrThrow()
}
