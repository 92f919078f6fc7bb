package app.network.client

import app.brarevel.domain.model.StreamInfo
import app.brarevel.util.installTrustAllSsl
import app.media.route.EmojiMetadataRepo
import app.network.dns.HealthAwareDns
import app.network.health.ControlsHelper
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * Monta o [OkHttpClient] de um cliente: interceptor, timeouts do profile,
 * DNS com registo de saúde, listener de saúde, trust-all se allowInvalidSsl,
 * HTTP/1.1 se forçado e proxy se configurado.
 *
 * Dependências capturadas são o suficiente para construir independente de
 * qual chamada pediu o client — elas moram no construtor, não no call time.
 */
internal class ClientConfigurator(
    private val streamInfo: StreamInfo,
    private val context: EmojiMetadataRepo,
    private val profile: StreamIdsQueryBlock,
    private val poolSize: Int,
    private val forceHttp1: Boolean
) : Function1<ClientKey, OkHttpClient> {

    override fun invoke(it: ClientKey): OkHttpClient {
        val edgeMode = streamInfo.allowInvalidSsl
        val shared = context.clientFactory as OkHttpClient
        val builder = shared.newBuilder()

        if (edgeMode) {
            builder.installTrustAllSsl()
        }

        val actionSendBulkEmoji = MultiViewUiState
        builder.interceptors().add(actionSendBulkEmoji)

        builder.callTimeout(profile.callTimeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(profile.readTimeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(profile.writeTimeout, TimeUnit.MILLISECONDS)

        val healthStore = context.healthStore as ControlsHelper
        val dns = HealthAwareDns(Dns.SYSTEM, poolSize, healthStore)
        builder.dns(dns)

        val healthListener = HealthEventListener(healthStore)
        builder.eventListenerFactory(EventListener.Factory { healthListener })

        if (forceHttp1) {
            builder.protocols(listOf(Protocol.HTTP_1_1))
        }

        val proxyHost = streamInfo.proxyHost.trim().takeIf { it.isNotBlank() }
        val proxyPort = streamInfo.proxyPort

        val proxy: Proxy? = proxyHost
            .takeIf { proxyHost != null }
            ?.takeIf { proxyPort != null }
            ?.let { host ->
                val port = proxyPort
                Proxy(
                    Proxy.Type.HTTP,
                    InetSocketAddress(host, port ?: return@let null)
                )
            }

        if (proxy != null) {
            builder.proxy(proxy)
        }

        return builder.build()
    }
}
