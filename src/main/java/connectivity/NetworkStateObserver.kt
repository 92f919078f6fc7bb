package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.brarevel.ui4.ErrorState
import app.brarevel.ui4.InternetSpeedTestSnapshot
import app.brarevel.ui4.NetworkTransport
import app.brarevel.ui4.SuccessState
import app.brarevel.ui4.SyncOutcome
import app.network.NetworkHelper

/**
 * Runs the internet speed test of the settings screen: times a download over [networkHelper]'s
 * client, notes which network carried it, and recommends the highest video height that speed
 * carries.
 */
class NetworkStateObserver(
    private val context: Context,
    private val networkHelper: NetworkHelper,
) {
    /** Blocks for the download; the caller runs it on the IO dispatcher. */
    fun run(): SyncOutcome = try {
        val megabitsPerSecond = NetworkHelper.measureSpeed(networkHelper)
        SuccessState(
            InternetSpeedTestSnapshot(
                megabitsPerSecond = megabitsPerSecond,
                recommendedMaxVideoHeight = recommendedMaxVideoHeight(megabitsPerSecond),
                measuredAtMs = System.currentTimeMillis(),
                transport = currentTransport(),
            ),
        )
    } catch (error: Exception) {
        ErrorState(error.message ?: error.javaClass.simpleName)
    }

    private fun currentTransport(): NetworkTransport {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return NetworkTransport.OTHER
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkTransport.OTHER
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkTransport.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTransport.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTransport.CELLULAR
            else -> NetworkTransport.OTHER
        }
    }

    companion object {
        /**
         * The tallest video a stream of [megabitsPerSecond] plays without stalling, keeping about
         * half the measured speed as headroom: 4K needs some 25 Mbit/s, 1080p 8, 720p 5, 480p 2.5;
         * below that, 360p.
         */
        fun recommendedMaxVideoHeight(megabitsPerSecond: Double): Int = when {
            megabitsPerSecond >= 50.0 -> 2160
            megabitsPerSecond >= 16.0 -> 1080
            megabitsPerSecond >= 10.0 -> 720
            megabitsPerSecond >= 5.0 -> 480
            else -> 360
        }
    }
}
