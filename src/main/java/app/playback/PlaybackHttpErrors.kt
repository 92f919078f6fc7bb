package app.playback

/**
 * The notice for a stream the server answered with HTTP [statusCode], moved out of the R8-merged
 * AppUtils file; null for a status it has none for.
 */
fun httpErrorFor(statusCode: Int): PlaybackProbeFailure? = when (statusCode) {
    // 204 is treated as a source problem, not a network one, so it maps to ErrorSource.SOURCE.
    204 -> PlaybackProbeFailure(
        message = "Portal issued an empty temporary link for this stream (HTTP 204). Retrying the channel may refresh the portal session.",
        recoveryType = ErrorSource.SOURCE
    )

    401, 403 -> PlaybackProbeFailure(
        message = "This provider stream was rejected ($statusCode Unauthorized/Forbidden).",
        recoveryType = ErrorSource.SOURCE
    )

    404 -> PlaybackProbeFailure(
        message = "This provider stream is unavailable right now (404).",
        recoveryType = ErrorSource.SOURCE
    )

    456 -> PlaybackProbeFailure(
        message = "This provider rejected playback for this channel (HTTP 456). The MAC or subscription may not have access to this stream.",
        recoveryType = ErrorSource.SOURCE
    )

    in 500..599 -> PlaybackProbeFailure(
        message = "The provider returned a server error for this stream ($statusCode).",
        recoveryType = ErrorSource.NETWORK
    )

    else -> null
}
