package app.network.client

import app.brarevel.playback.LiveAudioPcmBuffer
import app.brarevel.playback.PlayerStateSupplier
import app.live.engine.LiveTranslationEngine
import k2.Q_2
import k2.d_2
import k2.e_2
import k2.q_2
import u2.s_2
import u2.t_2
import u2.u_2
import u2.w_2
import java.nio.ByteBuffer

/**
 * Audio sink that forwards to a wrapped sink and hands the 16-bit PCM consumed by the wrapped
 * sink to the live translation session of its [PlayerStateSupplier].
 * The same class also generates track ids from a prefix, a first id and an increment.
 */
class AudioSinkWrapper : w_2 {

    /** The wrapped [w_2], or the id prefix when generating ids. */
    private val sink: Any

    /** The sample rate of the configured format, or the first id. */
    private var initialId: Int

    /** The channel count of the configured format, or the id increment. */
    private var idStep: Int

    /** The PCM encoding of the configured format, or the current id. */
    private var id: Int = 0

    /** The [PlayerStateSupplier] of the wrapped sink, or the current id string. */
    private var owner: Any?

    constructor(sink: w_2, owner: PlayerStateSupplier) {
        this.sink = sink
        this.owner = owner
        initialId = -1
        idStep = -1
    }

    constructor(initialId: Int, idStep: Int) : this(Int.MIN_VALUE, initialId, idStep)

    constructor(prefixId: Int, initialId: Int, idStep: Int) {
        // Int.MIN_VALUE means no prefix, giving ids like "7"; otherwise ids look like "3/7".
        sink = if (prefixId != Int.MIN_VALUE) "$prefixId/" else ""
        this.initialId = initialId
        this.idStep = idStep
        id = Int.MIN_VALUE
        owner = ""
    }

    /** Advances [id] to the next track id and updates the id string. */
    fun generateNewId() {
        val current = id
        // The first call yields initialId; each later call adds idStep, for example 5, 7, 9 with
        // initialId 5 and idStep 2.
        id = if (current == Int.MIN_VALUE) initialId else current + idStep
        // The cast only succeeds for instances built by the id constructors, where sink holds the
        // prefix string.
        owner = (sink as String) + id
    }

    /**
     * Throws IllegalStateException until generateNewId has run at least once.
     */
    fun ensureIdGenerated() {
        check(id != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }

    override fun a(volume: Float) {
        (sink as w_2).a(volume)
    }

    override fun b() {
        (sink as w_2).b()
    }

    override fun c() {
        (sink as w_2).c()
    }

    override fun d() {
        (sink as w_2).d()
    }

    @Throws(s_2::class)
    override fun f(
        inputFormat: q_2,
        outputChannels: IntArray?,
    ) {
        // The fields are overwritten with sample rate, channel count and encoding before
        // forwarding, so the generator meanings no longer hold after configuration.
        initialId = inputFormat.G
        this.idStep = inputFormat.F
        id = inputFormat.H
        (sink as w_2).f(inputFormat, outputChannels)
    }

    override fun flush() {
        (sink as w_2).flush()
    }

    override fun g() {
        (sink as w_2).g()
    }

    override fun getPlaybackParameters(): Q_2 {
        return (sink as w_2).playbackParameters
    }

    override fun h(): Boolean {
        return (sink as w_2).h()
    }

    @Throws(t_2::class)
    override fun i(
        encodedAccessUnitCount: Int,
        presentationTimeUs: Long,
        buffer: ByteBuffer,
    ): Boolean {
        val startPos = buffer.position()
        // The read-only view is taken before forwarding because the wrapped sink advances the
        // original buffer's position.
        val pcm = buffer.asReadOnlyBuffer()
        // The wrapped sink is always called first; its consumed range, startPos to endPos, is what
        // gets copied.
        val result = (sink as w_2).i(encodedAccessUnitCount, presentationTimeUs, buffer)
        val endPos = buffer.position()
        val session = (owner as PlayerStateSupplier).controller.liveTranslationSession
        // Only 16-bit PCM is handed on.
        if (session != null && id == 2) {
            val sampleRate = initialId
            if (sampleRate > 0) {
                val channelCount = idStep
                if (channelCount > 0 && endPos > startPos) {
                    val bytesPerFrame = channelCount * 2
                    // The time offset of the first unconsumed frame: with 2 channels at 48000 Hz
                    // and startPos 19200, 19200 / 4 = 4800 frames, giving 100000 us.
                    val offsetUs = if (bytesPerFrame > 0 && sampleRate > 0) startPos / bytesPerFrame * 1000000L / sampleRate else 0L
                    val timeUs = presentationTimeUs + offsetUs
                    pcm.position(startPos)
                    pcm.limit(endPos)
                    // An empty range never reaches here because endPos must exceed startPos.
                    val bytes = ByteArray(pcm.remaining())
                    pcm.get(bytes)
                    val chunk = LiveAudioPcmBuffer(initialId, idStep, id, timeUs, bytes)
                    (session.consumer as LiveTranslationEngine).audioChunks.k(chunk)
                }
            }
        }
        return result
    }

    override fun isEnded(): Boolean {
        return (sink as w_2).isEnded
    }

    override fun m(value: Int) {
        (sink as w_2).m(value)
    }

    override fun n(): Long {
        return (sink as w_2).n()
    }

    override fun q(attributes: d_2) {
        (sink as w_2).q(attributes)
    }

    override fun r(format: q_2): Int {
        return (sink as w_2).r(format)
    }

    override fun reset() {
        (sink as w_2).reset()
    }

    override fun setPlaybackParameters(playbackParameters: Q_2) {
        (sink as w_2).playbackParameters = playbackParameters
    }

    override fun supportsFormat(format: q_2): Boolean {
        return (sink as w_2).supportsFormat(format)
    }

    override fun t(sourceEnded: Boolean): Long {
        return (sink as w_2).t(sourceEnded)
    }

    override fun u() {
        (sink as w_2).u()
    }

    override fun w(info: e_2) {
        (sink as w_2).w(info)
    }

    override fun x(enabled: Boolean) {
        (sink as w_2).x(enabled)
    }

    override fun y(listener: u_2?) {
        (sink as w_2).y(listener)
    }

    override fun z() {
        (sink as w_2).z()
    }
}
