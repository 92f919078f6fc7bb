package app.brarevel.playback

import androidx.media3.common.C
import androidx.media3.common.ColorInfo
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

/** The sample MIME types of the stream's audio tracks, e.g. for a report that none can be decoded. */
fun Tracks.describeTracks(): List<String> =
    groups.filter { it.type == C.TRACK_TYPE_AUDIO }
        .flatMap { group -> (0 until group.length).mapNotNull { group.getTrackFormat(it).sampleMimeType } }
        .distinct()

/** The class and message of this error and each of its causes, joined with " <- ". */
fun Throwable.causeChain(): String =
    generateSequence(this) { it.cause }.take(8).joinToString(" <- ") { "${it.javaClass.simpleName}(${it.message.orEmpty()})" }

/** True when a live stream plays within 5 s of its live edge. */
fun ExoPlayer.atLiveEdge(): Boolean {
    if (!isCurrentMediaItemLive) return false
    val offset = currentLiveOffset
    return offset == C.TIME_UNSET || offset <= 5_000L
}

/** Moves a live stream back to its default position, the live edge. */
fun ExoPlayer.resetLiveWindow() {
    seekToDefaultPosition()
}

/** A format that does not yet say how large its video is. */
fun Format.isEmpty(): Boolean = width <= 0 || height <= 0

/** True for HDR video (PQ or HLG transfer). */
val Format.isHdr: Boolean
    get() = ColorInfo.isTransferHdr(colorInfo)
