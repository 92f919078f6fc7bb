package app.network.dns

import app.network.client.HealthStatus
import app.network.health.ControlsHelper
import okhttp3.Dns
import java.net.InetAddress

/**
 * Resolves through [delegate] and puts last the addresses whose last connection on [port] failed, as
 * [healthStore] recorded it (written from app.network.client.ClientConfigurator, which hands it the client's port).
 */
internal class HealthAwareDns(
    private val delegate: Dns,
    private val port: Int,
    private val healthStore: ControlsHelper,
) : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        delegate.lookup(hostname).sortedBy {
            healthStore.healthMap[ControlsHelper.keyOf(hostname, port, it)]?.status == HealthStatus.FAILED
        }
}
