/*
 * Carries raw PCM bytes with timestamp, sample rate, channels and encoding.
 */
package app.brarevel.playback

data class LiveAudioPcmBuffer(
    val data: ByteArray,
    val presentationTimeUs: Long,
    val sampleRate: Int,
    val channelCount: Int,
    val encoding: Int
)
