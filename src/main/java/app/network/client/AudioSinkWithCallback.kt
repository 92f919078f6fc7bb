package app.network.client

import app.brarevel.playback.PlayerStateSupplier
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
 * Forwards every call to [sink]; the reported position is offset by the value that [owner]
 * supplies.
 */
internal class AudioSinkWithCallback(
    private val sink: w_2,
    private val owner: PlayerStateSupplier,
) : w_2 {
    override fun a(volume: Float) {
        sink.a(volume)
    }

    override fun b() {
        sink.b()
    }

    override fun c() {
        sink.c()
    }

    override fun d() {
        sink.d()
    }

    @Throws(s_2::class)
    override fun f(inputFormat: q_2, outputChannels: IntArray?) {
        sink.f(inputFormat, outputChannels)
    }

    override fun flush() {
        sink.flush()
    }

    override fun g() {
        sink.g()
    }

    override fun getPlaybackParameters(): Q_2 = sink.playbackParameters

    override fun h(): Boolean = sink.h()

    @Throws(t_2::class)
    override fun i(encodedAccessUnitCount: Int, presentationTimeUs: Long, buffer: ByteBuffer): Boolean {
        return sink.i(encodedAccessUnitCount, presentationTimeUs, buffer)
    }

    override fun isEnded(): Boolean = sink.isEnded

    override fun m(value: Int) {
        sink.m(value)
    }

    override fun n(): Long = sink.n()

    override fun q(attributes: d_2) {
        sink.q(attributes)
    }

    override fun r(format: q_2): Int = sink.r(format)

    override fun reset() {
        sink.reset()
    }

    override fun setPlaybackParameters(playbackParameters: Q_2) {
        sink.playbackParameters = playbackParameters
    }

    override fun supportsFormat(format: q_2): Boolean = sink.supportsFormat(format)

    /**
     * Long.MIN_VALUE is passed through untouched so the "no position yet" marker survives; any
     * other position is shifted by the owner's offset.
     */
    override fun t(sourceEnded: Boolean): Long {
        val presentationTimeUs = sink.t(sourceEnded)
        return if (presentationTimeUs == Long.MIN_VALUE) {
            presentationTimeUs
        } else {
            // The offset is read on every call, so a change in the owner's value takes effect at
            // the next position query.
            presentationTimeUs + owner.invoke()
        }
    }

    override fun u() {
        sink.u()
    }

    override fun w(info: e_2) {
        sink.w(info)
    }

    override fun x(enabled: Boolean) {
        sink.x(enabled)
    }

    override fun y(listener: u_2?) {
        sink.y(listener)
    }

    override fun z() {
        sink.z()
    }
}
