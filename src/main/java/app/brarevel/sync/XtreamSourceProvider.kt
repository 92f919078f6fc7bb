/*
 * Supplies cached Xtream API clients to the movie and library repositories. Each provider class is
 * a function taking a cache key and the cached source. It returns the cached source when its
 * signature equals providerSignature, and otherwise builds a new XtreamApi from the provider
 * entity's server, username, decrypted password and allowed output formats. LocalValueContent runs
 * a composable inside a composition-local scope.
 */
package app.brarevel.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.xtream.XtreamApi
import network.networkProfile
import providers.xtreamSettings

internal class XtreamSourceProvider(
    private val providerSignature: String,
    private val movieRepository: MovieRepository,
    private val provider: ProviderEntity,
    private val providerId: Long,
    private val forceRefresh: Boolean,
) : (Long, XtreamSource?) -> XtreamSource {
    override fun invoke(cacheKey: Long, cached: XtreamSource?): XtreamSource {
        var source = cached
        // Rebuild the client when nothing is cached or the provider settings changed
        if (source == null || source.providerSignature != providerSignature) {
            // The password is decrypted only when the client is rebuilt, so a cache hit does no
            // decryption.
            val password = movieRepository.credentialCrypto.decryptIfNeeded(provider.password)
            val api = XtreamApi(
                providerId,
                movieRepository.xtreamHttp,
                provider.serverUrl,
                provider.username,
                password,
                xtreamSettings(provider).allowedOutputFormats,
                true,
                forceRefresh,
                networkProfile(provider, "provider:" + providerId + "/xtream"),
            )
            // The new source stores the current signature, so the next call with unchanged
            // settings returns it directly.
            source = XtreamSource(providerSignature, api)
        }
        return source
    }
}

internal class LibraryXtreamSourceProvider(
    private val providerSignature: String,
    private val libraryRepository: LibraryRepository,
    private val provider: ProviderEntity,
    private val providerId: Long,
    private val forceRefresh: Boolean,
) : (Long, LibraryXtreamSource?) -> LibraryXtreamSource {
    /**
     * Same rebuild rule as XtreamSourceProvider, but the credential handling and the HTTP client
     * come from libraryRepository.
     */
    override fun invoke(cacheKey: Long, cached: LibraryXtreamSource?): LibraryXtreamSource {
        var source = cached
        // Rebuild the client when nothing is cached or the provider settings changed
        if (source == null || source.providerSignature != providerSignature) {
            val password = libraryRepository.credentialCrypto.decryptIfNeeded(provider.password)
            val api = XtreamApi(
                providerId,
                libraryRepository.xtreamHttp,
                provider.serverUrl,
                provider.username,
                password,
                xtreamSettings(provider).allowedOutputFormats,
                true,
                forceRefresh,
                networkProfile(provider, "provider:" + providerId + "/xtream"),
            )
            // The signature stored here is what the next call compares against.
            source = LibraryXtreamSource(providerSignature, api)
        }
        return source
    }
}

/**
 * Holds the arguments for one composable call. Content provides localValue to S0.p0_2.s, and
 * within that scope it calls V.d_2 with the color, enabled flag, element and state.
 */
internal class LocalValueContent(
    private val localValue: S0.U0,
    private val color: Long,
    private val enabled: Boolean,
    private val element: r0.p_2,
    private val state: V.m_2,
) {
    @Composable
    fun Content() {
        CompositionLocalProvider(S0.p0_2.s provides localValue) {
            V.d_2(color, enabled, element, state).invoke(currentComposer, 0)
        }
    }
}
