package app.brarevel.data.remote.jellyfin

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs image requests (`/Items/{id}/Images/...`) sent to a Jellyfin provider's server with that
 * provider's session token, so posters load from servers that require sign-in. Other requests,
 * and requests that already carry an `Authorization` header, pass unchanged.
 */
class JellyfinImageAuthInterceptor(
    private val credentials: JellyfinCredentials,
    private val client: JellyfinClient,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null || !request.url.encodedPath.contains("/Images/")) {
            return chain.proceed(request)
        }
        val url = request.url.toString()
        // A failed sign-in sends the request unsigned; the server then answers for itself.
        val signed = runCatching {
            runBlocking {
                val provider = credentials.providerForUrl(url) ?: return@runBlocking null
                val session = client.sessionFor(provider)
                buildAuthorizationHeader(provider.serverUrl, JellyfinClient.CLIENT_NAME, session.accessToken)
            }
        }.getOrNull() ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", signed).build())
    }
}
