/*
 * Describes one DASH representation: bandwidth, init and media templates, timing, start number.
 */
package app.timeshift

internal data class RepresentationInfo(
    val id: String,
    val bandwidth: Int,
    val initTemplate: String,
    val mediaTemplate: String,
    val timescale: Long,
    val segmentDuration: Long,
    val startNumber: Long
)
