/*
 * Turns PCM audio played by the Media3 engine into live translated captions. Once start registers
 * the session as the engine's audio listener, buffers arrive in audioChunks. collectAudioChunks
 * downmixes each buffer to 16 kHz mono and batches about a second of audio. translateChunk sends
 * each batch to the backend and posts the result on translationUpdates. reset undoes this: it
 * cancels the job, detaches the listener, closes both channels, clears the captions and, if
 * streamUrl was set, asks the backend to delete that session.
 */
package app.live.translation

import app.brarevel.playback.LiveAudioPcmBuffer
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.settings.BackendApi
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class LiveTranslationSession(
    private val scope: CoroutineScope,
    val playerEngine: PlayerEvents,
    val apiClient: BackendApi,
    val logicalUrl: String,
    val windowStartMs: Long,
    val windowEndMs: Long,
    private val onErrorCallback: (String) -> Unit,
    val onStatus: (String) -> Unit,
) {

    /**
     * Holds at most 120 buffers; when the consumer falls behind, the oldest audio is dropped
     * instead of suspending the sender, so translation skips ahead rather than lagging.
     */
    var audioChunks       = Channel<LiveAudioPcmBuffer>(capacity = 120, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Conflated, so a reader sees only the newest caption tick and sends never wait.
     */
    var translationUpdates = Channel<CaptionTick>(Channel.CONFLATED)

    private var collectJob: Job? = null
    /**
     * Used as the session id for translate and delete requests; collection stops once it is null,
     * and reset clears it.
     */
    var streamUrl: String? = null

    suspend fun collectAudioChunks() {
        val pcmBuffer  = ByteArrayOutputStream()
        // Timeline cursor starts at the current playback position
        var cursorMs   = (playerEngine as Media3PlayerEngine).positionMs.value
        var startMs: Long? = null
        var endMs      = 0L

        // Gathers resampled audio until at least one second is buffered, then sends it as one
        // request; for example, 48 kHz stereo buffers of 1200 frames each become 25 ms of output,
        // so the 40th buffer triggers a send.
        for (chunk in audioChunks) {
            if (!scope.isActive) return
            // Returns from the whole collection, not just this chunk, once streamUrl has been
            // cleared.
            val sid = streamUrl ?: return

            // Unsupported buffers are skipped without moving the cursor; otherwise the cursor
            // advances by the output duration, not by the player position.
            val resampled = resamplePcmTo16kMono(chunk, cursorMs) ?: continue
            cursorMs = resampled.endMs
            if (resampled.data.isEmpty()) continue

            // The first non-empty chunk after a send fixes the start time of the new batch.
            val chunkStartMs = startMs ?: resampled.startMs
            startMs = chunkStartMs
            pcmBuffer.write(resampled.data)
            endMs  = resampled.endMs
            if (endMs - chunkStartMs >= 1_000L) {
                translateChunk(sid = sid, pcm16Data = pcmBuffer.toByteArray(), chunkStartMs = chunkStartMs, chunkEndMs = endMs)
                pcmBuffer.reset()
                delay(50)
                // Clearing startMs makes the next chunk open a new batch.
                startMs = null
            }
        }
    }

    // Downmixes 16-bit PCM to mono and resamples it to 16 kHz by nearest-frame picking
    private fun resamplePcmTo16kMono(chunk: LiveAudioPcmBuffer, cursorMs: Long): ConvertedPcmChunk? {
        // 2 = 16-bit PCM encoding
        if (chunk.encoding != 2) return null
        val sampleRate = chunk.sampleRate
        if (sampleRate <= 0) return null
        val channels = chunk.channelCount
        if (channels <= 0) return null
        val frameSize = channels * 2
        val input = chunk.data
        // Trailing bytes that do not fill a whole frame are ignored.
        val frameCount = input.size / frameSize
        if (frameCount <= 0) return null

        val targetRate = 16000L
        val sourceRate = sampleRate.toLong()
        // Example: 1200 frames at 48 kHz give 1200*16000/48000 = 400 output frames, or 800 bytes;
        // at least one frame is always produced.
        val outFrames = (frameCount * targetRate / sourceRate).coerceAtLeast(1L).toInt()
        val output = ByteArray(outFrames * 2)
        for (i in 0 until outFrames) {
            // Nearest-frame pick with no filtering: at 48 kHz, output frame i reads source frame
            // i*3, clamped to the last frame.
            val sourceFrame = (i * sourceRate / targetRate).coerceIn(0L, (frameCount - 1).toLong()).toInt()
            var sum = 0
            for (channel in 0 until channels) {
                val offset = channel * 2 + sourceFrame * frameSize
                // Decodes little-endian 16-bit by shifting the signed high byte left and ORing in
                // the unsigned low byte.
                sum += (input[offset + 1].toInt() shl 8) or (input[offset].toInt() and 0xff)
            }
            // Averaging the channels keeps the mono sample within 16-bit range.
            val sample = (sum / channels).coerceIn(-32768, 32767)
            output[i * 2] = (sample and 0xff).toByte()
            output[i * 2 + 1] = ((sample shr 8) and 0xff).toByte()
        }
        val startMs = cursorMs.coerceAtLeast(0L)
        // 400 frames give 25 ms; integer division drops fractional milliseconds.
        val durationMs = outFrames * 1000L / targetRate
        return ConvertedPcmChunk(output, startMs, startMs + durationMs)
    }

    suspend fun translateChunk(sid: String, pcm16Data: ByteArray, chunkStartMs: Long, chunkEndMs: Long) {
        val update = withContext(Dispatchers.IO) {
            translateRequestCoroutine(apiClient, sid, chunkStartMs, chunkEndMs, pcm16Data)
        }
        // Blank results produce no caption tick.
        if (!update.text.isNullOrBlank()) {
            update.sourceLanguage?.let { onErrorCallback.invoke(it) }
            // trySend never suspends; on the conflated channel it replaces any unread tick.
            translationUpdates.trySend(CaptionTick(chunkId = update.chunkId, text = update.text, isFinal = update.isFinal))
        }
    }

    fun reset() {
        // Cancelling the job first stops collection before its channels are closed.
        collectJob?.cancel()
        collectJob = null
        (playerEngine as Media3PlayerEngine).audioBufferListener = null
        // Cancelled channels discard buffered items and reject later sends.
        audioChunks.cancel()
        translationUpdates.cancel()
        val sid = streamUrl; streamUrl = null
        val captionOverlay = (playerEngine as Media3PlayerEngine).captionOverlay
        captionOverlay.captions = emptyList()
        captionOverlay.render(captionOverlay.playerView)
        // The delete request runs in scope after reset returns, using the id captured before
        // streamUrl was cleared.
        if (sid != null) scope.launch { @Suppress("UNCHECKED_CAST") withContext(Dispatchers.IO, DeleteSessionSuspend(apiClient, sid, null) as suspend CoroutineScope.() -> Any?) }
    }

    /** Hands the engine's played PCM to this session and runs it ([liveTranslationSessionJob]) until [reset]. */
    fun start() {
        (playerEngine as Media3PlayerEngine).audioBufferListener = this
        collectJob = scope.launch { liveTranslationSessionJob(this@LiveTranslationSession) }
    }

    /** Shows [tick]'s text as the one caption over the video. */
    fun renderCaption(tick: CaptionTick) {
        val captionOverlay = (playerEngine as Media3PlayerEngine).captionOverlay
        captionOverlay.captions = listOf(androidx.media3.common.text.Cue.Builder().setText(tick.text).build())
        captionOverlay.render(captionOverlay.playerView)
    }

    /**
     * Clears captions the same way reset does, but without stopping the session.
     */
    fun clearCues() {
        val captionOverlay = (playerEngine as Media3PlayerEngine).captionOverlay
        captionOverlay.captions = emptyList()
        captionOverlay.render(captionOverlay.playerView)
    }
}
