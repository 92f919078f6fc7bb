/*
 * Sets up an OkHttp builder's TLS: an SSLContext initialised with a TrustAllManager supplies the
 * socket factory, and a TlsProfile checks host names.
 */
package app.brarevel.util

import okhttp3.OkHttpClient
import security.TrustAllManager
import tls.TlsProfile
import java.security.SecureRandom
import javax.net.ssl.SSLContext

/** Makes the client accept any certificate and host name. */
fun OkHttpClient.Builder.installTrustAllSsl() {
    val trustManager = TrustAllManager()
    val trustAllCerts = arrayOf(trustManager)
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, trustAllCerts, SecureRandom())

    val sslSocketFactory = sslContext.socketFactory
    // OkHttp is given the same trust manager that the context was built with, so the two match.
    sslSocketFactory(sslSocketFactory, trustManager)
    hostnameVerifier(TlsProfile())
}
