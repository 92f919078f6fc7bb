package tls

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/** Accepts any host name: goes with [security.TrustAllManager] for streams that allow invalid certificates. */
class TlsProfile : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
