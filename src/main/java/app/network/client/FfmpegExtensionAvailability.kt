/*
 * Records whether an FFmpeg extension is available, with an optional version string.
 */
package app.network.client

data class FfmpegExtensionAvailability(
    val available: Boolean,
    val version: String?,
)
