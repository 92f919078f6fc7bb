/*
 * Bundles collected warning strings with a flag for a retryable failure.
 */
package app.brarevel.sync2

internal data class EpgSyncResult(
    val warnings: List<String>,
    val hasRetryableFailure: Boolean,
)
