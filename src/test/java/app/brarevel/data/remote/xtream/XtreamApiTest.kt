/*
 * Checks how XtreamApi turns panel stream lists into movies and channels, with their URLs,
 * ratings, categories and times. A fake interceptor answers by action, and for live streams also
 * by category_id, so one client serves the VOD list, the full live list and the single category
 * "8". The api is built for provider 4 with server, user, password and the extension list
 * ["m3u8"]. The expected URLs are server/kind/user/password/id.extension.
 */
package app.brarevel.data.remote.xtream

import app.brarevel.domain.model.Movie
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.RequestProfile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XtreamApiTest {
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        // Heat sends its id, rating, category and time as strings; the entry with stream_id 0 must
        // not become a movie.
        val body = when (request.url.queryParameter("action")) {
            "get_vod_streams" -> """[{"stream_id":"12","name":"Heat","container_extension":"mkv","rating_5based":"4",
                "category_id":"5","added":"1700000000"},{"stream_id":0,"name":"no id"},{"stream_id":13,"name":"Ran"}]"""
            else -> if (request.url.queryParameter("category_id") == "8") {
                """[{"stream_id":4,"name":"Sport","category_ids":"[\"8\"]"},{"stream_id":5,"name":"Kids","category_ids":"x|9"}]"""
            } else """[{"stream_id":3,"name":"News","category_id":"9","num":"1"}]"""
        }
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()
    private val api = XtreamApi(
        4L, XtreamApiService(http, Json { ignoreUnknownKeys = true }), "http://panel.example:8080/", "joe", "pw",
        listOf("m3u8"), true, false, RequestProfile(),
    )

    @Test
    fun mapsStreamListsToBatchedMoviesAndChannels() = runBlocking {
        val batches = mutableListOf<List<Movie>>()
        // Three items arrive but the count is 2, because the stream_id 0 entry is dropped; with
        // last argument 1 the first batch holds only Heat.
        assertEquals(2, api.loadMovies(null, setOf(9L), 1) { batches += it })
        val heat = batches.first().single()
        assertEquals("http://panel.example:8080/movie/joe/pw/12.mkv", heat.streamUrl)
        // rating_5based "4" comes out as 8: a five-point score doubled to the ten-point scale.
        assertEquals(8f, heat.rating)
        assertEquals(5L, heat.categoryId)
        // added "1700000000" is in seconds; times 1000 gives the milliseconds asserted.
        assertEquals(1_700_000_000_000L, heat.addedAt)
        assertEquals(listOf("Heat", "Ran"), batches.flatten().map { it.name })

        // News sits in category 9, the one in the passed set, and comes out adult.
        val news = api.loadChannels(null, setOf(9L)).single()
        // The live URL takes m3u8 from the api's extension list, not a .ts ending.
        assertEquals("http://panel.example:8080/live/joe/pw/3.m3u8", news.streamUrl)
        assertTrue(news.isAdult)
        assertEquals(1, news.number)
    }

    /** Category ids sent as one text, a JSON array or values split by "|", give the channel's category. */
    @Test
    fun readsCategoryIdsSentAsOneText() = runBlocking {
        // Sport's "[\"8\"]" gives 8; Kids' "x|9" gives 9, the non-numeric "x" being passed over.
        assertEquals(listOf(8L, 9L), api.loadChannels("8", emptySet()).map { it.categoryId })
    }
}
