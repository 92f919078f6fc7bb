/*
 * Decodes an auth response whose panel sends numbers as strings and omits fields. Auth "1" becomes
 * 1, the timestamp string becomes a Long, and a null expiry stays null. The absent trial flag and
 * timezone take the defaults "0" and "".
 */
package app.serialization

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class XtreamAuthResponseTest {
    @Test
    fun looselyTypedPanelValuesDecode() {
        val json = """{"user_info":{"username":"u","auth":"1","exp_date":null,"allowed_output_formats":["m3u8","ts"]},
            "server_info":{"url":"example.test","port":"80","timestamp_now":"1700000000"}}"""
        val response = Json { ignoreUnknownKeys = true }.decodeFromString(XtreamAuthResponse.serializer(), json)
        assertEquals(1, response.userInfo.auth)
        assertNull(response.userInfo.expDate)
        assertEquals("0", response.userInfo.isTrial)
        assertEquals(listOf("m3u8", "ts"), response.userInfo.allowedOutputFormats)
        assertEquals(1700000000L, response.serverInfo.timestampNow)
        assertEquals("", response.serverInfo.timezone)
    }
}
