/*
 * Checks JellyfinClient against an OkHttp interceptor that answers like a server: a
 * name-and-password sign-in, then the signed-in user's items. fetchMovies signs in and reads the
 * movies. A following fetchItems must reuse the stored token, making three requests in all. Header
 * formats for the sign-in and item requests are checked from the recorded requests.
 */
package app.brarevel.data.remote.jellyfin

import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JellyfinClientTest {
    /**
     * Every request the interceptor sees, in the order it was sent.
     */
    private val seen = mutableListOf<Request>()

    // Answers like a Jellyfin server: a sign-in, then the items of the signed-in user.
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        seen += request
        // The provider's server URL carries a /jf/ path, so both known paths start with /jf.
        val body = when (request.url.encodedPath) {
            "/jf/Users/AuthenticateByName" -> """{"AccessToken":"tok1","ServerId":"s","User":{"Id":"u7","Name":"ann"}}"""
            "/jf/Users/u7/Items" -> """{"Items":[{"Id":"m1","Name":"Heat","Type":"Movie","ProductionYear":1995}]}"""
            else -> return@addInterceptor Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(404).message("Not Found").body("".toResponseBody()).build()
        }
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()

    @Test
    fun signsInOnceAndReadsTheUsersItems() = runBlocking {
        val client = JellyfinClient(http, Gson())
        val provider = Provider(id = 3, name = "home", type = ProviderType.JELLYFIN,
            serverUrl = "media.example/jf/", username = "ann", password = "pw")
        val movies = client.fetchMovies(provider)
        client.fetchItems(provider, mapOf("IncludeItemTypes" to "Series"))

        assertEquals(listOf("Heat"), movies.map { it.name })
        // Three requests in all: the sign-in, the movie items and the series items, with no second
        // sign-in.
        assertEquals(3, seen.size)
        // seen[1] is the movie request, which must ask for the Movie item type.
        assertEquals("Movie", seen[1].url.queryParameter("IncludeItemTypes"))
        // The item request carries the token returned by the sign-in.
        assertTrue(seen[1].header("Authorization")!!.endsWith("Token=\"tok1\""))
        // The sign-in request, sent before any token exists, still carries the MediaBrowser client
        // header.
        assertTrue(seen[0].header("Authorization")!!.startsWith("MediaBrowser Client=\"StreamVault\""))
    }
}
