// Stand-in for the Google Cast framework (play-services-cast-framework is not on Maven Central): one shared
// context per app that finds receivers announced on the local network (DNS-SD "_googlecast._tcp") and keeps the
// sessions the app starts on them. A session is plain: its device keeps the media handed to it (RemoteMediaClient)
// and speaks no cast protocol.
package com.google.android.gms.cast.framework

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.google.android.gms.cast.CastDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The app's cast entry: receiver discovery and the [sessionManager]. */
class CastContext private constructor(private val context: Context) {
    private val devices = MutableStateFlow<List<CastDevice>>(emptyList())

    /** The ids of receivers found and then lost: they can't be reached. */
    private val lost = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    val sessionManager = SessionManager { device -> device.deviceId !in lost }

    /** The receivers found on the network while discovery runs. */
    val routes: StateFlow<List<CastDevice>> = devices

    private var discovery: NsdManager.DiscoveryListener? = null

    /** Looks for receivers until [stopDiscovery]; found ones appear in [routes]. */
    fun startDiscovery() {
        if (discovery != null) return
        val nsd = context.getSystemService(Context.NSD_SERVICE) as NsdManager
        val listener = object : NsdManager.DiscoveryListener {
            override fun onServiceFound(info: NsdServiceInfo) {
                lost.remove(info.serviceName)
                devices.update { list ->
                    if (list.any { it.deviceId == info.serviceName }) list
                    else list + CastDevice(info.serviceName, info.serviceName)
                }
            }

            override fun onServiceLost(info: NsdServiceInfo) {
                lost.add(info.serviceName)
                devices.update { list -> list.filterNot { it.deviceId == info.serviceName } }
            }

            override fun onDiscoveryStarted(serviceType: String) {}
            override fun onDiscoveryStopped(serviceType: String) {}
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                discovery = null
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
        }
        discovery = listener
        nsd.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener)
    }

    fun stopDiscovery() {
        val listener = discovery ?: return
        discovery = null
        (context.getSystemService(Context.NSD_SERVICE) as NsdManager).stopServiceDiscovery(listener)
    }

    companion object {
        const val SERVICE_TYPE = "_googlecast._tcp"

        @Volatile
        private var shared: CastContext? = null

        @JvmStatic
        fun getSharedInstance(context: Context): CastContext =
            shared ?: synchronized(this) {
                shared ?: CastContext(context.applicationContext).also { shared = it }
            }
    }
}
