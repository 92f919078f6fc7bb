/*
 * Checks StalkerApi against interceptor-faked portal answers. fetchPage must build the load.php
 * request from the query and page number, with bearer auth, a MAC cookie, a Referer and the
 * profile's custom headers. StalkerPortalPage reads the page's items and total. The endpoint
 * helpers derive the alternate load.php address. processPrograms must keep each programme's own
 * channel id when the answer lists several channels.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StalkerApiTest {
    @Test
    fun fetchPageSendsTheBoxRequestWithTheCustomHeadersAndReadsThePage() {
        val sent = mutableListOf<Request>()
        // The interceptor records each request and always answers with one page of a 30-item list.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body("""{"js":{"total_items":"30","max_page_items":14,"data":[{"id":"7","name":"News"}]}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        // The portal URL has no scheme and ends in /c/. The headers text holds one "name: value"
        // line and one line without a colon.
        val account = StalkerProfile(portalUrl = "portal.example/stalker_portal/c/", macAddress = "00:1a:79:00:00:01", headers = "X-Portal-Key: abc\nbroken")

        // Page 2 of the ordered list for genre 5 is fetched with the session token "tok".
        val page = StalkerPortalPage.of(StalkerApi(client, Json).fetchPage(StalkerBootstrapSession("tok"), account, "type=itv&action=get_ordered_list&genre=5", 2))

        val request = sent.single()
        // The /c/ part of the portal URL is replaced by /server/load.php.
        assertEquals("/stalker_portal/server/load.php", request.url.encodedPath)
        assertEquals("get_ordered_list", request.url.queryParameter("action"))
        assertEquals("5", request.url.queryParameter("genre"))
        // The page number travels as the p parameter.
        assertEquals("2", request.url.queryParameter("p"))
        assertEquals("Bearer tok", request.header("Authorization"))
        // The MAC is uppercased and URL-encoded in the cookie, and other cookie parts follow the
        // ";".
        assertTrue(request.header("Cookie")!!.startsWith("mac=00%3A1A%3A79%3A00%3A00%3A01;"))
        assertEquals("http://portal.example/stalker_portal/c/", request.header("Referer"))
        // The well-formed custom header line is sent as a real header.
        assertEquals("abc", request.header("X-Portal-Key"))
        assertEquals("News", page.items.single()["name"]!!.jsonPrimitive.content)
        // total_items arrives as the string "30" and is read as the number 30.
        assertEquals(30, page.totalItems)
        // At 14 items per page, pages 1 and 2 hold 28 of the 30 items, so more remain after page
        // 2.
        assertTrue(page.hasMoreAfter(2))
        assertEquals("http://tv.example:8080/server/load.php", StalkerApi.alternateEndpoint(StalkerApi.endpointFor("http://tv.example:8080/c/")).toString())
    }

    @Test
    fun aChannelsGuideAnsweredWithEveryChannelsListKeepsEachProgrammesOwnChannel() {
        // Every answer holds three programmes: one for channel 7, one for channel 9, and one with
        // no ch_id.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"js":{"data":[{"ch_id":"7","name":"News","start_timestamp":"10","stop_timestamp":"20"},{"ch_id":"9","name":"Goal","start_timestamp":"10","stop_timestamp":"20"},{"name":"Late","start_timestamp":"20","stop_timestamp":"30"}]}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        val programs = mutableListOf<StalkerProgram>()

        kotlinx.coroutines.runBlocking {
            // The guide is asked for channel "7" only.
            StalkerApi(client, Json).processPrograms(Request.Builder().url("http://portal.example/portal.php").build(), "get_epg_info", StalkerProfile(portalUrl = "portal.example", macAddress = "00:1a:79:00:00:01"), "7") { programs += it }
        }

        // "Goal" keeps its own channel "9", while "Late", which has no ch_id, takes the requested
        // channel "7".
        assertEquals(listOf("7" to "News", "9" to "Goal", "7" to "Late"), programs.map { it.channelId to it.title })
    }
}
