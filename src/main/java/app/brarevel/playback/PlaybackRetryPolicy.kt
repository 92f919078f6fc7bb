package app.brarevel.playback

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import app.timeshift.StreamType2

/**
 * When the engine retries a failed stream, made for the kind of stream being played
 * ([context]): network, HTTP and live-window failures are retried with a doubling delay; live
 * streams get more attempts than on-demand ones, and a client error (HTTP 4xx, such as an expired
 * token) only one.
 */
class PlaybackRetryPolicy(val context: StreamType2?) {
    fun shouldRetry(error: PlaybackException, context: StreamType2?, isLive: Boolean, attempt: Int): Boolean =
        isRetryable(ErrorClassifier.categorize(error)) && attempt <= maxAttempts(error, context, isLive)

    fun delayFor(error: PlaybackException, attempt: Int): Long = retryDelayMs(attempt)

    fun maxAttempts(error: PlaybackException, context: StreamType2?, isLive: Boolean): Int = when {
        httpStatus(error) in 400..499 -> 1
        isLive || context?.isLiveStream() == true -> MAX_LIVE_ATTEMPTS
        else -> MAX_VOD_ATTEMPTS
    }

    fun reason(error: PlaybackException): String {
        val status = httpStatus(error)
        return ErrorClassifier.categorize(error).name.lowercase() + (if (status != null) "-http-$status" else "")
    }

    private fun httpStatus(error: PlaybackException): Int? {
        var cause: Throwable? = error.cause
        while (cause != null) {
            if (cause is HttpDataSource.InvalidResponseCodeException) return cause.responseCode
            cause = cause.cause
        }
        return null
    }

    companion object {
        const val MAX_LIVE_ATTEMPTS = 5
        const val MAX_VOD_ATTEMPTS = 3

        /** 1 s before the first retry, doubling for each further attempt, at most 8 s. */
        fun retryDelayMs(attempt: Int): Long = 1000L shl (attempt - 1).coerceIn(0, 3)

        /**
         * Network, HTTP and live-window failures are worth another try; source, decoder, format
         * and DRM failures are not.
         */
        fun isRetryable(category: ErrorCategory): Boolean =
            category == ErrorCategory.NETWORK || category == ErrorCategory.HTTP || category == ErrorCategory.LIVE_WINDOW
    }
}
