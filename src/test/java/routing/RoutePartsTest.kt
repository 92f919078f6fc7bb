package routing

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutePartsTest {
    @Test
    fun externalRoutesSplitIntoIdAndDecodedArguments() {
        assertEquals(listOf("movie_detail", "42"), pathSegments("movie_detail/42?returnRoute=home"))
        val uri = "content://media/list one.m3u"
        val params = queryParameters("provider_setup?providerId=7&importUri=" + Uri.encode(uri) + "&flag")
        assertEquals(mapOf("providerId" to "7", "importUri" to uri, "flag" to ""), params)
        assertEquals(emptyMap<String, String>(), queryParameters("home"))
    }
}
