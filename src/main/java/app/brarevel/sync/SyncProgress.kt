package app.brarevel.sync

/** How far a provider's deletion has come: the step's [message], with [current] of [total] rows deleted. */
data class SyncProgress(val message: String, val current: Int, val total: Int)
