/*
 * Checks the credential cipher on a Robolectric Application, creating a fresh instance for each
 * step. An encrypted value carries PREFIX and differs from the input. Encrypting it again returns
 * it unchanged. Decrypting gives back the text, and a value without the prefix comes back as it
 * is.
 */
package app.brarevel.data.security

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialCryptoTest {
    @Test
    fun passwordsRoundTripAndLegacyPlainValuesPassThrough() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val encrypted = CredentialCrypto(app).encryptIfNeeded("s3cret pass")
        assertTrue(encrypted.startsWith(CredentialCrypto.PREFIX))
        assertNotEquals("s3cret pass", encrypted)
        // A value that already has the prefix is not encrypted twice.
        assertEquals(encrypted, CredentialCrypto(app).encryptIfNeeded(encrypted))
        // A second instance reads the stored keyset, so values survive a restart.
        assertEquals("s3cret pass", CredentialCrypto(app).decryptIfNeeded(encrypted))
        assertEquals("legacy", CredentialCrypto(app).decryptIfNeeded("legacy"))
    }
}
