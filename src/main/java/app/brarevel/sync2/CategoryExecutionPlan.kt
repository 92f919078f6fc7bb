/*
 * Bundles the sync outcomes and warning messages produced for one category plan.
 */
package app.brarevel.sync2

data class CategoryExecutionPlan(
    val outcomes: List<SyncOutcome2>,
    val warnings: List<String>
)
