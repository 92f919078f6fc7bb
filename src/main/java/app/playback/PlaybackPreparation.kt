/*
 * Turns the player's current content into a PreparedPlayback, either a media item ready to play or
 * a failure message. preparePlayback branches on the content type: a channel fetches its live
 * stream, a film is loaded with its stream, and series content goes to prepareSeriesPlayback.
 * Films and series then pick a StreamInfo from the cached, preferred and fetched candidates and
 * build the item through the view model's mediaItemFactory. Every state flow is read at the moment
 * of the call, so the title, episode, series and start position must be set before preparing.
 */
package app.playback

import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.StreamInfo
import app.brarevel.util.ContentKeys as EpisodeNames
import com.google.android.gms.internal.auth.StreamInfoChooser
import media.MediaItemFailure
import media.MediaItemResult
import media.MediaItemSuccess
import media.StreamError

/**
 * A film's or an episode's stream prepared as the media item to play, or the reason there is none; moved, unchanged,
 * out of the R8-merged Preconditions companion (the live branch's channel stream, a second start beside
 * ChannelStreamLoader, is not run: the view model prepares films and episodes through it).
 */
object PlaybackPreparation {
    /**
     * Looks up the localized text for a StreamError through the view model's application context;
     * the first two constants share one message.
     */
    fun getErrorMessage(
        viewModel: PlayerViewModel,
        error: StreamError
    ): String {
        // Messages are mapped by ordinal, so reordering StreamError changes which message is
        // shown. A new constant throws until it gets a branch.
        val resId = when (error.ordinal) {
            0, 1 -> 2131755117
            2 -> 2131755129
            3 -> 2131755099
            else -> throw NoWhenBranchMatchedException()
        }
        return viewModel.appContext.getString(resId)
    }

    /**
     * A factory failure, which is a blank URL, becomes its localized message; a success passes the
     * media item through unchanged.
     */
    fun toPreparedPlayback(viewModel: PlayerViewModel, result: MediaItemResult): PreparedPlayback = when (result) {
        is MediaItemSuccess -> PlaybackReady(result.mediaItem)
        is MediaItemFailure -> PlaybackFailed(getErrorMessage(viewModel, result.error))
    }

    suspend fun preparePlayback(viewModel: PlayerViewModel): PreparedPlayback {
        // Only the MOVIE branch assigns this, since every other branch returns; past the when it
        // holds the repository's film or null.
        val movie: Movie?
        when (viewModel.contentType) {
            ContentType.LIVE -> {
                // A missing channel and a failed stream lookup both report STREAM_UNAVAILABLE.
                val channel: Channel = viewModel.currentChannel.value
                    ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.STREAM_UNAVAILABLE))
                val streamResult: Result<StreamInfo> = viewModel.channelRepository.getStreamInfo(channel)
                val streamInfo = streamResult.getOrNull()
                    ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.STREAM_UNAVAILABLE))
                val factory = viewModel.mediaItemFactory
                // The display-name override wins over the channel's own name.
                val title = viewModel.channelDisplayName.value ?: channel.name
                val program: Program? = viewModel.currentProgram.value
                val subtitle = program?.title
                // The channel's logo wins over the view model's poster.
                val artwork = channel.logoUrl ?: viewModel.posterUrl
                // Live items start at 0 and are marked live, so no saved position is used.
                return toPreparedPlayback(viewModel, factory.create(streamInfo, title, subtitle, artwork, true, 0L))
            }
            ContentType.MOVIE -> movie = viewModel.movieRepository.getMovie(viewModel.contentId)
            ContentType.SERIES, ContentType.SERIES_EPISODE -> return prepareSeriesPlayback(viewModel)
        }
        // When the film is not found, no stream is fetched, but the preferred stream or the raw
        // URL can still play.
        val fetched: StreamInfo? = if (movie == null) {
            null
        } else {
            viewModel.movieRepository.getMovieStream(movie).getOrNull()
        }
        val cached = viewModel.cachedStreamInfo
        // The cached stream is offered only for films, so a cache left by other content is ignored
        // here.
        val info = StreamInfoChooser.choose(
            if (viewModel.contentType != ContentType.MOVIE) null else cached,
            viewModel.preferredStreamInfo,
            fetched
        )
        val factory = viewModel.mediaItemFactory
        if (info == null) {
            // With no stream info from any source, the raw URL is played. A blank URL is
            // reported as an error.
            val url = viewModel.streamUrl.takeUnless { it.isBlank() }
                ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.EMPTY_URL))
            // Built from the URL alone, so this item gets no genre subtitle.
            val fallbackInfo = StreamInfo(url)
            val title = viewModel.title.value
            val artwork = viewModel.posterUrl
            val startPosition = viewModel.playerController.startPosition.value
            return toPreparedPlayback(viewModel, factory.create(fallbackInfo, title, null, artwork, false, startPosition))
        }
        // A blank title falls back to the film's name, or to empty when no film was found.
        var title = viewModel.title.value
        if (title.isBlank()) {
            title = movie?.name ?: ""
        }
        val genre = movie?.genre
        // Artwork is taken in order: the view model's poster, then the film's poster, then its
        // backdrop.
        val artwork = viewModel.posterUrl ?: movie?.posterUrl ?: movie?.backdropUrl
        val startPosition = viewModel.playerController.startPosition.value
        return toPreparedPlayback(viewModel, factory.create(info, title, genre, artwork, false, startPosition))
    }

    /**
     * Resolves the episode's stream from the view model's state and builds its media item with a
     * title in "series - S<season>E<episode>" form when it can.
     */
    suspend fun prepareSeriesPlayback(viewModel: PlayerViewModel): PreparedPlayback {
        val url = viewModel.streamUrl
        // Falls back to contentId when episodeId is null or 0 or below.
        val episodeId = viewModel.episodeId?.takeIf { it > 0L } ?: viewModel.contentId
        val seriesRepository = viewModel.seriesRepository
        val xtreamClient: XtreamClient = viewModel.xtreamClient
        // The resolver gets the repositories and the Xtream client so it can look up the episode's
        // stream itself.
        val result: SeriesStreamResult = SeriesStreamResolver.resolve(
            url,
            episodeId,
            viewModel.providerId,
            viewModel.contentType,
            viewModel.title.value,
            viewModel.currentSeries.value,
            viewModel.currentEpisode.value,
            viewModel.channelRepository,
            viewModel.movieRepository,
            seriesRepository,
            xtreamClient
        )
        val errorMessage = result.errorMessage
        // A resolver error message takes precedence over an unavailability message.
        if (errorMessage != null) return PlaybackFailed(errorMessage)
        val unavailableMessage = result.unavailableMessage
        if (unavailableMessage != null) return PlaybackFailed(unavailableMessage)
        val cached = viewModel.cachedStreamInfo
        val type = viewModel.contentType
        // The cached stream is offered only for the two series types; if every candidate is null,
        // preparation fails as unavailable.
        val info = StreamInfoChooser.choose(
            if (type != ContentType.SERIES && type != ContentType.SERIES_EPISODE) null else cached,
            viewModel.preferredStreamInfo,
            result.streamInfo
        ) ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.STREAM_UNAVAILABLE))
        val episode: Episode? = viewModel.currentEpisode.value
        val series: Series? = viewModel.currentSeries.value
        val title: String
        // Both the series and the episode are needed for this form; otherwise the view model's
        // title is used, then the episode's display name, then an empty string.
        if (series != null && episode != null) {
            // For example "Show - S1E2".
            title = series.name + " - S" + episode.seasonNumber + "E" + episode.episodeNumber
        } else {
            var fallbackTitle = viewModel.title.value
            if (fallbackTitle.isBlank()) {
                fallbackTitle = (if (episode != null) EpisodeNames.displayName(episode) else null) ?: ""
            }
            title = fallbackTitle
        }
        val subtitle = episode?.title
        // Artwork is taken in order: the view model's poster, the episode's cover, the series'
        // poster, then its backdrop.
        val artwork = viewModel.posterUrl ?: episode?.coverUrl ?: series?.posterUrl ?: series?.backdropUrl
        val startPosition = viewModel.playerController.startPosition.value
        return toPreparedPlayback(
            viewModel,
            viewModel.mediaItemFactory.create(info, title, subtitle, artwork, false, startPosition)
        )
    }
}
