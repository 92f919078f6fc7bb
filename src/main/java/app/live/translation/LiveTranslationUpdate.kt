/*
 * Holds one backend translation result for an audio chunk, plus its source language if known.
 */
package app.live.translation

data class LiveTranslationUpdate(
    val chunkId: Long,
    val isFinal: Boolean,
    val text: String,
    val sourceLanguage: String?,
)
