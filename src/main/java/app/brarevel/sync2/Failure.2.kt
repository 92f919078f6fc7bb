/*
 * An outcome variant that pairs the strategy name and warnings with the thrown error.
 */
package app.brarevel.sync2

data class Failure(
    val strategyName: String,
    val error: Throwable,
    val warnings: List<String>,
) : SyncOutcome2
