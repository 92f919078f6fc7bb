package app.core2

import app.brarevel.sync.EpgRepositoryImpl
import app.brarevel.sync.EpgSyncWriter
import app.brarevel.util.installTrustAllSsl
import app.timeshift.TimeshiftCacheManager
import java.util.concurrent.TimeUnit

/**
 * The lazy HTTP clients of the guide downloads (the provider's own and the external sources') and the timeshift cache, selected by [kind]: the
 * app's cases of the R8-merged [DeferredFactory], moved out unchanged (OkHttp's obfuscated
 * newBuilder, readTimeout and build written by name, the trust-all setup through installTrustAllSsl).
 */
class HttpClientFactory(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Each HTTP client is derived from the shared one with a 120 second timeout.
        4 -> { val builder = (target as EpgRepositoryImpl).httpClient.newBuilder(); builder.readTimeout(120L, TimeUnit.SECONDS); builder.build() }
        5 -> { val builder = (target as EpgSyncWriter).client.newBuilder(); builder.readTimeout(120L, TimeUnit.SECONDS); builder.build() }
        else -> { val builder = (target as TimeshiftCacheManager).httpClient.newBuilder(); builder.installTrustAllSsl(); builder.build() }
    }
}
