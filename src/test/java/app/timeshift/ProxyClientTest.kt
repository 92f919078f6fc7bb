/*
 * Checks that TimeshiftCacheManager.proxyHttpClient routes the client through the given HTTP proxy
 * whether or not the stream allows invalid SSL. Only the lax client gets a TlsProfile host name
 * verifier; the strict one keeps the shared client's verifier.
 */
package app.timeshift

import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.StreamInfo
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tls.TlsProfile

@RunWith(RobolectricTestRunner::class)
class ProxyClientTest {
    @Test
    fun aRewoundStreamBehindAProxyGoesThroughItAndTrustsAnyHostOnlyWhenItAllowsInvalidSsl() {
        val shared = OkHttpClient()
        val manager = TimeshiftCacheManager(ApplicationProvider.getApplicationContext(), shared)
        // createUnresolved means the proxy host is never looked up, so building the client needs
        // no DNS.
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.example", 8080))

        val lax = manager.proxyHttpClient(StreamInfo(url = "https://tv.example/live.m3u8", allowInvalidSsl = true), proxy)
        val strict = manager.proxyHttpClient(StreamInfo(url = "https://tv.example/live.m3u8"), proxy)

        assertEquals(listOf(proxy, proxy), listOf(lax.proxy, strict.proxy))
        assertTrue(lax.hostnameVerifier is TlsProfile)
        assertSame(shared.hostnameVerifier, strict.hostnameVerifier)
    }
}
