/*
 * Groups a performance tier and mode with slot limit, startup delay and summary.
 */
package app.brarevel.multiview

data class MultiViewPerformancePolicyUiModel(
    val tier: PerformanceTier,
    val mode: PerformanceMode,
    val maxActiveSlots: Int,
    val startupDelayMs: Long,
    val summary: String,
)
