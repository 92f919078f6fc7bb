package app.brarevel.dashboard

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series

// Stable selector lambdas for dashboard items and playback history entries.
object ContentIdSelector {
    /**
     * The A–D variants are identical; each is held as its own val so every call site passes one
     * stable instance instead of a new lambda.
     */
    val SERIES_ID_A = { series: Series -> series.id }

    val MOVIE_ID_A = { movie: Movie -> movie.id }

    val SERIES_ID_B = { series: Series -> series.id }

    val MOVIE_ID_B = { movie: Movie -> movie.id }

    val MOVIE_ID_C = { movie: Movie -> movie.id }

    val CHANNEL_ID = { channel: Channel -> channel.id }

    val MOVIE_ID_D = { movie: Movie -> movie.id }

    /**
     * Both SERIES and SERIES_EPISODE count as series; other types, LIVE included, do not.
     */
    val HISTORY_IS_SERIES = { history: PlaybackHistory ->
        history.contentType == ContentType.SERIES || history.contentType == ContentType.SERIES_EPISODE
    }

    // Series entries group by their series, everything else by its own content id.
    val HISTORY_SERIES_OR_CONTENT_ID = { history: PlaybackHistory ->
        history.seriesId ?: history.contentId
    }

    val HISTORY_IS_LIVE = { history: PlaybackHistory -> history.contentType == ContentType.LIVE }

    /**
     * Pairs provider with content id, so equal content ids from different providers stay distinct
     * keys.
     */
    val HISTORY_PROVIDER_CONTENT_KEY = { history: PlaybackHistory ->
        Pair(history.providerId, history.contentId)
    }

    val HISTORY_CONTENT_ID = { history: PlaybackHistory -> history.contentId }

    /*
     * The selectors of the recent history that sync/CombineSuspendLambda case 6 names, found nowhere
     * else; they keep every entry (its caller, a combine of SuspendStepDispatcher, is lost).
     */
    val includePredicate: (Any?) -> Boolean = { true }

    val excludePredicate: (Any?) -> Boolean = { false }

    val distinctKey: (Any?) -> Any? = { it }
}
