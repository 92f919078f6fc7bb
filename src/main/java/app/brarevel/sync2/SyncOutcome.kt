package app.brarevel.sync2

/**
 * Outcome of a single type-specific provider sync.
 */
data class SyncOutcome(
    val partial: Boolean,
    val warnings: List<String> = emptyList(),
)
