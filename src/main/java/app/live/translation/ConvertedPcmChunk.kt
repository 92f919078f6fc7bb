package app.live.translation

/**
 * One converted PCM audio window.
 *
 * @property data PCM bytes.
 * @property startMs start time in milliseconds.
 * @property endMs end time in milliseconds.
 */
data class ConvertedPcmChunk(
    val data: ByteArray,
    val startMs: Long,
    val endMs: Long,
)
