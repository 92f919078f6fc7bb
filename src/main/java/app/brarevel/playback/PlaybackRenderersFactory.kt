/*
 * Extends Media3's DefaultRenderersFactory so that renderer construction follows PlaybackSettings
 * rather than the arguments the base factory passes in. Audio and video renderers use the codec
 * selectors given to the constructor, with an extension mode taken from each FfmpegMode. The audio
 * sink is wrapped once or twice, and each build records on the owning Media3PlayerEngine whether
 * the sync wrapper was installed. When the simple-renderer setting is on, video gets a single
 * SimpleVideoRenderer and none of the base factory's video renderers.
 */
package app.brarevel.playback

import android.content.Context
import android.os.Handler

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

import app.brarevel.engine.FfmpegMode
import app.brarevel.engine.PlaybackSettings
import app.network.client.AudioSinkWithCallback
import app.network.client.AudioSinkWrapper

import java.util.ArrayList

@OptIn(UnstableApi::class)
class PlaybackRenderersFactory(
    val playerConfig: PlaybackSettings,
    val owner: Media3PlayerEngine,
    val audioCodecSelector: MediaCodecSelector,
    val videoCodecSelector: MediaCodecSelector,
    context: Context
) : DefaultRenderersFactory(context) {

    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        // Mode and codec selector come from the player settings, not from the caller.
        val rendererMode = when (playerConfig.audioFfmpegMode) {
            // DEFAULT maps to ON, which in Media3 places extension renderers after the platform
            // decoders, so they act only as a fallback.
            FfmpegMode.DEFAULT -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            // PREFERRED places extension renderers first, so they are tried before the platform
            // decoders.
            FfmpegMode.PREFERRED -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        }
        // Because audioCodecSelector is passed here, the mediaCodecSelector argument is never
        // used.
        super.buildAudioRenderers(
            context,
            rendererMode,
            audioCodecSelector,
            enableDecoderFallback,
            audioSink,
            eventHandler,
            eventListener,
            out
        )
    }

    /**
     * Media3 builds the sink before the audio renderers, so the wrapper returned here is the
     * audioSink that buildAudioRenderers later receives.
     */
    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean
    ): AudioSink {
        // The base method may return null; this turns that case into an IllegalArgumentException
        // with this message instead of building renderers with no sink.
        var audioSink = requireNotNull(
            super.buildAudioSink(
                context,
                enableFloatOutput,
                enableAudioTrackPlaybackParams
            )
        ) { "DefaultRenderersFactory did not provide an AudioSink." }
        if (playerConfig.audioVideoSyncEnabled) {
            // The flag is rewritten on every build, so it reflects the settings at the latest
            // renderer creation.
            owner.audioVideoSyncActive = true
            audioSink = AudioSinkWithCallback(
                audioSink,
                PlayerStateSupplier(owner, 7)
            )
        } else {
            owner.audioVideoSyncActive = false
        }
        // The outer wrapper is always applied: with sync on, the chain is AudioSinkWrapper over
        // AudioSinkWithCallback over the default sink; with sync off, it is AudioSinkWrapper over
        // the default sink.
        return AudioSinkWrapper(
            audioSink,
            PlayerStateSupplier(owner, 8)
        )
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // This branch returns early, so videoFfmpegMode is ignored and no extension or default
        // video renderers are added.
        if (playerConfig.useSimpleVideoRenderer) {
            out.add(
                SimpleVideoRenderer(
                    context,
                    videoCodecSelector,
                    allowedVideoJoiningTimeMs,
                    enableDecoderFallback,
                    eventHandler,
                    eventListener,
                    50
                )
            )
            return
        }

        // This uses the same mapping as the audio side, applied to videoFfmpegMode and the
        // constructor's video selector.
        val rendererMode = when (playerConfig.videoFfmpegMode) {
            FfmpegMode.DEFAULT -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            FfmpegMode.PREFERRED -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        }
        super.buildVideoRenderers(
            context,
            rendererMode,
            videoCodecSelector,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            allowedVideoJoiningTimeMs,
            out
        )
    }
}
