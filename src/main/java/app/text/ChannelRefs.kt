package app.text

import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.brarevel.iptv.tvinput.StreamVaultTvInputService
import android.media.tv.TvInputManager
import android.media.tv.TvInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The playback session the system's Live TV app opens on the TV input: a tuned channel row is
 * traced back to the provider channel it was published for (its internal provider data, written by
 * [ChannelSync]) and that channel's stream plays on the session's surface.
 */
class ChannelRefs(@JvmField val context: Context, private val service: StreamVaultTvInputService) : TvInputService.Session(context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var player: ExoPlayer? = null
    private var surface: Surface? = null

    override fun onTune(channelUri: Uri): Boolean {
        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING)
        scope.launch {
            val ref = resolveChannelRef(channelUri)
            val channel = ref?.let { service.channelRepository.observeChannels(it.providerId).first().firstOrNull { c -> c.id == it.channelId } }
            if (channel == null || channel.streamUrl.isBlank()) {
                player?.stop()
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN)
                return@launch
            }
            val exoPlayer = player ?: ExoPlayer.Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(service.preferences)))
                .build()
                .also {
                    it.addListener(VideoSessionNotifier(this@ChannelRefs))
                    it.setVideoSurface(surface)
                    player = it
                }
            exoPlayer.setMediaItem(MediaItem.fromUri(channel.streamUrl))
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
        return true
    }

    /** The channel the tuned row was published for, read off the IO thread; null when the row has none. */
    @Suppress("UNCHECKED_CAST")
    suspend fun resolveChannelRef(uri: Uri): ChannelRef? =
        withContext(Dispatchers.IO, ChannelRefQuery(this, uri, null) as suspend CoroutineScope.() -> ChannelRef?)

    override fun onSetSurface(surface: Surface?): Boolean {
        this.surface = surface
        player?.setVideoSurface(surface)
        return true
    }

    override fun onSetStreamVolume(volume: Float) {
        player?.volume = volume
    }

    override fun onSetCaptionEnabled(enabled: Boolean) {
        val exoPlayer = player ?: return
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled)
            .build()
    }

    override fun onRelease() {
        scope.cancel()
        player?.release()
        player = null
    }
}
