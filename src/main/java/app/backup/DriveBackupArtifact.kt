/*
 * Pairs a backup's local URI, kept as a string, with its size in bytes.
 */
package app.backup

data class DriveBackupArtifact(
    val localUriString: String,
    val sizeBytes: Long,
)
