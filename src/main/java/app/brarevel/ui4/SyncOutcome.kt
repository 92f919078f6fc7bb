package app.brarevel.ui4

/**
 * Outcome of one internet speed test run: [SuccessState] with the measured snapshot, or
 * [ErrorState] with the reason it failed.
 */
sealed interface SyncOutcome
