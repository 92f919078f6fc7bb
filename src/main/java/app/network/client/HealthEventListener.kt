/*
 * Tracks per-address connection health from OkHttp call events in a ControlsHelper store. After a
 * successful connect, it marks the address HEALTHY using the store's clock and remembers it for
 * that call. If the call later fails, that remembered address is marked failed; when the call
 * ends, it is simply forgotten. A failed connect attempt is marked failed right away.
 */
package app.network.client

import app.network.health.ControlsHelper
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * Listener de eventos OkHttp para processar saúde de IPs.
 */
internal class HealthEventListener(
    private val healthStore: ControlsHelper
) : EventListener() {

    /**
     * Keyed by Call so concurrent calls on one listener keep their connected addresses separate.
     */
    private val pendingConnects = ConcurrentHashMap<Call, ConnectedAddress>()

    override fun callEnd(call: Call) {
        pendingConnects.remove(call)
    }

    override fun callFailed(call: Call, e: IOException) {
        // Calls that never completed a connect have no entry, so nothing is marked.
        val before = pendingConnects.remove(call) ?: return
        healthStore.markFailed(before.hostname, before.port, before.address)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        val host = call.request().url.host
        val port = inetSocketAddress.port
        val address = inetSocketAddress.address
        // Guarda o endereço para o marcar como falhado se a chamada falhar
        pendingConnects[call] = ConnectedAddress(
            hostname = host,
            port = port,
            address = address
        )
        // The address is recorded as healthy only when the socket address was resolved.
        if (address != null) {
            val key = ControlsHelper.keyOf(host, port, address)
            healthStore.healthMap[key] = HealthRecord(HealthStatus.HEALTHY, healthStore.clock())
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        val host = call.request().url.host
        val port = inetSocketAddress.port
        val address = inetSocketAddress.address
        
        healthStore.markFailed(host, port, address)
    }
}
