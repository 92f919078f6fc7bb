/*
 * Checks StalkerCategoryClient over a hand-written StalkerPortalApi that logs each call. Movie
 * categories come from the vod category query with the "*" entry left out. A page fetch with the
 * first session fails with an IOException, and the client must open one new session and retry
 * once. The page's data must map to a film, and the category must count as complete once its last
 * page is read.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StalkerCategoryClientTest {
    /**
     * Builds a JsonObject whose values are all string primitives.
     */
    private fun obj(vararg pairs: Pair<String, String>) = JsonObject(pairs.associate { it.first to JsonPrimitive(it.second) })

    @Test
    fun pagesMapToFilmsAndAnExpiredSessionIsReopenedOnce() = runBlocking {
        val calls = mutableListOf<String>()
        // Counts handshakes, so the first session's token is "t1" and the next is "t2".
        var handshakes = 0
        val api = object : StalkerPortalApi {
            override fun handshake(account: StalkerProfile) = "t${++handshakes}".also { calls += "handshake" }
            override fun authenticate(account: StalkerProfile, token: String, login: String, password: String) = true.also { calls += "auth" }
            override fun getProfile(account: StalkerProfile, token: String) = obj().also { calls += "profile" }
            override fun fetchQuery(session: StalkerBootstrapSession, profile: StalkerProfile, query: String) =
                listOf(obj("id" to "*", "title" to "All"), obj("id" to "12", "title" to "Action")).also { calls += query }
            override fun fetchPage(session: StalkerBootstrapSession, profile: StalkerProfile, query: String, page: Int): JsonObject {
                calls += "page $query $page ${session.token}"
                // Any page request made with the first session's token fails as an expired
                // session. Only a reopened session can succeed.
                if (session.token == "t1") throw IOException("session expired")
                // A total of 15 items at 14 per page gives two pages.
                return JsonObject(mapOf("total_items" to JsonPrimitive(15), "max_page_items" to JsonPrimitive(14),
                    "data" to JsonArray(listOf(obj("id" to "5", "name" to "Film", "cmd" to "ffmpeg http://h/5.mp4", "time" to "90")))))
            }
            override fun createLink(account: StalkerProfile, token: String, type: String, cmd: String): String? = null
            override fun fetchSeasons(session: StalkerBootstrapSession, profile: StalkerProfile, categoryId: String) = emptyList<JsonObject>()
        }
        // The client uses MAC-only auth with empty credentials, so no authenticate call is
        // expected.
        val client = StalkerCategoryClient(
            7L, api, "http://portal/c/", "00:1A:79:00:00:01", StalkerAuthMode.MAC_ONLY, "", "", "", "",
            StalkerPortalFingerprint.values().first(), StalkerMagPreset.GENERIC_SAFE, StalkerBootstrapRecipe.values().first(),
            StalkerEndpointPreference.AUTO, StalkerCookieMode.NONE, StalkerPlaybackBackendHint.AUTO, StalkerPortalProfile.values().first(),
            null, "", "", "", "", "", "", "", "",
        )

        // The "*" entry named "All" is dropped, leaving only category 12.
        val categories = (client.getCategories(ContentType.MOVIE) as Result.Success).data
        assertEquals(listOf(12L), categories.map { it.id })
        // Before any page is read, the category is not complete.
        assertFalse(client.isCategoryComplete(12L, ContentType.MOVIE))

        val page = (client.fetchPage(12L, 2) as Result.Success).data

        val film = page.items.single()
        assertEquals(5L, film.streamId)
        // A "time" of "90" becomes 5400 seconds, that is 90 × 60.
        assertEquals(5400, film.durationSeconds)
        // 15 items at 14 per page round up to 2 pages, so page 2 is the last.
        assertEquals(2, page.totalPages)
        assertTrue(page.isLastPage)
        // Reading the last page marks category 12 complete.
        assertTrue(client.isCategoryComplete(12L, ContentType.MOVIE))
        val pageQuery = "type=vod&action=get_ordered_list&category=12&sortby=number"
        // The categories query reuses the first session. The failed page fetch with t1 is followed
        // by exactly one handshake and profile call, and then the retry with t2. No "auth" entry
        // appears at any point.
        assertEquals(listOf("handshake", "profile", "type=vod&action=get_categories", "page $pageQuery 2 t1", "handshake", "profile", "page $pageQuery 2 t2"), calls)
    }
}
