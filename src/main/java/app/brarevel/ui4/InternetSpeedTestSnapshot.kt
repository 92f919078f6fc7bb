/*
 * Holds one speed-test result; the video height may be null, and isEstimated defaults to false.
 */
package app.brarevel.ui4

data class InternetSpeedTestSnapshot(
    public val megabitsPerSecond: Double,
    val recommendedMaxVideoHeight: Int?,
    val measuredAtMs: Long,
    val transport: NetworkTransport,
    val isEstimated: Boolean = false
)
