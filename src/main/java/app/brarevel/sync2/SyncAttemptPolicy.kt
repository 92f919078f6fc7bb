package app.brarevel.sync2

import errors.ErrorMatcher

/**
 * When a provider's sync gives up on its requests and when it tries once more, by the outcomes of its attempts so far:
 * the R8-merged sync2/PlayerBridge's shouldFallback and shouldRetry, moved unchanged; [target] is the [ErrorMatcher]
 * that tells the failures that count. Their callers are lost (the adaptive sync's frames, lost wholly).
 */
class SyncAttemptPolicy(@JvmField var target: Any?) {
    /**
     * Returns true only after more than one attempt, when one of these holds. Failures are at
     * least 75% of attempts, for example 3 of 4. Consecutive failures reach min(3, attempts), so
     * with 2 attempts two in a row is enough. Or at least min(3, n) of the first n = min(4, size)
     * outcomes are failures the ErrorMatcher target accepts.
     */
    fun shouldFallback(attempts: Int, failures: Int, consecutiveFailures: Int, outcomes: ArrayList<AttemptOutcome>): Boolean {
        if (attempts > 1) {
            val failureRatio = failures.toFloat() / attempts
            val recent = outcomes.take(Math.min(4, outcomes.size))
            val matchingErrors = recent.count {
                it is FailedAttempt && (target as ErrorMatcher).invoke(it.error) as Boolean
            }
            if (failureRatio >= 0.75f || consecutiveFailures >= Math.min(3, attempts) ||
                matchingErrors >= Math.min(3, recent.size)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Needs more than one attempt and at least one failure. Then it retries when forced, when any
     * failure matches the ErrorMatcher, or while failures stay at or below min(2, attempts). For
     * example, 2 failures in 5 attempts still retries.
     */
    fun shouldRetry(attempts: Int, failures: Int, forced: Boolean, outcomes: ArrayList<AttemptOutcome>): Boolean {
        if (attempts > 1 && failures != 0) {
            val matchingErrors = outcomes.count {
                it is FailedAttempt && (target as ErrorMatcher).invoke(it.error) as Boolean
            }
            if (forced || matchingErrors > 0 || failures <= Math.min(2, attempts)) {
                return true
            }
        }
        return false
    }
}
