/*
 * Checks that the Xtream service's catalog fetch reads both reply shapes a panel sends and turns a
 * refused call into an exception. An OkHttp interceptor answers in place of the network, choosing
 * the reply by the URL's action parameter. Each fetch passes every decoded item to a callback,
 * which adds that item's name to one shared list. The test checks the count each call returns. The
 * calls run in order on the same list, so the names from all three calls gather in one place.
 */
package app.brarevel.data.remote.xtream

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.RequestProfile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XtreamApiServiceTest {
    // A panel: an array of live streams, an id-keyed object of VOD streams, and a refused call.
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // The reply depends only on the action query parameter, so any other action (get_series
        // below) gets the 401.
        val (code, body) = when (request.url.queryParameter("action")) {
            "get_live_streams" -> 200 to """[{"num":1,"name":"One"},{"num":2,"name":"Two"}]"""
            "get_vod_streams" -> 200 to """{"7":{"name":"Seven"}}"""
            else -> 401 to "{}"
        }
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("x")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()
    private val service = XtreamApiService(http, Json { ignoreUnknownKeys = true })

    /**
     * Builds a player_api URL for the action and decodes each item as a bare JsonObject; the
     * callback reads "name" with !!, so an item without one would throw.
     */
    private fun fetch(action: String, names: MutableList<String>) = runBlocking {
        service.fetchCatalog(
            XtreamUrlBuilder.buildUrl("panel.example", "u", "p", action),
            XtreamCatalogMode.STANDARD, RequestProfile(), JsonObject.serializer(),
        ) { item, _ -> names += (item as JsonObject)["name"]!!.jsonPrimitive.content }
    }

    @Test
    fun streamsArrayAndKeyedObjectItemsAndMapsRefusal() {
        val names = mutableListOf<String>()
        assertEquals(2, fetch("get_live_streams", names))
        // The keyed object {"7":{...}} counts as one item, and its name comes from the value, not
        // from the key "7".
        assertEquals(1, fetch("get_vod_streams", names))
        assertEquals(listOf("One", "Two", "Seven"), names)
        // fail throws an AssertionError, which this catch does not take, so a call that succeeds
        // still fails the test.
        try {
            fetch("get_series", names)
            fail("401 must fail")
        } catch (e: AuthenticationException) {
            assertEquals(401, e.statusCode)
        }
    }
}
