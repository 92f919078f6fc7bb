package app.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.Media3PlayerEngine
import media.MediaItemFailure
import media.MediaItemResult
import media.MediaItemSuccess
import media.StreamError

/** The media items that streams play as (PlaybackPreparation, the view model's [PlayerViewModel.mediaItemFactory]). */
object MediaItemFactory {
    /**
     * The engine's item for [info] (its address, format and DRM, [Media3PlayerEngine.mediaItemFor]) titled [title]
     * over [subtitle] with [artwork], a TV channel when [isLive]; its tag is the stream so titled, which the engine
     * opens with its headers and user agent. [startPositionMs], the engine's start position, stays the engine's: the
     * view model's start opens films and episodes from their start and seeks from the resume prompt. A stream without
     * an address gives none.
     */
    fun create(info: StreamInfo, title: String, subtitle: String?, artwork: String?, isLive: Boolean, startPositionMs: Long): MediaItemResult {
        if (info.url.isBlank()) return MediaItemFailure(StreamError.EMPTY_URL)
        val stream = info.copy(title = title, posterUrl = artwork ?: info.posterUrl)
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setArtworkUri(stream.posterUrl?.let(Uri::parse))
            .setMediaType(if (isLive) MediaMetadata.MEDIA_TYPE_TV_CHANNEL else MediaMetadata.MEDIA_TYPE_VIDEO)
            .build()
        return MediaItemSuccess(
            Media3PlayerEngine.mediaItemFor(stream).buildUpon()
                .setMediaMetadata(metadata)
                .setTag(stream)
                .build()
        )
    }
}

