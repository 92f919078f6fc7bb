/*
 * Wraps an AudioSink so that a player reads a shifted playback clock. Every AudioSink call, from
 * configuration and buffer writes to release, goes straight to the wrapped sink; only
 * getCurrentPositionUs changes the result. The shift is read from the supplier at each position
 * query, so it can change between calls without reconfiguring the sink. Callers use this class
 * exactly as they would use the wrapped sink, with the same call order and the same exceptions.
 */
package app.network.client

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
 * Forwards every call to [sink]; the reported position is offset by the value that [owner]
 * supplies.
 */
@OptIn(UnstableApi::class)
internal class AudioSinkWithCallback(
    private val sink: AudioSink,
    private val owner: PlayerStateSupplier,
) : AudioSink {
    override fun setVolume(volume: Float) {
        sink.setVolume(volume)
    }

    override fun play() {
        sink.play()
    }

    override fun pause() {
        sink.pause()
    }

    override fun handleDiscontinuity() {
        sink.handleDiscontinuity()
    }

    @Throws(AudioSink.ConfigurationException::class)
    override fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?) {
        sink.configure(inputFormat, specifiedBufferSize, outputChannels)
    }

    override fun flush() {
        sink.flush()
    }

    override fun playToEndOfStream() {
        sink.playToEndOfStream()
    }

    override fun getPlaybackParameters(): PlaybackParameters = sink.playbackParameters

    override fun hasPendingData(): Boolean = sink.hasPendingData()

    /**
     * The buffer is handed over unchanged, so only the wrapped sink advances its position and
     * decides whether the buffer was fully consumed.
     */
    @Throws(AudioSink.InitializationException::class, AudioSink.WriteException::class)
    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long, encodedAccessUnitCount: Int): Boolean {
        return sink.handleBuffer(buffer, presentationTimeUs, encodedAccessUnitCount)
    }

    override fun isEnded(): Boolean = sink.isEnded

    override fun setAudioSessionId(value: Int) {
        sink.setAudioSessionId(value)
    }


    override fun setAudioAttributes(attributes: AudioAttributes) {
        sink.setAudioAttributes(attributes)
    }

    override fun getFormatSupport(format: Format): Int = sink.getFormatSupport(format)

    override fun reset() {
        sink.reset()
    }

    /**
     * In Kotlin, property syntax on the wrapped sink maps to its getPlaybackParameters and
     * setPlaybackParameters methods, so these accessors still delegate one to one.
     */
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        sink.playbackParameters = playbackParameters
    }

    override fun supportsFormat(format: Format): Boolean = sink.supportsFormat(format)

    /**
     * The offset is added on every query rather than stored, so the result follows whatever the
     * supplier returns at that moment.
     */
    override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
        val presentationTimeUs = sink.getCurrentPositionUs(sourceEnded)
        // Long.MIN_VALUE is the AudioSink marker for a position that is not yet known. It is
        // passed through untouched, because adding an offset would turn the marker into an
        // ordinary, wrong position.
        return if (presentationTimeUs == Long.MIN_VALUE) {
            presentationTimeUs
        } else {
            // The supplier's result is cast to Long, so it must return a boxed Long; any other
            // type throws ClassCastException here. Example: a wrapped position of 2,000,000 with a
            // supplier value of 500,000 gives 2,500,000.
            presentationTimeUs + owner.invoke() as Long
        }
    }

    override fun enableTunnelingV21() {
        sink.enableTunnelingV21()
    }

    override fun setAuxEffectInfo(info: AuxEffectInfo) {
        sink.setAuxEffectInfo(info)
    }

    override fun setSkipSilenceEnabled(enabled: Boolean) {
        sink.setSkipSilenceEnabled(enabled)
    }

    override fun setListener(listener: AudioSink.Listener) {
        sink.setListener(listener)
    }

    override fun disableTunneling() {
        sink.disableTunneling()
    }

    override fun getSkipSilenceEnabled(): Boolean = sink.skipSilenceEnabled

    override fun getAudioAttributes(): AudioAttributes? = sink.audioAttributes

    override fun setPlayerId(playerId: PlayerId?) {
        sink.setPlayerId(playerId)
    }

    override fun setClock(clock: Clock) {
        sink.setClock(clock)
    }

    override fun getFormatOffloadSupport(format: Format): AudioOffloadSupport = sink.getFormatOffloadSupport(format)

    override fun setPreferredDevice(audioDeviceInfo: AudioDeviceInfo?) {
        sink.setPreferredDevice(audioDeviceInfo)
    }

    override fun setOutputStreamOffsetUs(outputStreamOffsetUs: Long) {
        sink.setOutputStreamOffsetUs(outputStreamOffsetUs)
    }

    override fun setOffloadMode(offloadMode: Int) {
        sink.setOffloadMode(offloadMode)
    }

    override fun setOffloadDelayPadding(delayInFrames: Int, paddingInFrames: Int) {
        sink.setOffloadDelayPadding(delayInFrames, paddingInFrames)
    }

    override fun release() {
        sink.release()
    }
}
