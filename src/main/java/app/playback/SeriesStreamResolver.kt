package app.playback

import android.util.Log
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.StreamInfo
import app.brarevel.sync.ChannelListRepository
import kotlinx.coroutines.CancellationException
import repository.MovieRepository
import repository.SeriesRepository

/** An episode's stream ([streamInfo]), or why it has none: its lookup failed ([errorMessage]) or gave none ([unavailableMessage]). */
class SeriesStreamResult(val streamInfo: StreamInfo?, val errorMessage: String? = null, val unavailableMessage: String? = null)

/** The stream of an episode as its provider serves it now (PlaybackPreparation.prepareSeriesPlayback). */
object SeriesStreamResolver {
    /**
     * Episode row [episodeId] (else the row of [episode]'s numbers in its series) plays from the address its provider
     * gives for it: an Xtream panel's episode from the /series/ address of its episode id and container (its stored
     * address is the panel's direct source, often empty). Without the row, the stored [url] is resolved as it is.
     */
    suspend fun resolve(
        url: String, episodeId: Long, providerId: Long, contentType: ContentType, title: String, series: Series?, episode: Episode?,
        channelRepository: ChannelListRepository, movieRepository: MovieRepository, seriesRepository: SeriesRepository,
        xtreamClient: XtreamClient,
    ): SeriesStreamResult = try {
        val seriesId = episode?.seriesId?.takeIf { it > 0L } ?: series?.id
        val row = seriesRepository.getEpisodeById(episodeId) ?: seriesId?.let { id ->
            seriesRepository.getEpisodes(id).firstOrNull { it.seasonNumber == episode?.seasonNumber && it.episodeNumber == episode.episodeNumber }
        }
        val stream = if (row == null) xtreamClient.getStreamInfo(url, providerId, 0L, contentType, null)
        else xtreamClient.getStreamInfo(row.streamUrl, row.providerId.takeIf { it > 0L } ?: providerId, row.episodeId,
            ContentType.SERIES_EPISODE, row.containerExtension)
        SeriesStreamResult(stream, unavailableMessage = if (stream == null) "No stream for $title" else null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("SeriesStreamResolver", "Stream of episode $episodeId not resolved", e)
        SeriesStreamResult(null, errorMessage = e.message ?: "No stream for $title")
    }
}
