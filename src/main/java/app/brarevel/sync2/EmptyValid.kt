/*
 * An outcome variant that carries the strategy name and warnings, with no items and no error.
 */
package app.brarevel.sync2

data class EmptyValid(
    val strategyName: String,
    val warnings: List<String>,
) : SyncOutcome2
