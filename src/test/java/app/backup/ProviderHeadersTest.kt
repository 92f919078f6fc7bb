package app.backup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The custom header lines of a provider's requests: each name must be an HTTP token (HttpValues.isHttpToken). */
class ProviderHeadersTest {
    @Test
    fun aHeaderNameThatIsNoTokenIsRefused() {
        val validator = ProviderSetupValidator()
        assertNull(validator.validateHttpOptions("VLC/3", "X-Client_Id.v2: 7\nAuthorization: Bearer x"))
        assertEquals("Header name 'X Bad' contains invalid characters.", validator.validateHttpOptions("VLC/3", "X Bad: 1"))
        assertEquals("Header name 'X/Bad' contains invalid characters.", validator.validateHttpOptions("VLC/3", "X/Bad: 1"))
        assertEquals("Header name 'Größe' contains invalid characters.", validator.validateHttpOptions("VLC/3", "Größe: 1"))
    }
}
