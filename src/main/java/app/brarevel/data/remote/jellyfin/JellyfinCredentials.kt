package app.brarevel.data.remote.jellyfin

import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import browse.ProviderDao
import tokens.EntityMappers

/**
 * The stored Jellyfin providers with their passwords decrypted, so that a session can be signed
 * in for them.
 */
class JellyfinCredentials(
    private val providerDao: ProviderDao,
    private val crypto: CredentialCrypto,
) {
    /** The Jellyfin providers, passwords decrypted. */
    suspend fun jellyfinProviders(): List<Provider> =
        providerDao.getProvidersByType(ProviderType.JELLYFIN)
            .map { entity -> EntityMappers.toProvider(entity.copy(password = crypto.decryptIfNeeded(entity.password))) }

    /** The Jellyfin provider whose server address [url] lies under, or null. */
    suspend fun providerForUrl(url: String): Provider? =
        jellyfinProviders().firstOrNull { provider ->
            val base = JellyfinClient.normalizeServerUrl(provider.serverUrl)
            provider.serverUrl.isNotBlank() && (url == base || url.startsWith("$base/"))
        }
}
