package app.brarevel.data.remote.xtream

/**
 * Thrown by [ByteLimitInputStream] once a response body grows past the byte limit set for its
 * endpoint; it is an [XtreamException], so it passes through the network-failure wrapping unchanged.
 */
internal class MaxJsonPayloadBytesReachedException(
    val limitBytes: Long,
    val actualBytes: Long,
    val logDescription: String,
) : XtreamException(
    "Response from $logDescription is larger than the allowed ${limitBytes / (1024 * 1024)} MB ($actualBytes bytes read).",
    null,
)
