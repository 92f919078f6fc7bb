package app.brarevel.data.security

import android.content.Context
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/**
 * Encrypts stored provider passwords with a Tink AES-256-GCM keyset kept in the app's preferences,
 * itself wrapped by a master key in the Android Keystore (where the Keystore can't be used, Tink
 * keeps the keyset unwrapped). An encrypted value is "enc:v1:" followed by Base64 of Tink's
 * ciphertext; any other value is a password stored before encryption and is passed through as it is.
 */
class CredentialCrypto(context: Context) {

    private val aead: Aead by lazy {
        AeadConfig.register()
        AndroidKeysetManager.Builder()
            .withSharedPref(context.applicationContext, KEYSET_NAME, PREFERENCES_NAME)
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri(MASTER_KEY_URI)
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
    }

    /** [value] encrypted, unless it is empty or already encrypted. */
    fun encryptIfNeeded(value: String): String {
        if (value.isEmpty() || value.startsWith(PREFIX)) return value
        val sealed = aead.encrypt(value.toByteArray(Charsets.UTF_8), ASSOCIATED_DATA)
        return PREFIX + Base64.encodeToString(sealed, Base64.NO_WRAP)
    }

    /** The plain text of [value] when it was encrypted by [encryptIfNeeded]; else [value] itself. */
    fun decryptIfNeeded(value: String): String {
        if (!value.startsWith(PREFIX)) return value
        val sealed = Base64.decode(value.substring(PREFIX.length), Base64.NO_WRAP)
        return String(aead.decrypt(sealed, ASSOCIATED_DATA), Charsets.UTF_8)
    }

    companion object {
        const val PREFIX = "enc:v1:"
        private const val KEYSET_NAME = "provider_credentials_keyset"
        private const val PREFERENCES_NAME = "provider_credentials"
        private const val MASTER_KEY_URI = "android-keystore://provider_credentials_master_key"
        private val ASSOCIATED_DATA = "provider-credential".toByteArray(Charsets.UTF_8)
    }
}
