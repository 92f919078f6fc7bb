/*
 * The class has two unrelated roles, chosen by constructor. Built from an AudioSink and a
 * PlayerStateSupplier, it delegates every AudioSink call and copies each chunk of 16-bit PCM that
 * the wrapped sink consumes into the owner's live translation session channel. Built from
 * integers, it produces string ids made of a prefix plus a number. The same fields hold the state
 * of either role, so a role's methods only work on an instance built for that role; otherwise a
 * cast throws ClassCastException. In the sink role, nothing is sent until configure supplies the
 * sample rate, channel count and encoding.
 */
package app.network.client

import app.brarevel.playback.LiveAudioPcmBuffer
import app.brarevel.playback.PlayerStateSupplier
import android.media.AudioDeviceInfo
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.audio.AudioOffloadSupport
import androidx.media3.exoplayer.audio.AudioSink
import java.nio.ByteBuffer

/**
 * Audio sink that forwards to a wrapped sink and hands the 16-bit PCM consumed by the wrapped
 * sink to the live translation session of its [PlayerStateSupplier].
 * The same class also generates track ids from a prefix, a first id and an increment.
 */
@OptIn(UnstableApi::class)
class AudioSinkWrapper : AudioSink {

    /** The wrapped [AudioSink], or the id prefix when generating ids. */
    private val sink: Any

    /** The sample rate of the configured format, or the first id. */
    private var initialId: Int

    /** The channel count of the configured format, or the id increment. */
    private var idStep: Int

    /** The PCM encoding of the configured format, or the current id. */
    private var id: Int = 0

    /** The [PlayerStateSupplier] of the wrapped sink, or the current id string. */
    private var owner: Any?

    constructor(sink: AudioSink, owner: PlayerStateSupplier) {
        this.sink = sink
        this.owner = owner
        // The value -1 keeps handleBuffer from forwarding PCM until configure supplies a real
        // sample rate and channel count.
        initialId = -1
        idStep = -1
    }

    /**
     * Int.MIN_VALUE marks a missing prefix, so ids from this constructor are bare numbers.
     */
    constructor(initialId: Int, idStep: Int) : this(Int.MIN_VALUE, initialId, idStep)

    constructor(prefixId: Int, initialId: Int, idStep: Int) {
        sink = if (prefixId != Int.MIN_VALUE) "$prefixId/" else ""
        this.initialId = initialId
        this.idStep = idStep
        // Int.MIN_VALUE marks that no id has been generated yet; both generateNewId and
        // ensureIdGenerated test for it.
        id = Int.MIN_VALUE
        owner = ""
    }

    /** Advances [id] to the next track id and updates the id string. */
    fun generateNewId() {
        val current = id
        // The first call yields initialId, and each later call adds idStep. Example: prefix 3,
        // first id 1 and step 2 give the strings 3/1, then 3/3, then 3/5.
        id = if (current == Int.MIN_VALUE) initialId else current + idStep
        owner = (sink as String) + id
    }

    fun ensureIdGenerated() {
        // This throws IllegalStateException until generateNewId has run at least once.
        check(id != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }

    override fun setVolume(volume: Float) {
        (sink as AudioSink).setVolume(volume)
    }

    override fun play() {
        (sink as AudioSink).play()
    }

    override fun pause() {
        (sink as AudioSink).pause()
    }

    override fun handleDiscontinuity() {
        (sink as AudioSink).handleDiscontinuity()
    }

    @Throws(AudioSink.ConfigurationException::class)
    override fun configure(
        inputFormat: Format,
        specifiedBufferSize: Int,
        outputChannels: IntArray?,
    ) {
        // handleBuffer reads these values back to time and label the copied PCM. They are stored
        // before the wrapped configure runs, so they hold the new format even if that call throws.
        initialId = inputFormat.sampleRate
        this.idStep = inputFormat.channelCount
        id = inputFormat.pcmEncoding
        (sink as AudioSink).configure(inputFormat, specifiedBufferSize, outputChannels)
    }

    override fun flush() {
        (sink as AudioSink).flush()
    }

    override fun playToEndOfStream() {
        (sink as AudioSink).playToEndOfStream()
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return (sink as AudioSink).playbackParameters
    }

    override fun hasPendingData(): Boolean {
        return (sink as AudioSink).hasPendingData()
    }

    @Throws(AudioSink.InitializationException::class, AudioSink.WriteException::class)
    override fun handleBuffer(
        buffer: ByteBuffer,
        presentationTimeUs: Long,
        encodedAccessUnitCount: Int,
    ): Boolean {
        val startPos = buffer.position()
        // A read-only view shares the bytes but keeps its own position and limit, so the copy can
        // still be taken after the wrapped sink has advanced the original buffer.
        val pcm = buffer.asReadOnlyBuffer()
        val result = (sink as AudioSink).handleBuffer(buffer, presentationTimeUs, encodedAccessUnitCount)
        // The bytes between startPos and endPos are exactly those the wrapped sink consumed in
        // this call; if it took none, nothing is forwarded.
        val endPos = buffer.position()
        val session = (owner as PlayerStateSupplier).owner.liveTranslationSession
        // Only 16-bit PCM is handed on.
        if (session != null && id == 2) {
            val sampleRate = initialId
            if (sampleRate > 0) {
                val channelCount = idStep
                if (channelCount > 0 && endPos > startPos) {
                    val bytesPerFrame = channelCount * 2
                    // This converts the byte offset of the chunk start into microseconds. Example:
                    // startPos 4000 with stereo input (4 bytes per frame) at 48000 Hz gives 1000
                    // frames, and 1000 * 1000000 / 48000 = 20833 µs is added to
                    // presentationTimeUs.
                    val offsetUs = if (bytesPerFrame > 0 && sampleRate > 0) startPos / bytesPerFrame * 1000000L / sampleRate else 0L
                    val timeUs = presentationTimeUs + offsetUs
                    pcm.position(startPos)
                    pcm.limit(endPos)
                    val bytes = ByteArray(pcm.remaining())
                    pcm.get(bytes)
                    val chunk = LiveAudioPcmBuffer(sampleRate = initialId, channelCount = idStep, encoding = id, presentationTimeUs = timeUs, data = bytes)
                    // trySend does not suspend the audio thread. When the channel cannot take the
                    // chunk right away, the chunk is not delivered, and playback still continues
                    // with the wrapped sink's result.
                    session.audioChunks.trySend(chunk)
                }
            }
        }
        return result
    }

    override fun isEnded(): Boolean {
        return (sink as AudioSink).isEnded
    }

    override fun setAudioSessionId(value: Int) {
        (sink as AudioSink).setAudioSessionId(value)
    }


    override fun setAudioAttributes(attributes: AudioAttributes) {
        (sink as AudioSink).setAudioAttributes(attributes)
    }

    override fun getFormatSupport(format: Format): Int {
        return (sink as AudioSink).getFormatSupport(format)
    }

    override fun reset() {
        (sink as AudioSink).reset()
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        (sink as AudioSink).playbackParameters = playbackParameters
    }

    override fun supportsFormat(format: Format): Boolean {
        return (sink as AudioSink).supportsFormat(format)
    }

    override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
        // Unlike AudioSinkWithCallback, this passes the position through without any offset.
        return (sink as AudioSink).getCurrentPositionUs(sourceEnded)
    }

    override fun enableTunnelingV21() {
        (sink as AudioSink).enableTunnelingV21()
    }

    override fun setAuxEffectInfo(info: AuxEffectInfo) {
        (sink as AudioSink).setAuxEffectInfo(info)
    }

    override fun setSkipSilenceEnabled(enabled: Boolean) {
        (sink as AudioSink).setSkipSilenceEnabled(enabled)
    }

    override fun setListener(listener: AudioSink.Listener) {
        (sink as AudioSink).setListener(listener)
    }

    override fun disableTunneling() {
        (sink as AudioSink).disableTunneling()
    }

    override fun getSkipSilenceEnabled(): Boolean = (sink as AudioSink).skipSilenceEnabled

    override fun getAudioAttributes(): AudioAttributes? = (sink as AudioSink).audioAttributes

    override fun setPlayerId(playerId: PlayerId?) {
        (sink as AudioSink).setPlayerId(playerId)
    }

    override fun setClock(clock: Clock) {
        (sink as AudioSink).setClock(clock)
    }

    override fun getFormatOffloadSupport(format: Format): AudioOffloadSupport = (sink as AudioSink).getFormatOffloadSupport(format)

    override fun setPreferredDevice(audioDeviceInfo: AudioDeviceInfo?) {
        (sink as AudioSink).setPreferredDevice(audioDeviceInfo)
    }

    override fun setOutputStreamOffsetUs(outputStreamOffsetUs: Long) {
        (sink as AudioSink).setOutputStreamOffsetUs(outputStreamOffsetUs)
    }

    override fun setOffloadMode(offloadMode: Int) {
        (sink as AudioSink).setOffloadMode(offloadMode)
    }

    override fun setOffloadDelayPadding(delayInFrames: Int, paddingInFrames: Int) {
        (sink as AudioSink).setOffloadDelayPadding(delayInFrames, paddingInFrames)
    }

    override fun release() {
        (sink as AudioSink).release()
    }
}
