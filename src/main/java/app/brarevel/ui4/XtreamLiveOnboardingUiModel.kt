/*
 * Immutable snapshot of import progress: phase and strategy, row and flush counts, memory profile
 * figures, an optional last error, and updatedAt.
 */
package app.brarevel.ui4

data class XtreamLiveOnboardingUiModel(
    val phase: String,
    val importStrategy: String,
    val acceptedRowCount: Int,
    val stagedFlushCount: Int,
    val profileTier: String,
    val profileBatchSize: Int,
    val profileStrategy: String,
    val lowMemory: Boolean,
    val memoryClassMb: Int,
    val availableMemMb: Long,
    val lastError: String?,
    val updatedAt: Long
)
