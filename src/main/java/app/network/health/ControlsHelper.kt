package app.network.health

import app.network.client.AddressKey
import app.network.client.CurrentTimeMillisFunction
import app.network.client.HealthRecord
import app.network.client.HealthStatus
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * The health of the addresses the HTTP clients connected to: for each host, port and IP, whether
 * the last connection through it succeeded or failed, and when (app.network.client.HealthEventListener records them).
 */
internal class ControlsHelper(
    val clock: () -> Long = CurrentTimeMillisFunction.timeSource,
) {
    val healthMap = ConcurrentHashMap<AddressKey, HealthRecord>()

    /** Records that a connection to [hostname]:[port] through [address] failed; an unknown address is not recorded. */
    fun markFailed(hostname: String, port: Int, address: InetAddress?) {
        if (address == null) return
        healthMap[keyOf(hostname, port, address)] = HealthRecord(HealthStatus.FAILED, clock())
    }

    companion object {
        fun keyOf(hostname: String, port: Int, address: InetAddress): AddressKey =
            AddressKey(hostname, port, address.hostAddress.orEmpty())
    }
}
