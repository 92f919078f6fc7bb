package app.brarevel.util

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Episode
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Content keys and checks moved out of the R8-merged [StalkerUtils] bundle (same members, same
 * behaviour): the guide key of a channel, an episode's key and title, the 95 % watched mark and
 * the connection-failure test.
 */
object ContentKeys {
    /** EPG key: the trimmed EPG channel id, else the positive stream id. */
    @JvmStatic
    fun getChannelKey(channel: Channel): String? = channel.epgChannelId?.trim()?.ifEmpty { null } ?: channel.streamId.takeIf { it > 0 }?.toString()

    /** Episode id, falling back to the row id when it is not positive. */
    @JvmStatic
    fun getEpisodeKey(episode: Episode): Long = episode.episodeId?.takeIf { it > 0 } ?: episode.id

    /** Formats an episode as "Title - S1E2". */
    @JvmStatic
    fun formatEpisodeTitle(episode: Episode): String = "${episode.title} - S${episode.seasonNumber}E${episode.episodeNumber}"

    /** An episode's title as the player shows it ([formatEpisodeTitle]; EpisodePlayback names it so). */
    @JvmStatic
    fun displayTitle(episode: Episode): String = formatEpisodeTitle(episode)

    /** The same title, as PlaybackPreparation names it (an episode's title when the player has none). */
    @JvmStatic
    fun displayName(episode: Episode): String = formatEpisodeTitle(episode)

    /** True once [position] reaches 95 % of a known [duration]. */
    @JvmStatic
    fun isNearlyFinished(position: Long, duration: Long): Boolean =
        position > 0L && duration > 0L && position >= (duration * 0.95f).toLong()

    /** [isNearlyFinished] of a history entry's resume position and duration, the name async/HistoryFinishedCheck calls it by. */
    @JvmStatic
    fun isNearlyFullProgress(resumePositionMs: Long, totalDurationMs: Long): Boolean = isNearlyFinished(resumePositionMs, totalDurationMs)

    /** True for socket and connection failures, and for IO errors whose message mentions a timeout, reset or broken pipe. */
    @JvmStatic
    fun isConnectionError(e: Throwable): Boolean {
        val msg = e.message?.lowercase() ?: ""
        return e is SocketTimeoutException ||
            e is SocketException ||
            e is ConnectException ||
            e is UnknownHostException ||
            (e is IOException && (msg.contains("timeout") || msg.contains("reset") || msg.contains("broken pipe")))
    }
}
