/*
 * Bundles a raw playlist stream with its content encoding and its source name.
 */
package app.brarevel.sync2

import java.io.InputStream

data class StreamedPlaylist(
    val inputStream: InputStream,
    val contentEncoding: String?,
    val sourceName: String?,
)
