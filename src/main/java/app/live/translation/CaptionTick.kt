package app.live.translation

/**
 * Caption text produced for one audio chunk.
 */
data class CaptionTick(
    val text: String,
    val isFinal: Boolean,
    val chunkId: Long,
)
