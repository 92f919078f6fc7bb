package app.brarevel.async

import app.brarevel.sync2.ProviderHealth
import common.FailureClassification
import throttle.FailureKind

/**
 * Case 12 of the first commit's R8-merged ContentLambda, moved out unchanged: a provider's health after a failed
 * request (a map's compute over the stored health: a fresh one when none is stored, its level raised by the
 * failure's kind, its streaks and its backoff). Its StressTracker is [ProviderHealth], its FailureClassifier
 * [FailureClassification]. Built, not joined: no file keeps a provider's health (the sync's requests go out
 * unthrottled, as common/RequestThrottle says).
 */
class ProviderStressUpdate(private val first: Any?, private val second: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A missing tracker is treated as a fresh one.
        var state = p2 as ProviderHealth?
        if (state == null) {
            state = ProviderHealth()
        }
        val error = second as Exception
        val kind = (first as FailureClassification).classifyFailure(error)
        var level = state.stressLevel
        // The level never exceeds 5. Ordinal 0 leaves it unchanged, ordinal 1 adds two,
        // and ordinals 2 to 4 add one. Any other ordinal throws.
        when (kind.ordinal) {
            0 -> {}
            1 -> {
                level += 2
                if (level > 5) {
                    level = 5
                }
            }
            2, 3, 4 -> {
                if (++level > 5) {
                    level = 5
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Each streak counts consecutive failures of one kind. A failure of any other kind
        // resets it to zero.
        val timeouts = if (kind == FailureKind.TIMEOUT) state.timeoutStreak + 1 else 0
        val resets = if (kind == FailureKind.CONNECTION_RESET) state.resetStreak + 1 else 0
        val failures = if (kind == FailureKind.CONNECTION_FAILURE) state.connectionFailureStreak + 1 else 0
        // repeated failures of the same kind raise the level once more
        var newLevel = level + (if (timeouts < 2 && resets < 2 && failures < 2) 0 else 1)
        if (newLevel > 5) {
            newLevel = 5
        }
        // The wait grows with the level. Throttling at level 5 waits 5 * 1100 + 900 = 6400
        // ms, and a timeout at level 3 waits 1050 ms. Other kinds add no wait.
        val delay = when (kind) {
            FailureKind.THROTTLED -> newLevel * 1100L + 900L
            FailureKind.TIMEOUT -> newLevel * 350L
            FailureKind.CONNECTION_RESET, FailureKind.CONNECTION_FAILURE -> newLevel * 250L
            else -> 0L
        }
        // The last field is an absolute time: the current clock plus the delay.
        return ProviderHealth(newLevel, 0, timeouts, resets, failures, System.currentTimeMillis() + delay)
    }
}
