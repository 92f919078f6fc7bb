package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StalkerResponseParserTest {
    @Test
    fun unwrapsThePortalPayload() {
        assertEquals("abc", StalkerResponseParser.parse("""{"js":{"token":"abc"}}""")!!.jsonObject["token"]!!.jsonPrimitive.content)
        assertEquals("1", StalkerResponseParser.parse("""{"id":1}""")!!.jsonObject["id"]!!.jsonPrimitive.content)
        assertNull(StalkerResponseParser.parse("Authorization failed."))
        assertNull(StalkerResponseParser.parse("  "))
    }
}
