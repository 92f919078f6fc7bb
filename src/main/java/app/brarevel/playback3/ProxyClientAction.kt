package app.brarevel.playback3

import app.brarevel.domain.model.StreamInfo
import app.brarevel.util.installTrustAllSsl
import app.timeshift.TimeshiftCacheManager
import java.net.Proxy
import okhttp3.OkHttpClient

/**
 * Case 5 of the first commit's R8-merged [ActionDispatchLambda], moved here unchanged: the client of a stream
 * ([captureA]) behind its proxy ([captureC]), derived from the timeshift cache's shared client ([captureB]) and
 * accepting any certificate when the stream allows it (its trust-all setup is the built installTrustAllSsl).
 * [TimeshiftCacheManager.proxyHttpClient] runs it for the live rewind's calls through a proxy.
 */
class ProxyClientAction(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = run {
        val allowInvalidSsl = (captureA as StreamInfo).allowInvalidSsl
        val client = (captureB as TimeshiftCacheManager).httpClient
        val builder: OkHttpClient.Builder
        if (allowInvalidSsl) {
            builder = client.newBuilder()
            builder.installTrustAllSsl()
        } else {
            builder = client.newBuilder()
        }
        builder.proxy(captureC as Proxy?)
        builder.build()
    }
}
