package app.brarevel.sync2

/** How one attempt of a provider's sync ended ([SyncAttemptPolicy]); a [FailedAttempt] keeps its [FailedAttempt.error]. */
interface AttemptOutcome

class FailedAttempt(val error: Throwable) : AttemptOutcome
