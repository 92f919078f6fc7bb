/*
 * Holds one segment download: remote URL, expected size, local file, bytes.
 */
package app.timeshift

import java.io.File

internal class PendingSegmentDownload(
    val remoteUrl: String,
    val expectedSize: Long,
    val file: File,
    val data: ByteArray
)
