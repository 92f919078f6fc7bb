package app.brarevel.playback

import androidx.media3.common.PlaybackException

/** Sorts Media3 player errors into [ErrorCategory] by their error code. */
object ErrorClassifier {
    fun categorize(error: PlaybackException): ErrorCategory = when (error.errorCode) {
        PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> ErrorCategory.LIVE_WINDOW
        PlaybackException.ERROR_CODE_TIMEOUT -> ErrorCategory.NETWORK
        // A server answering with an error status or a missing file differs from a connection
        // that could not be made or broke off.
        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
        PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> ErrorCategory.HTTP
        PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
        PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
        PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
        PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> ErrorCategory.FORMAT_UNSUPPORTED
        else -> when (error.errorCode / 1000) {
            2 -> ErrorCategory.NETWORK
            3 -> ErrorCategory.SOURCE
            4, 5 -> ErrorCategory.DECODER
            6 -> ErrorCategory.DRM
            else -> ErrorCategory.UNKNOWN
        }
    }
}
