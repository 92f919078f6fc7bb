package app.brarevel.ui4

/**
 * The network a speed test ran over; its recommendation is applied to the Wi-Fi or the Ethernet
 * playback profile.
 */
enum class NetworkTransport {
    WIFI,
    ETHERNET,
    CELLULAR,
    OTHER,
}
