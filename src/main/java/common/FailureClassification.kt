package common

import app.brarevel.data.remote.xtream.HttpStatusException
import app.brarevel.data.remote.xtream.RequestTimeoutException
import app.brarevel.data.remote.xtream.ThrottledException
import java.io.IOException
import throttle.FailureKind

/**
 * The kind of a failed request (throttled, timed out, reset, refused), an app case of the R8-merged
 * [PlaybackRetryContext]'s companion, moved out unchanged. No built file asks it.
 */
object FailureClassification {
    @JvmStatic
    fun classifyFailure(e: Throwable): FailureKind {
        if (e is ThrottledException) {
            return FailureKind.THROTTLED
        }
        if (e is HttpStatusException && setOf(403, 429).contains(e.statusCode)) {
            return FailureKind.THROTTLED
        }
        if (messageContains("timeout", e) || messageContains("timed out", e)) {
            return FailureKind.TIMEOUT
        }
        if (messageContains("connection reset", e) || messageContains("reset by peer", e)) {
            return FailureKind.CONNECTION_RESET
        }
        if (messageContains("connection refused", e) || messageContains("failed to connect", e) ||
            messageContains("unable to resolve host", e) || messageContains("broken pipe", e)
        ) {
            return FailureKind.CONNECTION_FAILURE
        }
        // An IOException or RequestTimeoutException whose message matched nothing counts as
        // TIMEOUT, and any other exception counts as NONE.
        if (e !is RequestTimeoutException && e !is IOException) {
            return FailureKind.NONE
        }
        return FailureKind.TIMEOUT
    }

    @JvmStatic
    fun messageContains(fragment: String, e: Throwable): Boolean {
        val message = e.message
        // A null message is read as empty, so it never matches.
        return (message ?: "").contains(fragment, ignoreCase = true)
    }
}
