/*
 * An outcome variant that holds the strategy name, the collected items and any warnings.
 */
package app.brarevel.sync2

data class Success(
    val strategyName: String,
    val items: List<Any?>,
    val warnings: List<String>,
) : SyncOutcome2 {
    /**
     * Builds a success with an empty item list.
     */
    constructor(strategyName: String, warnings: List<String>) : this(strategyName, emptyList(), warnings)
}
