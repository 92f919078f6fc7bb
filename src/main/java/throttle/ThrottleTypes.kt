package throttle

import kotlinx.coroutines.sync.Mutex

/** A request's kind as the throttle (common/RequestThrottle) spaces it: only category requests are spaced. */
enum class RequestType { CATEGORY }

/** A key's failures as the throttle reads them: its cooldown's end and how many failed. */
class FailureRecord(val blockedUntil: Long = 0L, val failureCount: Int = 0)

/** One key's turn at the throttle: requests take turns under its lock, each not before [nextAllowedAt]. */
class RequestGate {
    val mutex = Mutex()
    var nextAllowedAt: Long = 0L
}

/** A failed request's kind (common/FailureClassification), in the order async/ContentLambda's stress level reads its ordinals. */
enum class FailureKind { NONE, THROTTLED, TIMEOUT, CONNECTION_RESET, CONNECTION_FAILURE }
